package com.lanrevan.interfaceClass;

/**
 * The phone number found or typed: result 1 with the number, -1 not found, 2 cancelled.
 */
public interface MsisdnCallback {
    void onResult(int result, String msisdn);
}

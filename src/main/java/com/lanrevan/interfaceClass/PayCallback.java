package com.lanrevan.interfaceClass;

import com.lanrevan.data.Billing;

/**
 * Receives a step or the result of a payment: what (2 SMS sent, 3 query result, 14 final result),
 * the result code (ResultCodes) and the billing it concerns.
 */
public interface PayCallback {
    void execute(int what, int code, int extra, Billing billing);
}

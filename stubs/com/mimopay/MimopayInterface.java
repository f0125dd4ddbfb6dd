package com.mimopay;

import java.util.ArrayList;

/**
 * Stand-in, not the real thing: the Mimopay Android SDK's result listener, for the call this
 * project makes. A payment ends in one onReturn: status "SUCCESS", "ERROR" or "FATALERROR" and
 * its messages.
 */
public interface MimopayInterface {

    void onReturn(String status, ArrayList<String> messages);
}

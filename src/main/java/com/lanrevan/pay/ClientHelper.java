package com.lanrevan.pay;

import java.util.UUID;

public class ClientHelper {

    /**
     * A new id: 32 hex digits.
     */
    public static String generateTid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The SMS that lets the carrier learn this phone's number: product and IMSI.
     */
    public static String getExploreContent() {
        return "MSISDN " + Client.getProductId() + " " + Client.m_iIMSI;
    }
}

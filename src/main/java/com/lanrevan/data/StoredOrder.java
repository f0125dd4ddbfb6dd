package com.lanrevan.data;

/**
 * A transaction report kept in OrderDatabase until it is sent.
 */
public class StoredOrder {
    public String transactionId;
    public String desc;
    public int actionType;
    public String productId;
    public String promotionId;
    public String imsi;
    public String userId;
    public String timestamp;
    public String version;
    public String sdkVersion;
}

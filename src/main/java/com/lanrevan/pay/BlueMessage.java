package com.lanrevan.pay;

import java.io.Serializable;

/**
 * The result of a payment as the caller gets it.
 */
public class BlueMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String desc;
    private String publisher;
    private String price;
    private String offlinePaymentCode;
    private String transactionId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOfflinePaymentCode() {
        return offlinePaymentCode;
    }

    public void setOfflinePaymentCode(String offlinePaymentCode) {
        this.offlinePaymentCode = offlinePaymentCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}

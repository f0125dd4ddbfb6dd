package com.lanrevan.data;

import com.lanrevan.pay.Client;

import java.io.Serializable;

/**
 * What a payment screen (PayUIActivity, BankActivity) is opened for, handed over in the extra "entry".
 */
public class PayEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public String customId;
    public String currency;
    public String price;
    public String propsName;
    public String scheme;
    private final String transactionId;
    private final String publisher;
    private final String defaultChannel;
    private final int smsId;
    private final String msisdn;

    public PayEntry(String transactionId, String customId, String currency, String price, String propsName,
                    String publisher, String defaultChannel, int smsId, String scheme) {
        this.transactionId = transactionId;
        this.customId = customId;
        this.currency = currency;
        this.price = price;
        this.propsName = propsName;
        this.publisher = publisher;
        this.defaultChannel = defaultChannel;
        this.smsId = smsId;
        this.scheme = scheme;
        this.msisdn = Client.phoneNum();
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCustomId() {
        return customId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getPropsName() {
        return propsName;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getDefaultChannel() {
        return defaultChannel;
    }

    public int getSmsId() {
        return smsId;
    }

    public String getMsisdn() {
        return msisdn;
    }
}

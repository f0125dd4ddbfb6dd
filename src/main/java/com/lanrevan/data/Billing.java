package com.lanrevan.data;

import android.app.Activity;

/**
 * One payment as the SDK handles it: the screen it runs on, currency, price, transaction id and,
 * for an SMS payment, the short code and the parts of the message.
 */
public class Billing extends BlueOrder {
    public String desc = "";
    private final Activity activity;
    private final String currency;
    private final String transactionId;
    private int price;
    private String cpPayType;
    private int payType;
    private String shortCode;
    private String pricePre;
    private String smsContent;
    private boolean showUI;
    private boolean getResult;

    public Billing(Activity activity, String currency, int price, String transactionId) {
        this.activity = activity;
        this.currency = currency;
        this.price = price;
        this.transactionId = transactionId;
    }

    /**
     * An SMS payment: its type (8 pays by bank SMS), short code, price part and content.
     */
    public void setSms(int payType, String shortCode, String pricePre, String smsContent, boolean showUI) {
        this.payType = payType;
        this.shortCode = shortCode;
        this.pricePre = pricePre;
        this.smsContent = smsContent;
        this.showUI = showUI;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderTID() {
        return transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCPPayType() {
        return cpPayType;
    }

    public void setCPPayType(String cpPayType) {
        this.cpPayType = cpPayType;
    }

    public int getPayType() {
        return payType;
    }

    public String getShorCode() {
        return shortCode;
    }

    public String getPricePre() {
        return pricePre;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public boolean getShowUI() {
        return showUI;
    }

    public boolean isGetResult() {
        return getResult;
    }
}

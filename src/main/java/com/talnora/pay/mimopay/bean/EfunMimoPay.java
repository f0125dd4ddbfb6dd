package com.talnora.pay.mimopay.bean;

import android.content.Context;

import com.mimopay.Mimopay;
import com.mimopay.MimopayInterface;

/**
 * Mimopay 支付对象，另存本次支付的金额、是否自动发短信、充值码、电话号码与通道
 */
public class EfunMimoPay extends Mimopay {

    private String amount;
    private boolean autoSendsms;
    private String code;
    private String phoneNumber;
    private String channel;

    public EfunMimoPay(Context context, String emailOrUserId, String merchantCode, String productName, String transactionId,
                       String secretKeyStaging, String secretKeyGateway, String currency, MimopayInterface mimopayInterface) {
        super(context, emailOrUserId, merchantCode, productName, transactionId, secretKeyStaging, secretKeyGateway, currency, mimopayInterface);
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isAutoSendsms() {
        return autoSendsms;
    }

    public void setAutoSendsms(boolean autoSendsms) {
        this.autoSendsms = autoSendsms;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}

package com.talnora.pay.mimopay.bean;

import java.io.Serializable;

/**
 * Mimopay 下单参数：每个声明的字段都作为同名参数提交到 mimopay_creditSDK.shtml
 */
public class MimopayBillingParamBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String gameCode;
    private String serverCode;
    private String creditId;
    private String efunLevel;
    private String remark;
    private String payFrom;
    private String payType;
    private String moneyType;
    private String gamePay;
    private String stone;
    /** 服务器的支付方式名，如 ATM_BCA */
    private String paymentMethod;
    /** voucher、sms 或 atm */
    private String paid;

    public MimopayBillingParamBean(String userId, String gameCode, String serverCode, String creditId, String efunLevel, String remark) {
        this.userId = userId;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.creditId = creditId;
        this.efunLevel = efunLevel;
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getGamePay() {
        return gamePay;
    }

    public void setGamePay(String gamePay) {
        this.gamePay = gamePay;
    }

    public String getStone() {
        return stone;
    }

    public void setStone(String stone) {
        this.stone = stone;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    @Override
    public String toString() {
        return "MimopayBillingParamBean [userId=" + userId + ", gameCode=" + gameCode + ", serverCode=" + serverCode
                + ", creditId=" + creditId + ", efunLevel=" + efunLevel + ", remark=" + remark + ", payFrom=" + payFrom
                + ", payType=" + payType + ", moneyType=" + moneyType + ", gamePay=" + gamePay + ", stone=" + stone
                + ", paymentMethod=" + paymentMethod + ", paid=" + paid + "]";
    }
}

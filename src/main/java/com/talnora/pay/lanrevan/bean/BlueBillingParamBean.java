package com.talnora.pay.lanrevan.bean;

import java.io.Serializable;

/**
 * LanreVan 下单参数：每个声明的字段都作为同名参数提交到 lanreVan_credit.shtml
 */
public class BlueBillingParamBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String gameCode;
    private String serverCode;
    private String creditId;
    private String efunLevel;
    private String payType;
    private String remark;
    private String payFrom;
    private String gamePay;
    private String stone;
    private String moneyType;
    private String operator;
    private String interfacetype;

    public BlueBillingParamBean(String userId, String gameCode, String serverCode, String creditId, String efunLevel, String payType, String remark, String payFrom, String gamePay, String stone, String moneyType, String operator) {
        this.userId = userId;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.creditId = creditId;
        this.efunLevel = efunLevel;
        this.payType = payType;
        this.remark = remark;
        this.payFrom = payFrom;
        this.gamePay = gamePay;
        this.stone = stone;
        this.moneyType = moneyType;
        this.operator = operator;
    }

    public String getUserId() {
        return userId;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getCreditId() {
        return creditId;
    }

    public String getEfunLevel() {
        return efunLevel;
    }

    public String getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public String getGamePay() {
        return gamePay;
    }

    public String getStone() {
        return stone;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getOperator() {
        return operator;
    }

    public void setInterfacetype(String interfacetype) {
        this.interfacetype = interfacetype;
    }

    @Override
    public String toString() {
        return "BlueBillingParamBean{"
                + "userId=" + userId
                + ", gameCode=" + gameCode
                + ", serverCode=" + serverCode
                + ", creditId=" + creditId
                + ", efunLevel=" + efunLevel
                + ", payType=" + payType
                + ", remark=" + remark
                + ", payFrom=" + payFrom
                + ", gamePay=" + gamePay
                + ", stone=" + stone
                + ", moneyType=" + moneyType
                + ", operator=" + operator
                + ", interfacetype=" + interfacetype
                + "}";
    }
}

/*
 * Carries the inputs of one in-game purchase: player, game, server, billing point, level, remark,
 * stone count, currency, price, item name and a callback for the payment result. The constructor
 * fills all eleven fields at once. Each field has a plain getter and setter with no checks, so any
 * field can change after construction and the reference fields may hold null. toString gives a
 * readable dump for logs.
 */
package com.talnora.pay.lanrevan.bean;

import com.talnora.pay.lanrevan.callback.PaymentCallback;

/**
 * @Description: 支付bean
 */

public class EfunLanreVanBean {
    private String uid; // 玩家Id
    private String gameCode; // 游戏ID
    private String serverCode; // 游戏区服
    private String creditId;// 计费点
    private String efunLevel; // 玩家等级
    private String remark; // 订单备注
    private String stone;// 效紫石数量
    private String moneyType;// 币种
    /**
     * Price is the only primitive field, so it defaults to 0 and can never be null, unlike the
     * string fields.
     */
    private int price;// 价格
    private String propsName;//道具名
    private PaymentCallback paymentCallback; // 支付状态接口

    /**
     * Stores every argument as given, without validation; argument order matters because nine of
     * the parameters are strings, so a swapped pair would still compile.
     */
    public EfunLanreVanBean(String uid, String gameCode, String serverCode,
                           String creditId, String efunLevel, String remark, String stone,
                           String moneyType, int price, String propsName, PaymentCallback paymentCallback) {
        this.uid = uid;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.creditId = creditId;
        this.efunLevel = efunLevel;
        this.remark = remark;
        this.stone = stone;
        this.moneyType = moneyType;
        this.price = price;
        this.propsName = propsName;
        this.paymentCallback = paymentCallback;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getEfunLevel() {
        return efunLevel;
    }

    public void setEfunLevel(String efunLevel) {
        this.efunLevel = efunLevel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStone() {
        return stone;
    }

    public void setStone(String stone) {
        this.stone = stone;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public PaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    public void setPaymentCallback(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    @Override
    public String toString() {
        // Null string fields print as 'null' inside quotes. The callback is shown only by its
        // class name, or as nothing when it is null, so its own toString is never called.
        return "EfunLanreVanBean{" +
                "uid='" + uid + '\'' +
                ", gameCode='" + gameCode + '\'' +
                ", serverCode='" + serverCode + '\'' +
                ", creditId='" + creditId + '\'' +
                ", efunLevel='" + efunLevel + '\'' +
                ", remark='" + remark + '\'' +
                ", stone='" + stone + '\'' +
                ", moneyType='" + moneyType + '\'' +
                ", price=" + price +
                ", propsName='" + propsName + '\'' +
                ", paymentCallback=" + (paymentCallback == null ? "" : paymentCallback.getClass().getName()) +
                '}';
    }
}

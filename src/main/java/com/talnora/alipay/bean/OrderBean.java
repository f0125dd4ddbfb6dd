/*
 * Combines a product id and an amount with an EfunOrderBean that carries the remaining order
 * details. The public constructor builds that inner bean and fixes its pay type to "mobile". Every
 * other getter and setter simply reads or writes the inner bean, so changes made here show up
 * there.
 */
package com.talnora.alipay.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String money;
    private String pId;

    //预创建订单类
    private EfunOrderBean efOrderBean;

    private OrderBean() {
    }

    /**
     * Parameters arrive in a different order from the EfunOrderBean constructor and are reshuffled
     * when passed on. For example, moneyType is the tenth parameter here and becomes the first
     * argument there.
     */
    public OrderBean(String pId, String money, String userId, String creditId,String creditName, String serverCode,
                     String gameCode, String efunLevel, String remark, String moneyType, String payFrom,
                     String language, String packageName) {
        super();
        this.money = money;
        this.efOrderBean = new EfunOrderBean(moneyType, payFrom,
                "mobile", userId, creditId,
                creditName,  serverCode, gameCode,
                remark, efunLevel, language, packageName);
        this.pId = pId;
    }

    public String getMoney() {
        return money;
    }

    public String getpId() {
        return pId;
    }


    public String getEfunOrderId() {
        return efOrderBean.getEfunOrderId();
    }


    public void setEfunOrderId(String orderId) {
        // The order id is stored only in the inner bean, not in this object.
        efOrderBean.setEfunOrderId(orderId);
    }


    public String getUserId() {
        return efOrderBean.getUserId();
    }


    public String getCreditId() {
        return efOrderBean.getCreditId();
    }


    public String getMoneyType() {
        return efOrderBean.getMoneyType();
    }


    public String getServerCode() {
        return efOrderBean.getServerCode();
    }


    public String getGameCode() {
        return efOrderBean.getGameCode();
    }


    public void setGameCode(String gameCode) {
        efOrderBean.setGameCode(gameCode);
    }


    public String getPayFrom() {
        return efOrderBean.getPayFrom();
    }


    public String getPayType() {
        return efOrderBean.getPayType();
    }


    public String getRemark() {
        return efOrderBean.getRemark();
    }


    public String getEfunLevel() {
        return efOrderBean.getEfunLevel();
    }


    public String getLanguage() {
        return efOrderBean.getLanguage();
    }


    public void setLanguage(String language) {
        efOrderBean.setLanguage(language);
    }

    public String getCreditName(){
        return efOrderBean.getCreditName();
    }
    public void setCreditName(String creditName){
        efOrderBean.setCreditName(creditName);
    }

    public String getPackageName() {
        return efOrderBean.getPackageName();
    }

}

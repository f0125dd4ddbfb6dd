/*
 * Holds the order details a game supplies for payment: user, role, server, game, currency, pay
 * source and type, remark, level, language and package. The public constructor sets every value
 * except the order id, which is filled in afterwards through setEfunOrderId. After construction,
 * only the game code, role name, language and order id can change. Being Serializable, it can be
 * written out as part of an enclosing object such as OrderBean.
 */
package com.talnora.alipay.bean;

import java.io.Serializable;

public class EfunOrderBean implements Serializable {
    /**
     * 版本控制
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private String efunOrderId;

    /**
     * 用户id
     */
    private String userId;


    /**
     * 角色id
     */
    private String creditId;
    /**
     * 角色名
     */
    private String creditName;

    /**
     * 货币类型
     */
    private String moneyType;

    /**
     * 服务器编号
     */
    private String serverCode;

    /**
     * 游戏编号
     */
    private String gameCode;

    /**
     * 支付来源
     */
    private String payFrom;

    /**
     * 支付类型
     */
    private String payType;

    /**
     * 游戏App备注信息
     */
    private String remark;
    /**
     * 角色等级
     */
    private String efunLevel;

    /**
     * 语言
     */
    private String language;

    /**
     * 包名
     */
    private String packageName;

    /**
     * Private, so outside code must build instances through the full constructor.
     */
    private EfunOrderBean() {
    }

    /**
     * Parameter order differs from field order: money type, pay source and pay type come first,
     * then user and role. Callers that pass strings by position must follow this order, as
     * OrderBean does.
     */
    public EfunOrderBean(String moneyType, String payFrom,
                         String payType, String userId, String creditId,String creditName, String serverCode, String gameCode,
                         String remark, String efunLevel, String language,
                         String packageName) {
        super();
        this.userId = userId;
        this.creditId = creditId;
        this.creditName = creditName;
        this.moneyType = moneyType;
        this.serverCode = serverCode;
        this.gameCode = gameCode;
        this.payFrom = payFrom;
        this.payType = payType;
        this.remark = remark;
        this.efunLevel = efunLevel;
        this.language = language;
        this.packageName = packageName;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setEfunOrderId(String orderId) {
        this.efunOrderId = orderId;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreditId() {
        return creditId;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public String getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public String getEfunLevel() {
        return efunLevel;
    }

    public String getLanguage() {
        return language;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCreditName(String creditName){
        this.creditName = creditName;
    }
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCreditName() {
        return creditName;
    }
}

package com.talnora.pay.fortumo.bean;

import java.io.Serializable;

/**
 * Fortumo 下单参数：每个声明的字段都作为同名参数提交到 fortumo_credit.shtml
 */
public class FortumoBillingParamBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String gameCode;
    private String serverCode;
    private String creditId;
    private String payForm;
    private String moneyType;
    private String money;
    private String remark;
    private String efunRole;
    private String efunLevel;
    private String serviceID;

    public FortumoBillingParamBean(String uid, String gameCode, String serverCode, String creditId, String payForm,
            String moneyType, String money, String remark, String efunRole, String efunLevel, String serviceID) {
        this.uid = uid;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.creditId = creditId;
        this.payForm = payForm;
        this.moneyType = moneyType;
        this.money = money;
        this.remark = remark;
        this.efunRole = efunRole;
        this.efunLevel = efunLevel;
        this.serviceID = serviceID;
    }

    @Override
    public String toString() {
        return "FortumoBillingParamBean [uid=" + uid + ", gameCode=" + gameCode + ", serverCode=" + serverCode
                + ", creditId=" + creditId + ", payForm=" + payForm + ", moneyType=" + moneyType + ", money=" + money
                + ", remark=" + remark + ", efunRole=" + efunRole + ", efunLevel=" + efunLevel + ", serviceID="
                + serviceID + "]";
    }
}

package com.talnora.alipay.bean;

import java.io.Serializable;

/**
 * 订单预创建结果，回传给 EfunAlipayParamCallback
 */
public class PayConfig implements Serializable {
    private String code;
    private String message;
    private String userId;
    private String serverCode;
    private String creditId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String productId;
    private String remark;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

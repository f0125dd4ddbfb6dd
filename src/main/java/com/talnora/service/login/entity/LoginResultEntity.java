package com.talnora.service.login.entity;

import java.io.Serializable;

/**
 * 交给游戏的登录结果
 */
public class LoginResultEntity implements Serializable {
    private String sessionToken;
    private String code;
    private String message;
    private String status;
    private String event;
    private String thirdPlateId;
    private String loginType;

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getThirdPlateId() {
        return thirdPlateId;
    }

    public void setThirdPlateId(String thirdPlateId) {
        this.thirdPlateId = thirdPlateId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}

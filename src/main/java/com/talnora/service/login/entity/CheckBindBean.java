package com.talnora.service.login.entity;

import java.io.Serializable;

/**
 * 设备是否已绑定账号，及绑定的账号
 */
public class CheckBindBean implements Serializable {
    private boolean bind;
    private String userName;

    public boolean isBind() {
        return bind;
    }

    public String getUserName() {
        return userName;
    }
}

package com.talnora.service.login.entity;

import java.io.Serializable;

/**
 * 账号绑定的邮箱与手机号（未绑定为 null）
 */
public class BindMessageBean implements Serializable {
    private String email;
    private String telephone;

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }
}

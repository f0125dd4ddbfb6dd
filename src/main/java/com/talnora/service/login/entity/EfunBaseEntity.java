package com.talnora.service.login.entity;

import java.io.Serializable;

/**
 * 登录服务器的应答：{"code":"e1000","message":"...","data":{...}}
 */
public class EfunBaseEntity<T> implements Serializable {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

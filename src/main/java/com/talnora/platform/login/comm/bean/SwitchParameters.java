package com.talnora.platform.login.comm.bean;

import java.util.Map;

/**
 * 开关服务的应答：{"code":"e1000","message":"...","data":{开关名: 开关值}}
 */
public class SwitchParameters {
    private String code;
    private String message;
    private Map<String, String> data;

    public String getCode() {
        return code;
    }

    public String getSwitchByKey(String key) {
        return data == null ? null : data.get(key);
    }
}

package com.talnora.os.bean;

/**
 * 设备(mac)账号的绑定信息
 */
public class MacBindInfo {
    private String userName;
    private boolean hasBound;

    public MacBindInfo(String userName, boolean hasBound) {
        this.userName = userName;
        this.hasBound = hasBound;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isHasBound() {
        return hasBound;
    }
}

package com.talnora.os.bean;

/**
 * 一种登录方式及其显示顺序；version 为不显示它的应用版本号（逗号分隔）
 */
public class LoginOrderBean implements Comparable<LoginOrderBean> {
    private String logintype;
    private int order;
    private String version;

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int compareTo(LoginOrderBean another) {
        return Integer.compare(order, another.order);
    }
}

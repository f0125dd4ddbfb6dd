package com.talnora.os.bean;

import java.util.ArrayList;

/**
 * 开关 "login" 的值：{"logintype":[{"logintype":"mac","order":1,"version":""},...]}
 */
public class ServerOrderBean {
    private ArrayList<LoginOrderBean> logintype;

    public ArrayList<LoginOrderBean> getLogintype() {
        return logintype;
    }
}

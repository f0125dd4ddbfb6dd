package com.talnora.google.base;

import java.io.Serializable;

/**
 * 传给 EfunFirebaseTemplate 登录、登出、切换语言时的数据；由子类按需使用
 */
public class EfunFirebaseBean implements Serializable {
}

package com.talnora.sdk.entrance.constant;

/**
 * SDK 语言；常量名即保存的语言值，登录界面按它的小写加前缀查找文字
 */
public enum EfunLanguageEnum {
    zh_CH, zh_HK, en_US, th_TH
}

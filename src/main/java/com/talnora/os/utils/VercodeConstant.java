package com.talnora.os.utils;

/**
 * 用于显示SDK的版本号
 */

public class VercodeConstant {

    //用于显示SDK的版本号
    public static final String VERSION = "4.5.9";
}

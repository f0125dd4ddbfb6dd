package com.talnora.core.tools;

/**
 * 测试环境开关：以 -Defun.test=true 启动时为测试环境
 */
public class EfunTestConfig {

    public static boolean isEfunTest() {
        return Boolean.getBoolean("efun.test");
    }
}

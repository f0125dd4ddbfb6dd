package com.obvifen.x3dgame;

/**
 * 平台向脚本注册的函数
 */
public interface PlatformInterface {
    String PlatformFunc(String param, String cb);
}

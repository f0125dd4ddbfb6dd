package com.obvifen.x3dgame;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 脚本桥：Java 调脚本函数（CallScriptFunc，经引擎发给 GameMain），脚本按名调用平台注册的函数（CallPlatformFunc）
 */
public class PlatformInterfaceManager {

    public static final String SCRIPT_OBJECT = "GameMain";

    private static final PlatformInterfaceManager instance = new PlatformInterfaceManager();
    private final Map<String, PlatformInterface> platformFuncs = new HashMap<String, PlatformInterface>();

    public static PlatformInterfaceManager Instance() {
        return instance;
    }

    public void CallScriptFunc(String funcName, String arg) {
        UnityPlayer.UnitySendMessage(SCRIPT_OBJECT, funcName, arg);
    }

    public void RegistPlatformFunc(String name, PlatformInterface platformInterface) {
        platformFuncs.put(name, platformInterface);
    }

    /** 脚本调用已注册的平台函数；cb 为结果要回调的脚本函数名。未注册时返回 null */
    public String CallPlatformFunc(String name, String param, String cb) {
        PlatformInterface platformInterface = platformFuncs.get(name);
        return platformInterface == null ? null : platformInterface.PlatformFunc(param, cb);
    }
}

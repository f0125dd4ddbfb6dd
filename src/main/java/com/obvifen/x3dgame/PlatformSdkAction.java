package com.obvifen.x3dgame;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏统计事件名到统计动作的映射（PlatformSdk._QdSendStatistic）：
 * 4 创角时间，9 防沉迷，12 角色升级/创角，13 SDK统计信息
 */
public class PlatformSdkAction {
    public static Map<String, Integer> sHashMap = new HashMap<String, Integer>();

    static {
        sHashMap.put("EVENT_NAME_ROLE_CREATE_TIME", 4);
        sHashMap.put("EVENT_NAME_ANTI", 9);
        sHashMap.put("EVENT_NAME_LEVEL_CHANGE", 12);
        sHashMap.put("EVENT_NAME_SDK_STATISTIC", 13);
    }
}

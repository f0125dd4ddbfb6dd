package com.obvifen.x3dgame;

/**
 * exit_flag 为 true 时退出由脚本处理（exit_game），否则SDK弹退出确认框
 */
public class PlatformInterfaceDelegation {
    public static boolean exit_flag = false;
}

package com.obvifen.commonsdk;

/**
 * 游戏与渠道编号，随掉线统计上报
 */
public class UtilMessage {
    public static String Gameid = "";
    public static String Ditchid = "";
}

/*
 * Defines integer status codes together with a single callback, commonCallFunc, which delivers a
 * flag, a status, a message and a Bundle of extra values. The codes are grouped by range: init in
 * the 100s, login, logout and account events from 110 to 161, pay results from 1000, and higher
 * blocks for limits, VIP, screenshots and logging. As compile-time constants they are inlined into
 * callers, so changing one needs those callers recompiled.
 */
package com.obvifen.x3dgame;

import android.os.Bundle;

/**
 * @ingroup X3DGAME_GROUP
 * @{
 */

/**
 * 命令src值
 */
public interface ICommonCallback {
    public static final int Do_Init_Success = 100;
    public static final int Do_Init_Fail = 101;

    /**
     * 3000 + 1000 is 4000, and the two sums below give 5100 and 5101, right next to
     * Do_Get_Screenshot at 5102.
     */
    public static final int Do_Return_Pay_Limit = 3000 + 1000;
    public static final int Do_Retuen_Anti_Sign = 5001;
    public static final int Do_Check_Svip = 5004;
    public static final int Do_VIP_Dialog = 3200;
    public static final int Do_OPPO_FromGameCenter = 3222;
    public static final int Do_OPPO_IsChannel = 3223;
    public static final int Do_Get_Screenshot = 5102;
    public static final int Do_9377_Login_Way = 3000 + 2100;
    public static final int Do_90383_Unity_Send = 3000+ 2101;

    public static final int Do_Can_Select_Server = 2001;

    /**
     * The 1000 block holds pay results, with account change at 1100 and statistics at 1200 nearby;
     * these numbers repeat values used by IBinderCall actions, so they mean something only within
     * this interface.
     */
    public static final int Do_Pay_Success = 1000;              /* 支付成功 */
    public static final int Do_Pay_Cancel = 1001;               /* 支付取消(暂用) */
    public static final int Do_Pay_Fail = 1002;                 /* 支付失败执行 */
    public static final int Do_Send_Webus_Data = 1200;          /* 竞彩中心统计 */
    public static final int Do_Real_Face_Success = 1400;
    public static final int Do_Write_Game_Log = 6000;           //输出日志
    //////////////////////////////////////////////////////////////////////
    public static final int Do_Login_Success = 110;             /*登陆成功执行*/
    public static final int Do_Login_Fail = 111;                /*登陆失败执行*/
    public static final int Do_Login_Timeout = 112;             /*登陆超时执行*/
    public static final int Do_Logout_Success = 120;            /* 注销成功执行 */
    public static final int Do_Logout_Fail = 121;               /* 注销失败执行*/
    public static final int Do_Platerform_Enter = 130;          /* 平台账号登陆成功，弹出登陆界面*/
    public static final int Do_Platerform_Fail = 131;           /* 平台账号登陆失败 */
    public static final int Do_Switch_Account_Success = 160;    /* 平台切换账号成功 */
    public static final int Do_Switch_Account_Fail = 161;   /*切换账号过程中，取消登陆*/
    public static final int Do_Game_Pause = 140;                /* 游戏暂停通知 */
    public static final int Do_Game_Continue = 141;             /* 游戏恢复通知 */
    public static final int Do_Game_Exit = 142;                 /* 游戏退出通知 */
    public static final int Do_Game_Exit_Cancel = 143;          /* 游戏退出取消 */
    public static final int Do_Game_Exit_Confirm = 144;         /* 游戏退出确定 */

    public static final int Do_Anti_Addiction = 150;            /* 防沉迷信息 */
    public static final int Do_RealName_Register = 151;         /* 实名认证 */
    public static final int Do_Check_Order_Status = 117;         /* 查询订单状态 */

    public static final int Do_Login_Cancel = 113;              /* 登陆取消 */
    public static final int Do_Login_No_Call = 114;             /*点击登录按钮没有弹出登录界面*/
    public static final int Do_Common_Login_Success = 115;      /* 平台登陆成功 */
    public static final int Do_Register_Success = 116;          /* 快速注册成功 */
    public static final int Do_Change_User = 1100;          /* 平台切换账号(SDK发起)*/
    /**
     * 22 is the only code below 100 here.
     */
    public static final int Do_Inform_Lua = 22;            //游戏调用结束 是否通知lua

    public void commonCallFunc(int flag, int status, String msg, Bundle paramMap);


}

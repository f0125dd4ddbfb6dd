/*
 * Declares integer action codes and one dispatch method that takes a code, string arguments, a
 * parameter map and a completion Runnable. The interface also stores a Bundle and hands it back
 * through setActivityInstance and getActivityInstance. Because the codes are compile-time
 * constants, callers inline them, so a changed value takes effect only after every user is
 * recompiled.
 */
package com.obvifen.x3dgame;

import android.os.Bundle;

import java.util.Map;

/**
 * @ingroup X3DGAME_GROUP
 * @{
 */

public interface IBinderCall {

    public static final int Action_Qd_On_Resume = 1000;

    /**
     * Codes 1 to 15 are chained by +1 from Action_Qd_Init, so inserting a constant in the chain
     * shifts every later value; for example, Action_Qd_Get_Platform_App_Id is 15.
     */
    public static final int Action_Qd_Init = 1;
    public static final int Action_Qd_Login = Action_Qd_Init + 1;
    public static final int Action_Qd_Open_Login = Action_Qd_Login + 1;
    public static final int Action_Qd_Open_Login_Extra = Action_Qd_Open_Login + 1;
    public static final int Action_Qd_Send_Statistic = Action_Qd_Open_Login_Extra + 1;
    public static final int Action_Qd_Call_Sdk_Func_From_Lua = Action_Qd_Send_Statistic + 1;

    public static final int Action_Qd_Open_Pay = Action_Qd_Call_Sdk_Func_From_Lua + 1;
    public static final int Action_Qd_Set_User_Info = Action_Qd_Open_Pay + 1;
    public static final int Action_Qd_Open_User_Panel = Action_Qd_Set_User_Info + 1;
    public static final int Action_Qd_Logout = Action_Qd_Open_User_Panel + 1;
    public static final int Action_Qd_Exit = Action_Qd_Logout + 1;
    public static final int Action_Qd_Get_Login_State = Action_Qd_Exit + 1;
    public static final int Action_Qd_Get_Error = Action_Qd_Get_Login_State + 1;
    public static final int Action_Qd_Get_Channel_Id = Action_Qd_Get_Error + 1;
    public static final int Action_Qd_Get_Platform_App_Id = Action_Qd_Get_Channel_Id + 1;
    /**
     * The explicit values 16, 17, 18, 21 and 22 sit just after the chain ends at 15, so
     * lengthening the chain would collide with them.
     */
    public static final int Action_Qd_Do_Sdk_Quit = 17;
    public static final int Action_Qd_Play_Animation = 16;
    public static final int Action_Qd_Open_Common_Login = 18;
    public static final int Action_Qd_On_Achieve_Game_Coin = 22;
    public static final int Action_Qd_On_Mission = 21;
    /**
     * Role events use 2001, 2002 and 2101, and the resource, login and server-selection events use
     * 3000 to 3002.
     */
    public static final int Action_Qd_On_Create_Role = 2000 + 1;
    public static final int Action_Qd_On_Level_Up = 2000 + 2;
    public static final int Action_Qd_On_Enter_Server = 2000 + 101;
    public static final int Action_Qd_On_Load_Resource = 3000;
    public static final int Action_Qd_On_Login_Game = 3001;
    public static final int Action_Qd_On_Select_Server = 3002;
    /**
     * Lifecycle forwarding uses the 1000 block: resume is 1000, pause 1001, destroy 1002 and
     * activity result 1003, then create through back-pressed run from 1004 to 1009. The statistics
     * actions take 1100 and 1101.
     */
    public static final int Action_Qd_On_Activity_Result = 1000 + 3;
    public static final int Action_Qd_On_Pause = 1000 + 1;                 /* 透传给sdk*/
    public static final int Action_Qd_On_Webus = 1000+100;             //竞彩中心统计用
    public static final int Action_Qd_CommonLostStatistics = 1000+101;      // 公共掉线统计接口
    public static final int Action_Qd_On_Destroy = 1000+2;                 /* 销毁的时候执行*/
    public static final int Action_Qd_On_Create  = 1000+4;                 /* 透传给sdk*/
    public static final int Action_Qd_On_Start  = 1000+5;                 /* 透传给sdk*/
    public static final int Action_Qd_On_Stop  = 1000+6;                 /* 透传给sdk*/
    public static final int Action_Qd_On_Restart  =1000+ 7;                 /* 透传给sdk*/
    public static final int Action_Qd_On_NewIntent  =1000+ 8;                 /* 透传给sdk*/
    public static final int Action_Qd_On_BackPressed   =1000+ 9;                 /* 透传给sdk*/
    public static final int Action_Qd_EveryDay_Sign = 165;                 /* 每日签到*/
    public static final int Action_Qd_Show_VIPDialog = 167;/* 显示VIP */
    public static final int Action_Qd_Fisrt_Recharge = 166; /* 首冲 */
    public static final int Action_Qd_Fisrt_Create_Role = 168;
    public static final int Action_Qd_On_Open_Qqvplus = 170;   /* QQV+ */
    public static final int Action_Qd_Get_Screenshot = 171; //截图
    /**
     * 4001 to 4004 and 4006 form one block in which 4005 is unassigned; 4100 and 4101 follow.
     */
    public static final int Action_Check_Anti = 4000 + 2;
    public static final int Action_Open_Pay_Limit = 4000 + 4;
    public static final int Action_Open_Real_View = 4000+ 3;
    public static final int Action_Ok_SelectServer = 4000 + 1;
    public static final int Action_Qd_Launch_Game_Center = 4000 + 6;
    public static final int Action_Open_Guide_Webview = 4100;
    public static final int Action_Open_Notification = 4101;
    /**
     * These sums evaluate to 50, 51, 52, 53 and 60.
     */
    public static final int Action_Qd_Pop_Panel_Comment = 4 + 46;   /* 弹出窗口  */
    public static final int Action_Qd_Pop_Panel_Refer = 4 + 47;
    public static final int Action_Qd_Pop_Panel_Offical = 4+ 48;
    public static final int Action_Qd_Pop_Panel_Switch_Account = 4 + 49;
    public static final int Action_Qd_Pop_Panel_UserCenter = 4 + 56;
    /**
     * Values here overlap the codes in ICommonCallback; for example, 1000 is both
     * Action_Qd_On_Resume and Do_Pay_Success. An action passed here must therefore be matched only
     * against this interface's constants.
     */
    void doCallFunc(int action, String[] obj, Map<String,Object> paramMap, Runnable finnishCallback);
    Bundle getActivityInstance();
    void setActivityInstance(Bundle obj);
}

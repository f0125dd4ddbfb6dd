package com.obvifen.x3dgame;

/**
 * Game events reported to the SDK. ROLE_LEVEL_UP must carry the player's level and experience.
 */
public enum GAME_ACTION {
    ENTER_SERVER,   /*进入服务器，标志角色登陆*/
    CREATE_ROLE,    /*创建角色*/
    ROLE_LEVEL_UP,  /*角色升级，注意！！务必要将玩家的等级/经验传给SDK，否则无法验证玩家是否满足开始性能测试*/
    LOAD_RESOURCE,  /*加载资源*/
    LOGIN_GAME,     /*游戏自身登陆，和SDK通信相对独立*/
    SELECT_SERVER   /*选服*/
}

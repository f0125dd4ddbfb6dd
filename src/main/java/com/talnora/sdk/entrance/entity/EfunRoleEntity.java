package com.talnora.sdk.entrance.entity;

/**
 * 角色信息：用户、服务器、角色
 */
public class EfunRoleEntity {
    private final String userId;
    private final String serverCode;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;

    public EfunRoleEntity(String userId, String serverCode, String serverName, String roleId,
                          String roleName, String roleLevel) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }
}

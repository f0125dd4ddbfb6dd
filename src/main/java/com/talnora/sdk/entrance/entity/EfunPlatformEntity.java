package com.talnora.sdk.entrance.entity;

/**
 * 悬浮平台参数：角色信息
 */
public class EfunPlatformEntity extends EfunRoleEntity {
    public EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName,
                              String roleLevel, String remark) {
        super(userId, serverCode, "", roleId, roleName, roleLevel);
    }
}

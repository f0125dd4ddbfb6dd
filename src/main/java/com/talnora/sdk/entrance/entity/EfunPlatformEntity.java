package com.talnora.sdk.entrance.entity;

/**
 * 悬浮平台参数：角色信息与备注
 */
public class EfunPlatformEntity extends EfunRoleEntity {
    private final String remark;

    public EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName,
                              String roleLevel, String remark) {
        super(userId, serverCode, "", roleId, roleName, roleLevel);
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}

package com.talnora.sdk.entrance.entity;

import android.os.Bundle;

import com.talnora.sdk.callback.EfunMemberCenterCallback;

/**
 * 会员中心参数：角色信息、VIP 等级与结果回调
 */
public class EfunMemberCenterEntity extends EfunRoleEntity {
    private final String vipLevel;
    private final EfunMemberCenterCallback callback;

    public EfunMemberCenterEntity(String userId, String serverCode, String serverName, String roleId,
                                  String roleName, String roleLevel, String vipLevel, Bundle extra,
                                  EfunMemberCenterCallback callback) {
        super(userId, serverCode, serverName, roleId, roleName, roleLevel);
        this.vipLevel = vipLevel;
        this.callback = callback;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public EfunMemberCenterCallback getCallback() {
        return callback;
    }
}

package com.talnora.sdk.entrance.entity;

import com.talnora.googlepay.bean.PromoType;
import com.talnora.sdk.callback.EfunConsumePromoCallback;

/**
 * 领取 Google 推广订单的参数
 */
public class EfunConsumePromoOrdersEntity extends EfunRoleEntity {
    private final EfunConsumePromoCallback callback;

    public EfunConsumePromoOrdersEntity(String userId, String serverCode, String roleId, String roleName,
                                        String roleLevel, PromoType promoType, EfunConsumePromoCallback callback) {
        super(userId, serverCode, "", roleId, roleName, roleLevel);
        this.callback = callback;
    }

    public EfunConsumePromoCallback getCallback() {
        return callback;
    }
}

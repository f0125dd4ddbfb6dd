package com.talnora.sdk.entrance.entity;

import com.talnora.googlepay.bean.PromoType;
import com.talnora.sdk.callback.EfunCheckPromoCallback;

/**
 * 查询 Google 推广订单的参数
 */
public class EfunCheckPromoOrdersEntity extends EfunRoleEntity {
    private final EfunCheckPromoCallback callback;

    public EfunCheckPromoOrdersEntity(String userId, String serverCode, String roleId, String roleName,
                                      String roleLevel, PromoType promoType, EfunCheckPromoCallback callback) {
        super(userId, serverCode, "", roleId, roleName, roleLevel);
        this.callback = callback;
    }

    public EfunCheckPromoCallback getCallback() {
        return callback;
    }
}

package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * 储值参数：角色信息、游戏订单号、商品 id 与结果回调
 */
public class EfunPayEntity extends EfunRoleEntity {
    private final String orderId;
    private final String productId;
    private final EfunPayCallBack callback;

    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId,
                         String roleName, String roleLevel, String remark, String orderId,
                         String amount, String productId, EfunPayCallBack callback) {
        super(userId, serverCode, "", roleId, roleName, roleLevel);
        this.orderId = orderId;
        this.productId = productId;
        this.callback = callback;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public EfunPayCallBack getCallback() {
        return callback;
    }
}

package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * 储值参数：方式、角色信息、备注、游戏订单号、数量、商品 id 与结果回调
 */
public class EfunPayEntity extends EfunRoleEntity {
    private final EfunPayType payType;
    private final String remark;
    private final String orderId;
    private final String amount;
    private final String productId;
    private final EfunPayCallBack callback;

    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId,
                         String roleName, String roleLevel, String remark, String orderId,
                         String amount, String productId, EfunPayCallBack callback) {
        super(userId, serverCode, "", roleId, roleName, roleLevel);
        this.payType = payType;
        this.remark = remark;
        this.orderId = orderId;
        this.amount = amount;
        this.productId = productId;
        this.callback = callback;
    }

    public EfunPayType getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductId() {
        return productId;
    }

    public EfunPayCallBack getCallback() {
        return callback;
    }
}

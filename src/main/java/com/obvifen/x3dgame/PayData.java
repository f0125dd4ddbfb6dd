/*
 * Plain holder of public, mutable fields for one payment: amount, price and exchange rate, user,
 * role and server identity, currency name, order id, extra data and item description.
 */
package com.obvifen.x3dgame;

/**
 * @ingroup X3DGAME_GROUP
 * @{
 */

public class PayData {
    public int amount;
    public int price;
    public float exchange;
    public String userId;
    public String userName;
    public String roleId;
    public String roleName;
    public String serverName;
    public String serverId;
    public String moneyName;
    public String order;
    public String extra;
    public String desc;     /**< 商品描述 */
}

package com.talnora.alipay.utils;

import com.talnora.alipay.bean.OrderBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单预创建接口参数
 */
public class EfunParamsBuilder {

    /** 订单各字段，以字段名为 POST 参数名 */
    public static Map<String, String> getCreateOrder(OrderBean bean) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pId", bean.getpId());
        map.put("money", bean.getMoney());
        map.put("userId", bean.getUserId());
        map.put("creditId", bean.getCreditId());
        map.put("creditName", bean.getCreditName());
        map.put("moneyType", bean.getMoneyType());
        map.put("serverCode", bean.getServerCode());
        map.put("gameCode", bean.getGameCode());
        map.put("payFrom", bean.getPayFrom());
        map.put("payType", bean.getPayType());
        map.put("remark", bean.getRemark());
        map.put("efunLevel", bean.getEfunLevel());
        map.put("language", bean.getLanguage());
        map.put("packageName", bean.getPackageName());
        map.put("efunOrderId", bean.getEfunOrderId());
        return map;
    }
}

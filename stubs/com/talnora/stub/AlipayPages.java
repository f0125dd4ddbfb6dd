package com.talnora.stub;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in pages of the maker's pay server for Alipay: alipay_updatePay.shtml creates an order
 * from the posted fields and answers its Alipay order string (urlParams), or refuses it with a
 * result code and message.
 */
public class AlipayPages {

    /** Orders created so far, by order id: the posted fields. */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1);

    static void register() {
        StubServer.page("alipay_updatePay.shtml", AlipayPages::createOrder);
    }

    private static String createOrder(Map<String, String> p) throws Exception {
        JSONObject reply = new JSONObject();
        for (String key : new String[]{"userId", "gameCode", "serverCode", "pId", "money"}) {
            if (p.get(key) == null || p.get(key).isEmpty()) {
                return reply.put("result", "1001").put("message", "missing " + key).toString();
            }
        }
        double money;
        try {
            money = Double.parseDouble(p.get("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return reply.put("result", "1002").put("message", "invalid money " + p.get("money")).toString();
        }
        String orderId = p.get("gameCode") + System.currentTimeMillis() + nextId.getAndIncrement();
        orders.put(orderId, p);
        String urlParams = "out_trade_no=\"" + orderId + "\"&subject=\"" + p.get("pId") + "\"&total_fee=\""
                + p.get("money") + "\"&currency=\"" + p.get("moneyType") + "\"";
        return reply.put("result", "0000").put("message", "").put("urlParams", urlParams).toString();
    }
}

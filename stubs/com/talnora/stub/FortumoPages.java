package com.talnora.stub;

import com.talnora.pay.fortumo.utils.FortumoConstants;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in pages of the maker's pay server for Fortumo: payForward_toPayOrFB.shtml tells whether a
 * game has Fortumo switched on (else it names the game's pay web page); fortumo_credit.shtml
 * creates an order for one of the game's Fortumo services (the service ids of FortumoConstants).
 * Orders are kept in memory, unpaid: no page here bills one.
 */
public class FortumoPages {

    /** Games for which the pay server has Fortumo switched on. */
    public static final Set<String> games = ConcurrentHashMap.newKeySet();
    /** Orders by order id, each with the parameters it was created from. */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private static final AtomicLong nextOrder = new AtomicLong(1);

    static void register() {
        StubServer.page("payForward_toPayOrFB.shtml", p -> games.contains(p.get("gameCode"))
                ? "{\"isvalid\":\"0\",\"url\":\"\"}"
                : "{\"isvalid\":\"1\",\"url\":\"" + StubServer.base() + "pay/payweb.shtml?gameCode=" + p.get("gameCode") + "\"}");
        StubServer.page("fortumo_credit.shtml", p -> {
            if (!services().contains(p.get("serviceID"))) {
                return "{\"result\":\"1000\"}"; // FortumoConstants.getResultMessage(): productId wrong
            }
            String orderId = "FT" + nextOrder.getAndIncrement();
            orders.put(orderId, p);
            return "{\"result\":\"0000\",\"orderId\":\"" + orderId + "\"}";
        });
    }

    private static Set<String> services() {
        Set<String> ids = new HashSet<>();
        for (FortumoConstants.FortumoItem item : FortumoConstants.FortumoItem.values()) {
            ids.add(item.name);
        }
        for (FortumoConstants.FortumoDEItem item : FortumoConstants.FortumoDEItem.values()) {
            ids.add(item.name);
        }
        return ids;
    }
}

package com.talnora.stub;

import com.mimopay.merchant.Merchant;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in, not the real thing: the maker's pay-server pages for Mimopay. A game is open for
 * Mimopay once it stands in {@link #games}; the pages answer from there: its channels
 * (mimopay_payTypeSDK.shtml), its amounts (mimopay_getMimopaySDK.shtml) and its orders
 * (mimopay_creditSDK.shtml, kept in {@link #orders}), which carry the game's Mimopay merchant and
 * its secret keys, encrypted for com.mimopay.merchant.Merchant.
 */
public class MimopayPages {

    /** A game's Mimopay settings on the pay server. */
    public static class Game {
        /** Server channel names, comma-separated, e.g. "ATM_BCA,XL_HRN". */
        public String channelNames;
        /** amount:reward pairs, comma-separated, e.g. "10000:100,20000:210". */
        public String mimopayRatio;
        public String merchantId = "MIMO-" + UUID.randomUUID().toString().substring(0, 8);
        /** The merchant's secret keys as Mimopay hands them to the server: encrypted. */
        public String stagingEncryptedText;
        public String gatewayEncryptedText;

        public Game(String channelNames, String mimopayRatio) throws Exception {
            this.channelNames = channelNames;
            this.mimopayRatio = mimopayRatio;
            stagingEncryptedText = Merchant.encrypt(true, UUID.randomUUID().toString());
            gatewayEncryptedText = Merchant.encrypt(false, UUID.randomUUID().toString());
        }
    }

    public static final Map<String, Game> games = new ConcurrentHashMap<>();
    /** Orders by efunOrderId, each with the parameters it was created with. */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private static final AtomicInteger lastOrder = new AtomicInteger();

    static void register() {
        StubServer.page("mimopay_payTypeSDK.shtml", p -> {
            Game game = games.get(p.get("gameCode"));
            return game == null ? code("1001").toString() : code("1000").put("channelNames", game.channelNames).toString();
        });
        StubServer.page("mimopay_getMimopaySDK.shtml", p -> {
            Game game = games.get(p.get("gameCode"));
            return game == null || !Arrays.asList(game.channelNames.split(",")).contains(p.get("channelNames"))
                    ? code("1001").toString() : code("1000").put("mimopayRatio", game.mimopayRatio).toString();
        });
        StubServer.page("mimopay_creditSDK.shtml", MimopayPages::order);
    }

    /** Codes of MimopayConstants: 1000 a field missing, 1002 a currency other than IDR or MYR, 1003 no such amount. */
    private static String order(Map<String, String> p) throws Exception {
        Game game = games.get(p.get("gameCode"));
        for (String key : new String[]{"serverCode", "creditId", "moneyType"}) {
            String value = p.get(key);
            if (game == null || value == null || value.isEmpty() || value.equals("null")) {
                return code("1000").toString();
            }
        }
        if (!p.get("moneyType").equals("IDR") && !p.get("moneyType").equals("MYR")) {
            return code("1002").toString();
        }
        if (!Arrays.asList(game.mimopayRatio.split(",")).contains(p.get("gamePay") + ":" + p.get("stone"))) {
            return code("1003").toString();
        }
        String efunOrderId = "MIMO" + lastOrder.incrementAndGet();
        orders.put(efunOrderId, new HashMap<>(p));
        return code("0000").put("efunOrderId", efunOrderId).put("merchantId", game.merchantId)
                .put("StagingEncryptedText", game.stagingEncryptedText)
                .put("GatewayEncryptedText", game.gatewayEncryptedText).toString();
    }

    private static JSONObject code(String code) throws Exception {
        return new JSONObject().put("code", code);
    }
}

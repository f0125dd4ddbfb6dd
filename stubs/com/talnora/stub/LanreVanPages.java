package com.talnora.stub;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in, not the real thing: the pages of the maker's LanreVan order (lanreVan_credit.shtml) and
 * of the carrier's billing server (lanrevan_*), which can't be had here. Billing is not rebuilt:
 * transactions are kept but nothing charges them, so they stay unpaid unless a test marks them paid.
 */
public class LanreVanPages {

    /** An app registered with the carrier. */
    public static class Product {
        public final String productId;
        public final String secret;
        public final String promotionId;

        public Product(String productId, String secret, String promotionId) {
            this.productId = productId;
            this.secret = secret;
            this.promotionId = promotionId;
        }
    }

    /** A payment sent to the carrier: its channel, price and, offline, the code to pay with. */
    public static class Transaction {
        public final String channel;
        public final String price;
        public final String paymentCode;

        Transaction(String channel, String price, String paymentCode) {
            this.channel = channel;
            this.price = price;
            this.paymentCode = paymentCode;
        }
    }

    /** Registered apps by package name. */
    public static final Map<String, Product> products = new ConcurrentHashMap<>();
    /** Orders of the maker's pay server by order id: the order's parameters. */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    /** Transactions by id. */
    public static final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    /** Ids of paid transactions: only tests add to it. */
    public static final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** Phone numbers the carrier knows, by IMSI. */
    public static final Map<String, String> msisdns = new ConcurrentHashMap<>();
    /** The verification code last sent by SMS, by product id. */
    public static final Map<String, String> otpCodes = new ConcurrentHashMap<>();
    /** Transaction reports received, by transaction id: the report's parameters. */
    public static final Map<String, Map<String, String>> reports = new ConcurrentHashMap<>();

    /** Countries by mobile country code, operators by MCC+MNC (also their operator id), channels by country. */
    private static final Map<String, Integer> COUNTRIES = new HashMap<>();
    private static final Map<String, String> TELCOS = new HashMap<>();
    private static final Map<Integer, List<String>> CHANNELS = new HashMap<>();
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000000L);

    static void register() {
        products.put("com.talnora.aets.sea", new Product("100086", "lv-secret-100086", "7"));
        COUNTRIES.put("510", 62);
        COUNTRIES.put("520", 66);
        COUNTRIES.put("452", 84);
        COUNTRIES.put("460", 86);
        TELCOS.put("51010", "telkomsel");
        TELCOS.put("51011", "xl");
        TELCOS.put("51001", "indosat");
        TELCOS.put("51089", "hutchison");
        TELCOS.put("51028", "smartfren");
        TELCOS.put("52001", "ais");
        TELCOS.put("52004", "truemove");
        TELCOS.put("52005", "dtac");
        TELCOS.put("45204", "viettel");
        TELCOS.put("45202", "vinaphone");
        TELCOS.put("45201", "mobifone");
        CHANNELS.put(62, Arrays.asList("SMS", "ATM", "OTC", "IDBank", "Indomog"));
        CHANNELS.put(66, Arrays.asList("SMS", "BlueCoins", "12call", "TrueMoney", "Line"));
        CHANNELS.put(84, Arrays.asList("SMS", "VNBank", "Viettel", "Mobifone", "Vinaphone", "VTC"));

        StubServer.page("lanreVan_credit.shtml", LanreVanPages::order);
        StubServer.page("lanrevan_config", LanreVanPages::config);
        StubServer.page("lanrevan_channel", p -> {
            List<String> channels = CHANNELS.get(toInt(p.get("countryCode")));
            return "{\"channels\":[" + (channels == null ? "" : "\"" + String.join("\",\"", channels) + "\"") + "]}";
        });
        StubServer.page("lanrevan_charge", LanreVanPages::charge);
        StubServer.page("lanrevan_query", LanreVanPages::status);
        StubServer.page("lanrevan_status", LanreVanPages::status);
        StubServer.page("lanrevan_msisdn", p -> msisdns.containsKey(p.get("imsi"))
                ? "{\"status\":200,\"msisdn\":\"" + msisdns.get(p.get("imsi")) + "\"}" : "{\"status\":404}");
        StubServer.page("lanrevan_report", p -> {
            reports.put(p.get("transactionid"), p);
            return "{\"status\":200}";
        });
        StubServer.page("lanrevan_bank", p -> {
            transactions.putIfAbsent(p.get("transactionId"), new Transaction(p.get("bankType") + "bank", p.get("price"), ""));
            return "<html><body><script>entry.callback('{\"status\":" + statusOf(p.get("transactionId")) + "}');</script></body></html>";
        });
        StubServer.page("lanrevan_otp_request", p -> {
            Product product = byId(p.get("productid"));
            if (product == null || decrypt(product, p.get("enctext")) == null) {
                return "{\"status\":404}";
            }
            otpCodes.put(product.productId, String.valueOf(1000 + ids.incrementAndGet() % 9000));
            return "{\"status\":200}";
        });
        StubServer.page("lanrevan_otp_submit", p -> {
            Product product = byId(p.get("productid"));
            Map<String, String> sent = product == null ? null : decrypt(product, p.get("enctext"));
            boolean right = sent != null && sent.get("code") != null && sent.get("code").equals(otpCodes.get(product.productId));
            return "{\"status\":" + (right ? 200 : 601) + "}";
        });
    }

    /** The maker's order: refused (0001) without a user, game, item or a positive price. */
    private static String order(Map<String, String> p) {
        for (String key : new String[]{"userId", "gameCode", "creditId", "moneyType"}) {
            if (p.get(key) == null || p.get(key).isEmpty() || "null".equals(p.get(key))) {
                return "{\"returnCode\":\"0001\",\"errorMsg\":\"missing " + key + "\"}";
            }
        }
        if (toInt(p.get("gamePay")) <= 0) {
            return "{\"returnCode\":\"0001\",\"errorMsg\":\"wrong gamePay\"}";
        }
        String id = "LV" + ids.incrementAndGet();
        orders.put(id, p);
        return "{\"returnCode\":\"0000\",\"errorMsg\":\"\",\"efunOrderId\":\"" + id + "\"}";
    }

    /** An app's configuration; country and operator come from the SIM's IMSI. */
    private static String config(Map<String, String> p) {
        Product product = products.get(String.valueOf(p.get("packageName")));
        if (product == null) {
            return "{\"status\":404,\"desc\":\"app not registered\"}";
        }
        String imsi = String.valueOf(p.get("imsi"));
        String telco = telco(imsi);
        String bank = StubServer.base() + "lanrevan/lanrevan_bank";
        return "{\"status\":200,\"desc\":\"ok\",\"countryCode\":" + COUNTRIES.getOrDefault(imsi.length() < 3 ? "" : imsi.substring(0, 3), 0)
                + ",\"telco\":\"" + telco + "\",\"telco2\":\"" + telco(String.valueOf(p.get("imsi2")))
                + "\",\"productId\":\"" + product.productId + "\",\"appSecret\":\"" + product.secret
                + "\",\"promotionId\":\"" + product.promotionId + "\",\"operatorId\":" + (telco.isEmpty() ? 0 : toInt(imsi.substring(0, 5)))
                + ",\"bank\":{\"value\":\"9876\",\"g\":\"" + bank + "\",\"h\":\"" + bank + "\",\"chargeOperatorId\":21}"
                + ",\"wallet\":{\"launchUri\":\"lanrevan://wallet/pay\",\"downloadUrl\":\"" + StubServer.base() + "lanrevan/wallet.apk\"}"
                + ",\"dcb\":{\"channelId\":\"9090\",\"shortCode\":\"9393\",\"keyword\":\"LV" + product.productId
                + "\",\"telcoRestricted\":0,\"taxRate\":1.1,\"taxedTelcos\":[\"telkomsel\"]}}";
    }

    /**
     * A card, wallet or offline payment, signed with the app secret. Offline payments get a code to
     * pay with (201); a card needs its number (508); the others are being processed (606).
     */
    private static String charge(Map<String, String> p) throws Exception {
        Product product = byId(p.get("productid"));
        StringBuilder signed = new StringBuilder();
        for (String key : new String[]{"transactionId", "customId", "channel", "cardNo", "serialNo", "price", "currency", "productid"}) {
            signed.append(signed.length() == 0 ? "" : "&").append(key).append('=').append(p.get(key));
        }
        if (product == null || !md5(signed + product.secret).equals(p.get("encrypt"))) {
            return "{\"status\":602,\"desc\":\"bad signature\",\"paymentCode\":\"\"}";
        }
        String channel = String.valueOf(p.get("channel"));
        boolean offline = channel.equals("atm") || channel.equals("otc");
        boolean card = !offline && !channel.equals("line");
        if (card && String.valueOf(p.get("cardNo")).isEmpty()) {
            return "{\"status\":508,\"desc\":\"card number missing\",\"paymentCode\":\"\"}";
        }
        String code = offline ? String.valueOf(100000000000L + ids.incrementAndGet()) : "";
        transactions.put(p.get("transactionId"), new Transaction(channel, p.get("price"), code));
        return "{\"status\":" + (offline ? 201 : 606) + ",\"desc\":\"" + (offline ? "pay with the code" : "processing")
                + "\",\"paymentCode\":\"" + code + "\"}";
    }

    /** A transaction's status: 200 paid, 605 not paid yet, 404 unknown. */
    private static String status(Map<String, String> p) {
        return "{\"status\":\"" + statusOf(p.get("transactionId")) + "\"}";
    }

    private static int statusOf(String transactionId) {
        return transactionId == null || !transactions.containsKey(transactionId) ? 404 : paid.contains(transactionId) ? 200 : 605;
    }

    private static String telco(String imsi) {
        return imsi.length() < 5 ? "" : TELCOS.getOrDefault(imsi.substring(0, 5), "");
    }

    private static Product byId(String productId) {
        for (Product product : products.values()) {
            if (product.productId.equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /** The parameters sealed in enctext (AES with the MD5 of the app secret), or null. */
    private static Map<String, String> decrypt(Product product, String enctext) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(product.secret.getBytes("UTF-8")), "AES"));
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(cipher.doFinal(Base64.getDecoder().decode(enctext)), "UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                params.put(pair.substring(0, Math.max(eq, 0)), pair.substring(eq + 1));
            }
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}

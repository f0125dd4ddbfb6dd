/*
 * Holds fixed request values, the PayType enum of payment channels, and two lookup maps filled on
 * first use. One map gives every PayType its interface kind, "sms", "cashcard" or "bank"; the
 * other maps order-creation result codes to messages. getMessageObj turns a payment SDK message
 * into an ordered key/value map suited to createDetectDialog. The maps are public static fields
 * shared by every caller.
 */
package com.talnora.pay.lanrevan.utils;

import com.lanrevan.pay.BlueMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LanreVanConstants {
    public static Map<PayType, String> itemMap = new HashMap<>();
    public static Map<String, String> msgMap = new HashMap<>();

    /**
     * Appended to both the preferred and the spare base URLs in BlueGetOrderCmd.
     */
    public static final String ORDER_CREATE_PAGE = "lanreVan_credit.shtml";
    public static final String ORDER_PAY = "efunPayPreferredUrl";
    public static final String ORDER_PAY_SPARE = "efunPaySpareUrl";
    public static final String PAY_TYPE = "SDK";
    public static final String PAY_FROM = "efun";
    public static final String THIRD_FROM_BLUEMOBILE = "Bluemobile";

    public static Map<String, String> getMessageObj(BlueMessage blueMessage) {
        // A LinkedHashMap keeps keys in the order they are put, so a dialog iterating it shows
        // ErrorCode, TransactionId, Desc in that order; the integer code is turned into text by
        // concatenation.
        Map<String, String> messageMap = new LinkedHashMap<>();
        messageMap.put("ErrorCode", blueMessage.getCode() + "");
        messageMap.put("TransactionId", blueMessage.getTransactionId());
        messageMap.put("Desc", blueMessage.getDesc());
        return messageMap;
    }

    public static Map<PayType, String> getInterfaceType() {
        // The map is filled only while empty, so later calls return the same instance. Entries
        // added to the public field before the first call stop the defaults from being added.
        if (itemMap.size() != 0) return itemMap;
        itemMap.put(PayType.BLUE_SMS, "sms");
        itemMap.put(PayType.BLUE_12Call, "cashcard");
        itemMap.put(PayType.BLUE_TrueMoney, "cashcard");
        itemMap.put(PayType.BLUE_HAPPY, "cashcard");
        itemMap.put(PayType.BLUE_SMS_XL, "sms");
        itemMap.put(PayType.BLUE_SMS_TELKOMSEL, "sms");
        itemMap.put(PayType.BLUE_CARD_TELKOMSEL, "cashcard");
        itemMap.put(PayType.BLUE_CARD_MOGPLAY, "cashcard");
        itemMap.put(PayType.BLUE_OFFLINE_ATM, "bank");
        itemMap.put(PayType.BLUE_OFFLINE_OTC, "bank");
        itemMap.put(PayType.BLUE_SMS_VN, "sms");
        itemMap.put(PayType.BLUE_CARD_VIETTEL, "cashcard");
        itemMap.put(PayType.BLUE_CARD_VINAFONE, "cashcard");
        itemMap.put(PayType.BLUE_CARD_MOBIFONE, "cashcard");
        itemMap.put(PayType.BLUE_CARD_VTC, "cashcard");
        itemMap.put(PayType.BLUE_CARD_HOPE, "cashcard");
        itemMap.put(PayType.BLUE_SMS_TEST, "sms");
        itemMap.put(PayType.BLUE_BANK_VN, "bank");

        return itemMap;
    }

    public static Map<String, String> getResultMessage() {
        if (msgMap.size() != 0) return msgMap;
        msgMap.put("0001", "创建订单失败,参数有误");
        msgMap.put("0002", "创建订单失败,数据库保存订单失败");
        msgMap.put("0005", "创建订单失败,系统异常");
        return msgMap;
    }


    /**
     * The name field differs from the built-in name(): BLUE_HAPPY.name is "dtac" while
     * BLUE_HAPPY.name() is "BLUE_HAPPY". The field's values also repeat, as both Telkomsel
     * constants hold "telkomsel", so a value cannot be mapped back to one constant.
     */
    public enum PayType {
        BLUE_SMS("BLUE_SMS"),
        BLUE_12Call("BLUE_12Call"),
        BLUE_TrueMoney("BLUE_TrueMoney"),
        BLUE_HAPPY("dtac"),
        BLUE_SMS_XL("xl"),
        BLUE_SMS_TELKOMSEL("telkomsel"),
        BLUE_CARD_TELKOMSEL("telkomsel"),
        BLUE_CARD_MOGPLAY("indomog"),
        BLUE_OFFLINE_ATM("atm"),
        BLUE_OFFLINE_OTC("otc"),
        BLUE_SMS_VN(""),
        BLUE_CARD_VIETTEL("viettel"),
        BLUE_CARD_VINAFONE("vinaphone"),
        BLUE_CARD_MOBIFONE("mobifone"),
        BLUE_CARD_VTC("vtc"),
        BLUE_CARD_HOPE("hope"),
        BLUE_SMS_TEST(""),
        BLUE_BANK_VN("bank");


        public String name;

        PayType(String name) {
            this.name = name;
        }
    }
}

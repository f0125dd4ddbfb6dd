/*
 * Holds fixed keys and values for the payment flow, plus lookup tables from PayType to a payment
 * category, a lowercase channel code and an uppercase channel name. Each table getter fills its
 * static map on the first call and then returns the same mutable instance. All three maps use the
 * same nine keys. TOPUP, ATM and XL have no entry in any table, so looking them up returns null.
 * getResultMessage fills its code-to-message map once in the same way.
 */
package com.talnora.pay.mimopay.utils;

import java.util.HashMap;
import java.util.Map;

/**********
 *  Mimopay静态常量
 */
public class MimopayConstants {
    /**
     * Extra keys; code that puts a value and code that reads it back must use the same constant.
     */
    public static final String EXTRA_BUNDLE_KEY = "beanParam";
    public static final String EXTRA_BUNDLE_KEY2 = "channelNameParam";
    /*********订单页地址********/
    public static final String ORDER_CREATE_PAGE = "mimopay_creditSDK.shtml";
    public static final String MIMO_PAY_TYPE_URL = "mimopay_payTypeSDK.shtml";
    public static final String MIMO_PAY_ITEM_URL = "mimopay_getMimopaySDK.shtml";
    public static final String ORDER_PAY ="efunPayPreferredUrl";
    public static final String PAY_FROM = "efun";
    public static final String PAY_TYPE = "SDK";
    public static final String THIRD_FROM_MIMOPAY = "Mimopay";
    /**
     * IDR is the ISO 4217 code for the Indonesian rupiah.
     */
    public static final String MONEY_TYPE = "IDR";
    /****
     * map of payType
     ****/
    private static Map<MimopayConstants.PayType, String> paids = new HashMap<>();

    private static Map<MimopayConstants.PayType, String> channels = new HashMap<>();

    private static Map<MimopayConstants.PayType, String> channelNames = new HashMap<>();

    public static Map<String, String> msgMap = new HashMap<>();

    /**
     * Twelve values, of which only nine appear as keys in the getter maps below.
     */
    public enum PayType {
        TOPUP, TOPUP_SMARTFREN, TOPUP_SEVELIN, ATM, ATM_BCA, ATM_BERSAMA, UPOINT, XL, XLAIRTIME, XLHRN, MPOINT, DPOINT
    }

    /**
     * These nested classes are not static, but their compile-time String constants can still be
     * read without an instance, for example MimopayConstants.MimopayChannel.ATM_BCA.
     */
    public class MimopayChannel {
        public static final String TOPUP_SMARTFREN = "SMARTFREN_VOUCHER";
        public static final String TOPUP_SEVELIN = "SEVELIN_VOUCHER";
        public static final String ATM_BCA = "ATM_BCA";
        public static final String ATM_BERSAMA = "ATM_BERSAMA";
        public static final String UPOINT = "TELKOMSEL_FLEXI";
        public static final String XLAIRTIME = "XL_AIRTIME";
        public static final String XLHRN = "XL_HRN";
        public static final String MPOINT = "MPOINT";
        public static final String DPOINT = "DPOINT";
    }

    public class MimopayPayType {
        public static final String PAYTYPE_VOUCHER = "voucher";
        public static final String PAYTYPE_SMS = "sms";
        public static final String PAYTYPE_ATM = "atm";
    }

    public static Map<MimopayConstants.PayType, String> getPaids() {
        // Fills only while the map does not hold exactly nine entries; putting the same nine keys
        // again overwrites them, so any refill still leaves nine. getPaids().get(PayType.ATM_BCA)
        // returns "atm".
        if (paids != null && paids.size() == 9) {
            return paids;
        }
        paids.put(MimopayConstants.PayType.TOPUP_SMARTFREN, MimopayPayType.PAYTYPE_VOUCHER);
        paids.put(MimopayConstants.PayType.TOPUP_SEVELIN, MimopayPayType.PAYTYPE_VOUCHER);
        paids.put(MimopayConstants.PayType.ATM_BCA, MimopayPayType.PAYTYPE_ATM);
        paids.put(MimopayConstants.PayType.ATM_BERSAMA, MimopayPayType.PAYTYPE_ATM);
        paids.put(MimopayConstants.PayType.UPOINT, MimopayPayType.PAYTYPE_SMS);
        paids.put(MimopayConstants.PayType.XLAIRTIME, MimopayPayType.PAYTYPE_SMS);
        paids.put(MimopayConstants.PayType.XLHRN, MimopayPayType.PAYTYPE_VOUCHER);
        paids.put(MimopayConstants.PayType.MPOINT, MimopayPayType.PAYTYPE_SMS);
        paids.put(MimopayConstants.PayType.DPOINT, MimopayPayType.PAYTYPE_SMS);
        return paids;
    }

    public static Map<MimopayConstants.PayType, String> getChannel() {
        if (channels != null && channels.size() == 9) {
            return channels;
        }
        // Lowercase codes: PayType.XLAIRTIME maps to "xl_airtime".
        channels.put(MimopayConstants.PayType.TOPUP_SMARTFREN, "smartfren");
        channels.put(MimopayConstants.PayType.TOPUP_SEVELIN, "sevelin");
        channels.put(MimopayConstants.PayType.ATM_BCA, "atm_bca");
        channels.put(MimopayConstants.PayType.ATM_BERSAMA, "atm_bersama");
        channels.put(MimopayConstants.PayType.UPOINT, "upoint");
        channels.put(MimopayConstants.PayType.XLAIRTIME, "xl_airtime");
        channels.put(MimopayConstants.PayType.XLHRN, "xl_hrn");
        channels.put(MimopayConstants.PayType.MPOINT, "mpoint");
        channels.put(MimopayConstants.PayType.DPOINT, "dpoint");
        return channels;
    }

    public static Map<MimopayConstants.PayType, String> getChannelNames() {
        if (channelNames != null && channelNames.size() == 9) {
            return channelNames;
        }
        // Values match the MimopayChannel constants one for one: UPOINT maps to "TELKOMSEL_FLEXI".
        channelNames.put(MimopayConstants.PayType.TOPUP_SMARTFREN, "SMARTFREN_VOUCHER");
        channelNames.put(MimopayConstants.PayType.TOPUP_SEVELIN, "SEVELIN_VOUCHER");
        channelNames.put(MimopayConstants.PayType.ATM_BCA, "ATM_BCA");
        channelNames.put(MimopayConstants.PayType.ATM_BERSAMA, "ATM_BERSAMA");
        channelNames.put(MimopayConstants.PayType.UPOINT, "TELKOMSEL_FLEXI");
        channelNames.put(MimopayConstants.PayType.XLAIRTIME, "XL_AIRTIME");
        channelNames.put(MimopayConstants.PayType.XLHRN, "XL_HRN");
        channelNames.put(MimopayConstants.PayType.MPOINT, "MPOINT");
        channelNames.put(MimopayConstants.PayType.DPOINT, "DPOINT");
        return channelNames;
    }


    public static Map<String, String> getResultMessage() {
        // Fills with four failure messages keyed "1000" to "1003" only when the map is empty; any
        // entry already present, including one put in from outside through the public field, makes
        // this return the map unchanged.
        if (msgMap.size() != 0) {
            return msgMap;
        }
        msgMap.put("1000", "创建订单失败,请检查GameCode、ServerCode、CreditId、MoneyType是否为空");
        msgMap.put("1001", "创建订单失败,数据库保存订单失败");
        msgMap.put("1002", "创建订单失败,货币类型不对,目前只支持IDR和MYR");
        msgMap.put("1003", "创建订单失败,该金额找不到匹配的游戏币，请检查金额和游戏币是否正确");
        return msgMap;
    }
}

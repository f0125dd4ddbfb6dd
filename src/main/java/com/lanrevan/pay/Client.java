package com.lanrevan.pay;

import android.app.Activity;
import android.os.Build;

import com.lanrevan.base.common.Logger;
import com.lanrevan.base.common.PrefUtils;
import com.lanrevan.base.exception.ApiException;
import com.lanrevan.base.http.HttpRequester;
import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.ApiUrls;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.interfaceClass.BlueInitCallback;
import com.lanrevan.sms.BlueUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's configuration from the carrier's server, with the phone's SIM state.
 */
public class Client {
    public static int CONTRY_CODE = 0;
    public static String m_iIMSI;
    public static String m_iIMSI1;
    public static String m_iIMSI2;
    public static String m_Model = Build.MODEL;
    public static int m_iOperatorId;
    public static String telcoName = "";
    public static String telcoName2;
    public static BankChargeInfo m_BankChargeInfo = new BankChargeInfo();
    public static BlueWallet m_BlueWallet = new BlueWallet();
    public static DcbInfo m_DcbInfo = new DcbInfo();
    private static String productId;
    private static String promotionId;
    private static String encrypt;
    private static String msNum;

    /** Paying by bank SMS: its number, the bank pages (g Vietnam, h Indonesia), its operator. */
    public static class BankChargeInfo {
        public String value;
        public String g;
        public String h;
        public int chargeOperatorId;
    }

    /** The carrier's wallet app: how to open it and where to get it. */
    public static class BlueWallet {
        public String launchUri;
        public String downloadUrl;
    }

    /** Direct carrier billing: the short codes and keyword, operator limits and tax. */
    public static class DcbInfo {
        public String channelId;
        public String shortCode;
        public String keyword;
        public int telcoRestricted;
        public double taxRate = 1;
        public List<String> taxedTelcos = new ArrayList<String>();
    }

    /**
     * Reads the SIM, then asks the carrier's server for this app's configuration; calls back on the
     * UI thread with "200" when configured and "404" when not. Reports left from an earlier run are
     * sent afterwards.
     */
    public static void init(final Activity activity, final BlueInitCallback callback) {
        PrefUtils.init(activity, "LanreVan");
        ApiUrls.setHost(activity.getString(BlueUtils.getResId(activity, "string", "lanrevanUrl")));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String code = "404";
                String desc;
                try {
                    m_iIMSI = m_iIMSI1 = BlueUtils.getImsi(activity);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("imsi", m_iIMSI);
                    params.put("imsi2", m_iIMSI2);
                    params.put("packageName", activity.getPackageName());
                    params.put("lan", BlueUtils.getLanguage(activity));
                    JsonParser.ResponseData data = JsonParser.parse(
                            HttpRequester.request(activity, ApiUrls.getUrl(0), null, params).getBody());
                    desc = data.getString("desc");
                    if (data.getInt("status") == ResultCodes.SUCCESS) {
                        configure(data);
                        BlueUtils.initPrefixes();
                        code = "200";
                    }
                } catch (ApiException e) {
                    desc = e.getMessage();
                } catch (JSONException e) {
                    desc = "bad configuration: " + e.getMessage();
                }
                Logger.info("init " + code + " " + desc);
                final String result = code;
                final String resultDesc = desc;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.initComplete(result, resultDesc);
                    }
                });
                if ("200".equals(code)) {
                    BlueUtils.reportPendingOrders(activity);
                }
            }
        }).start();
    }

    private static void configure(JsonParser.ResponseData data) throws ApiException, JSONException {
        CONTRY_CODE = data.getInt("countryCode");
        telcoName = data.getString("telco");
        telcoName2 = data.getString("telco2");
        productId = data.getString("productId");
        promotionId = data.getString("promotionId");
        encrypt = data.getString("appSecret");
        m_iOperatorId = data.getInt("operatorId");
        JSONObject bank = (JSONObject) data.get("bank");
        m_BankChargeInfo.value = bank.getString("value");
        m_BankChargeInfo.g = bank.getString("g");
        m_BankChargeInfo.h = bank.getString("h");
        m_BankChargeInfo.chargeOperatorId = bank.getInt("chargeOperatorId");
        JSONObject wallet = (JSONObject) data.get("wallet");
        m_BlueWallet.launchUri = wallet.getString("launchUri");
        m_BlueWallet.downloadUrl = wallet.getString("downloadUrl");
        JSONObject dcb = (JSONObject) data.get("dcb");
        m_DcbInfo.channelId = dcb.getString("channelId");
        m_DcbInfo.shortCode = dcb.getString("shortCode");
        m_DcbInfo.keyword = dcb.getString("keyword");
        m_DcbInfo.telcoRestricted = dcb.getInt("telcoRestricted");
        m_DcbInfo.taxRate = dcb.getDouble("taxRate");
        JSONArray taxed = dcb.getJSONArray("taxedTelcos");
        m_DcbInfo.taxedTelcos.clear();
        for (int i = 0; i < taxed.length(); i++) {
            m_DcbInfo.taxedTelcos.add(taxed.getString(i));
        }
    }

    /**
     * Leaves the SDK: the configuration is dropped until the next init.
     */
    public static void exit() {
        BlueUtils.hideLoading();
        CONTRY_CODE = 0;
        telcoName = "";
        productId = promotionId = encrypt = null;
    }

    public static String getProductId() {
        return productId;
    }

    public static String getPromotionId() {
        return promotionId;
    }

    public static String getEncrypt() {
        return encrypt;
    }

    public static String phoneNum() {
        return msNum;
    }

    public static void setMsNum(String number) {
        msNum = number;
    }
}

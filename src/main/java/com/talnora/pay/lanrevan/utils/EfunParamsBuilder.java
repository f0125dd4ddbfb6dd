/*
 * Builds the request maps for order creation, either by reflection over any object's own fields or
 * from BlueBillingParamBean's getters named one by one. It also looks up the app label and string
 * resources whose names are prefixed by a folder, such as the currency code that UIHelper passes.
 */
package com.talnora.pay.lanrevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.lanrevan.bean.BlueBillingParamBean;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 构建请求参数
 */

public class EfunParamsBuilder {

    /**
     * Reads only the fields declared on t's own class, not inherited ones. A null field is left
     * out, as getOrderParams does. Any reflection error is swallowed, and
     * the map holds only the fields read up to that point. A null t throws before the try block.
     */
    public static <T> Map<String, String> getObjParams(T t) {
        Class classType = t.getClass();
        Map<String, String> params = new HashMap<>();
        try {
            Field[] fields = classType.getDeclaredFields();
            String fName;
            for (Field field : fields) {
                field.setAccessible(true);
                fName = field.getName();
                // Only this name is skipped, so any other static field declared on the class would
                // be sent too. Values become strings by concatenation, so an int 5 is sent as "5".
                if (fName.equals("serialVersionUID")) continue;
                if (field.get(t) != null) params.put(fName, field.get(t) + "");
                // Logs every field, including null ones that were not put in the map.
                EfunLogUtil.logD(fName + ":" + field.get(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The ten fixed keys are always put, even when a getter returns null, since HashMap accepts
     * null values; remark and efunLevel are added only when non-empty.
     */
    public static Map<String, String> getOrderParams(BlueBillingParamBean blueBillingParamBean) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", blueBillingParamBean.getUserId());
        params.put("gameCode", blueBillingParamBean.getGameCode());
        params.put("serverCode", blueBillingParamBean.getServerCode());
        params.put("creditId", blueBillingParamBean.getCreditId());
        params.put("payType", blueBillingParamBean.getPayType());
        params.put("payFrom", blueBillingParamBean.getPayFrom());
        params.put("gamePay", blueBillingParamBean.getGamePay());
        params.put("stone", blueBillingParamBean.getStone());
        params.put("moneyType", blueBillingParamBean.getMoneyType());
        params.put("operator", blueBillingParamBean.getOperator());
        if (blueBillingParamBean.getRemark() != null && !blueBillingParamBean.getRemark().equals("")) {
            params.put("remark", blueBillingParamBean.getRemark());
        }
        if (!TextUtils.isEmpty(blueBillingParamBean.getEfunLevel())) {
            params.put("efunLevel", blueBillingParamBean.getEfunLevel());
        }
        return params;
    }


    /**
     * Returns the label of the activity's own application, read through the application context's
     * package manager.
     */
    public static String getAppName(Activity mainCtx) {
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = mainCtx.getApplicationContext().getPackageManager();
            appInfo = pm.getApplicationInfo(mainCtx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(appInfo);

    }

    public static String findStringByName(Context ctx, String folder, String strName) {

        // For folder "ABC" and strName "x" the looked-up name is "eabc_x"; the folder is
        // lowercased but strName keeps its case.
        String name = "e" + folder.toLowerCase() + "_" + strName;

        return EfunResourceUtil.findStringByName(ctx, name);

    }

    public static int findStringIdByName(Context ctx, String folder, String strName) {

        // Uses the same naming rule as findStringByName but returns the resource id instead of the
        // text.
        String name = "e" + folder.toLowerCase() + "_" + strName;

        return EfunResourceUtil.findStringIdByName(ctx, name);
    }

}

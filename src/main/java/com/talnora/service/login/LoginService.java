package com.talnora.service.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.service.login.entity.BindMessageBean;
import com.talnora.service.login.entity.CheckBindBean;
import com.talnora.service.login.entity.EfunBaseEntity;
import com.talnora.service.login.entity.EfunLoginBean;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录服务器接口：表单 POST 到 efunLoginPreferredUrl + 接口名 + ".shtml"，失败时改用备用地址；
 * 应答为 JSON，在 UI 线程回调。两个地址都连不上时 onFailed("")
 */
public class LoginService {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void checkUserName(Context context, String userName, EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "checkUserName", EfunBaseEntity.class, callback, "userName", userName);
    }

    public static void checkBind(Context context, String thirdPlateId, String thirdPlate, String userName, String password,
                                 String partner, EfunHttpRequestCallback<EfunBaseEntity<CheckBindBean>> callback) {
        request(context, "checkBind", new TypeToken<EfunBaseEntity<CheckBindBean>>() {
        }.getType(), callback, "thirdPlateId", thirdPlateId, "thirdPlate", thirdPlate, "userName", userName,
                "password", password, "partner", partner);
    }

    public static void bindEmail(Context context, String email, String password, String verifyCode, String gcmResult,
                                 EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "bindEmail", EfunBaseEntity.class, callback, "email", email, "password", password,
                "verifyCode", verifyCode, "gcmResult", gcmResult);
    }

    public static void bindAccount(Context context, String thirdPlateId, String email, String oldPassword, String password,
                                   String userName, String thirdPlate, String partner, String advertiser, String verifyCode,
                                   String gcmResult, String phone, EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "bindAccount", EfunBaseEntity.class, callback, "thirdPlateId", thirdPlateId, "email", email,
                "oldPassword", oldPassword, "password", password, "userName", userName, "thirdPlate", thirdPlate,
                "partner", partner, "advertiser", advertiser, "verifyCode", verifyCode, "gcmResult", gcmResult, "phone", phone);
    }

    public static void changePasswordByCaptcha(Context context, String account, String password, String verifyCode,
                                               EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "changePasswordByCaptcha", EfunBaseEntity.class, callback, "userName", account,
                "password", password, "verifyCode", verifyCode);
    }

    /** 向账号绑定的手机号或邮箱发送修改密码的验证码 */
    public static void updatePasswordVerifyCode(Context context, String account, String phone,
                                                EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "updatePasswordVerifyCode", EfunBaseEntity.class, callback, "userName", account, "phone", phone);
    }

    public static void authEmailVerifyCode(Context context, String email, String code, EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "authEmailVerifyCode", EfunBaseEntity.class, callback, "email", email, "verifyCode", code);
    }

    public static void authPhoneVerifyCode(Context context, String account, String code, EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "authPhoneVerifyCode", EfunBaseEntity.class, callback, "phone", account, "verifyCode", code);
    }

    /** 向 phone（手机号 "区号-号码" 或邮箱）发送验证码，account 为申请的账号或用途 */
    public static void registerVerifyCode(Context context, String account, String phone, String gcmResult,
                                          EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "registerVerifyCode", EfunBaseEntity.class, callback, "userName", account, "phone", phone,
                "gcmResult", gcmResult);
    }

    public static void getUserInfoByUsername(Context context, String userName,
                                             EfunHttpRequestCallback<EfunBaseEntity<BindMessageBean>> callback) {
        request(context, "getUserInfoByUsername", new TypeToken<EfunBaseEntity<BindMessageBean>>() {
        }.getType(), callback, "userName", userName);
    }

    public static void register(Context context, String userName, String password, String email, String advertiser, String partner,
                                String phone, String phoneCode, String gcmResult, EfunHttpRequestCallback<EfunLoginBean> callback) {
        request(context, "register", EfunLoginBean.class, callback, "userName", userName, "password", password, "email", email,
                "advertiser", advertiser, "partner", partner, "phone", phone, "phoneCode", phoneCode, "gcmResult", gcmResult);
    }

    public static void login(Context context, String userName, String password, String gcmResult, String esgLoginToken,
                             String advertiser, String partner, EfunHttpRequestCallback<EfunLoginBean> callback) {
        request(context, "login", EfunLoginBean.class, callback, "userName", userName, "password", password,
                "gcmResult", gcmResult, "esgLoginToken", esgLoginToken, "advertiser", advertiser, "partner", partner);
    }

    public static void changePassword(Context context, String account, String oldPassword, String newPassword,
                                      EfunHttpRequestCallback<EfunBaseEntity> callback) {
        request(context, "changePassword", EfunBaseEntity.class, callback, "userName", account,
                "oldPassword", oldPassword, "newPassword", newPassword);
    }

    /** 验证码图片，服务器以 Base64 文本返回 */
    public static void getCaptcha(Context context, String purpose, EfunHttpRequestCallback<byte[]> callback) {
        request(context, "getCaptcha", byte[].class, callback, "purpose", purpose);
    }

    public static void thirdLogin(Context context, String thirdPlate, String thirdPlateId, String token, String businessId,
                                  String advertiser, String partner, EfunHttpRequestCallback<EfunLoginBean> callback) {
        request(context, "thirdLogin", EfunLoginBean.class, callback, "thirdPlate", thirdPlate, "thirdPlateId", thirdPlateId,
                "token", token, "businessId", businessId, "advertiser", advertiser, "partner", partner);
    }

    private static <T> void request(final Context context, final String name, final Type type,
                                    final EfunHttpRequestCallback<T> callback, final String... keyValues) {
        final Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        final String preferred = EfunResConfiguration.getEfunLoginPreferredUrl(context) + name + ".shtml";
        final String spare = EfunResConfiguration.getEfunLoginSpareUrl(context) + name + ".shtml";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = HttpRequest.post(preferred, params);
                if (TextUtils.isEmpty(body)) {
                    body = HttpRequest.post(spare, params);
                }
                T result = null;
                try {
                    if (type == byte[].class) {
                        result = TextUtils.isEmpty(body) ? null : (T) Base64.decode(body, Base64.DEFAULT);
                    } else {
                        result = new Gson().fromJson(body, type);
                    }
                } catch (Exception e) {
                    EfunLogUtil.logE(name + ": " + e);
                }
                final T finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalResult == null) {
                            callback.onFailed("");
                        } else {
                            callback.onSuccess(finalResult);
                        }
                    }
                });
            }
        }).start();
    }
}

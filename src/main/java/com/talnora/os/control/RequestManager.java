/*
 * Wraps each account request of LoginService in an EfunHttpRequestCallback that reads the server
 * result code, treats "e1000" as success for most calls, and sends any other code or transport
 * failure through onFailed to a toast. When a login succeeds, the code stores the login type,
 * login count, first login type and sometimes the credentials in the "Efun.db" store. It then
 * finishes the host Activity and hands a LoginResultEntity to the login callback held by
 * ProxyManager. Third-party logins first look for a platform ID cached in "Efun.db" and run the
 * platform's own sign-in only when none is stored. They save that ID before the shared third-party
 * request. Every server request reads the adviser and partner channel names from the same store at
 * call time.
 */
package com.talnora.os.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ef.twitter.EfTwitterProxy;
import com.ef.twitter.User;
import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.google.GoogleSignIn;
import com.talnora.os.bean.MacBindInfo;
import com.talnora.os.callback.AccountExistenceCallback;
import com.talnora.os.callback.BindAccountCallback;
import com.talnora.os.callback.BindEmailCallback;
import com.talnora.os.callback.BindPhoneOrEmailCallback;
import com.talnora.os.callback.CaptchaCallback;
import com.talnora.os.callback.CaptchaPicCallback;
import com.talnora.os.callback.ChangePasswordCallback;
import com.talnora.os.callback.EsgLoginCallback;
import com.talnora.os.callback.LoginCallback;
import com.talnora.os.callback.MacHasBindCallback;
import com.talnora.os.callback.RegisterCallback;
import com.talnora.os.callback.ResetPasswordCallback;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;
import com.talnora.service.login.LoginService;
import com.talnora.service.login.entity.BindMessageBean;
import com.talnora.service.login.entity.CheckBindBean;
import com.talnora.service.login.entity.EfunBaseEntity;
import com.talnora.service.login.entity.EfunLoginBean;
import com.talnora.service.login.entity.LoginResultEntity;
import com.talnora.vk.sdk.callback.VkLoginCallback;
import com.talnora.vk.sdk.entrance.VkManager;
import com.facebook.efun.EfunFacebookProxy;

/**
 * All members are static and the class keeps no fields of its own; shared state lives in
 * "Efun.db", EfunLoginUtils and ProxyManager. Methods that finish a screen or start a platform
 * login cast the Context to Activity, so callers of those must pass an Activity.
 */
public class RequestManager {
    /********************************  mac相关  ************************************/

    /**
     * mac(设备)登录
     */
    public static void macLogin(final Context context) {
        // Device login is sent as the third-party platform "mac", with the device UUID as its ID
        // and an empty token and business ID. MAC_LOGIN makes the shared handler also raise the
        // mac login counter and remember the UUID.
        efunThirdPlatformLoginOrReg(context, "mac", EfunLocalUtil.getEfunUUid(context),
                "", "", Constants.RequestType.MAC_LOGIN);
    }

    /**
     * mac绑定efun账号
     *
     * @param efunAccount
     * @param efunPassword
     * @param callback
     */
    public static void macBindEfunAccount(final Context context, final String efunAccount, final String efunPassword,
                                          final BindAccountCallback callback) {
        // Binds with no phone and no verify code. signStr "efun" makes the success path store the
        // account name and password instead of a split phone number.
        macBindEfunAccountOrPhone(context, efunAccount, efunPassword, "", "", "", "efun", callback);
    }

    /**
     * mac绑定手机号
     *
     * @param efunAccount
     * @param efunPassword
     * @param phone
     * @param callback
     */
    public static void macBindPhone(final Context context, final String efunAccount, final String efunPassword,
                                    final String phone, final String verifyCode, final BindAccountCallback callback) {
        // signStr "phone" makes the success path split phone on "-" and store the pieces, so phone
        // must contain a hyphen; for example "86-5550100" is stored as "86", "5550100" and the
        // password.
        macBindEfunAccountOrPhone(context, efunAccount, efunPassword, "", phone, verifyCode, "phone", callback);
    }

    /**
     * 判断是否存在efun账号
     *
     * @param efunAccount
     * @param callback
     */
    public static void checkAccountExistence(final Context context, final String efunAccount, final AccountExistenceCallback callback) {
        // Only two codes count as an answer here: "eaa013" reports false and "eaa022" reports true
        // to the callback. Any other code, "e1000" included, ends in an error toast and the
        // callback is never called.
        LoginService.checkUserName(context, efunAccount, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("eaa013".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                } else if ("eaa022".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else {
                    // Calling this handler's own onFailed makes a rejected code and a transport
                    // failure end in the same toast; the same pattern is used by every request
                    // below.
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            // onCancelled is empty in every handler of this class, so a cancelled request shows
            // nothing and calls no callback.
            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 查询mac地址是否已经绑定efun账号
     *
     * @param callback
     */
    public static void checkMacHasBound(final Context context, final MacHasBindCallback callback) {
        // The device UUID is checked as a "mac" bind, together with the partner name. On "e1000"
        // the callback gets the bind flag and bound user name from the data object, so the server
        // must send data with that code.
        LoginService.checkBind(context, EfunLocalUtil.getEfunUUid(context), "mac", "", "", getPartner(context), new EfunHttpRequestCallback<EfunBaseEntity<CheckBindBean>>() {
            @Override
            public void onSuccess(EfunBaseEntity<CheckBindBean> result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    CheckBindBean data = result.getData();
                    if (callback != null) {
                        callback.onSuccess(data.isBind(), data.getUserName());
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 绑定邮箱
     *
     * @param email      邮箱
     * @param verifyCode 绑定时需要的验证码
     * @param callback
     */
    public static void bindEmail(final Context context, final String email, final String password, final String verifyCode, final String gcmResult,
                                 final BindEmailCallback callback) {
        // Email, password, verify code and gcmResult are forwarded unchanged. Only "e1000" reaches
        // the callback, which gets no data; other codes toast the server message.
        LoginService.bindEmail(context, email, password, verifyCode, gcmResult, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Shared by the two public bind methods, which always pass "" as gcmResult. Sends the device
     * UUID as a "mac" account with the target account, password, verify code and phone, plus the
     * partner and adviser names.
     */
    private static void macBindEfunAccountOrPhone(final Context context, final String efunAccount, final String efunPassword, String gcmResult,
                                                  final String phone, String verifyCode, final String signStr, final BindAccountCallback callback) {
        LoginService.bindAccount(context, EfunLocalUtil.getEfunUUid(context), "", "", efunPassword, efunAccount,
                "mac", getPartner(context), getAdviser(context), verifyCode, gcmResult, phone,
                new EfunHttpRequestCallback<EfunBaseEntity>() {
                    @Override
                    public void onSuccess(EfunBaseEntity result) {
                        // On "e1000" the local credential store, ProxyManager's MacBindInfo and
                        // the saved bind user name are all updated before the callback runs, so a
                        // callback that reads any of them already sees the new binding.
                        if ("e1000".equals(result.getCode())) {
                            //保存绑定成功的数据
                            String bindAccount = "";
                            if ("phone".equals(signStr)) {
                                bindAccount = phone;
                                // Only the first two pieces of the split are stored; "86-555-0100"
                                // would keep "86" and "555". The remember flag is false here.
                                String[] split = bindAccount.split("-");
                                EfunHelper.savePhoneValuesByEfunDES(context, new String[]{split[0], split[1], efunPassword}, false);
                            } else {
                                bindAccount = efunAccount;
                                EfunHelper.saveValuesByEfunDES(context, new String[]{efunAccount, efunPassword}, false);
                            }
                            // For a phone bind bindAccount is the phone string as passed, hyphen
                            // included; otherwise it is the account name.
                            MacBindInfo macBindInfo = new MacBindInfo(bindAccount, true); //绑定成功
                            ProxyManager.getInstance().setMacBindInfo(macBindInfo);        //绑定成功之后刷新绑定信息
                            EfunLoginUtils.getInstance().saveBindUserName(context, bindAccount);
                            if (callback != null) {
                                callback.onSuccess(efunPassword);
                            }
                        } else {
                            onFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        showErrorToast(context, error);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * 重置密码
     *
     * @param callback
     */
    public static void efunResetPassword(final Context context, final String account, final String password, final String verifyCode, final String callBackUrl,
                                         final ResetPasswordCallback callback) {
        // Only the account, new password and verify code go to the server. On "e1000" the new
        // password is passed back so the caller can use it, for example to log in again.
        LoginService.changePasswordByCaptcha(context, account, password, verifyCode, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess(password);
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 请求修改密码的验证码
     *
     * @param phone
     */
    public static void updatePasswordVerifyCode(final Context context, String efunAccount, String phone, final CaptchaCallback callback) {
        // Asks the server to send a password-change code for the given account and phone. Success
        // carries no data, so the callback only signals that the server answered "e1000".
        LoginService.updatePasswordVerifyCode(context, efunAccount, phone, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 验证邮箱验证码是否正确
     *
     * @param code
     */
    public static void authEmailVerifyCode(final Context context, String email, String code, final CaptchaCallback callback) {
        // Same single-code check as the other verify requests: "e1000" calls onSuccess, and any
        // other code toasts the server message.
        LoginService.authEmailVerifyCode(context, email, code, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 验证短信验证码是否正确
     *
     * @param code
     */
    public static void authPhoneVerifyCode(final Context context, String efunAccount, String code, final CaptchaCallback callback) {
        // Checks the SMS code against the account name rather than a phone number; the result
        // handling matches authEmailVerifyCode.
        LoginService.authPhoneVerifyCode(context, efunAccount, code, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 注册验证码
     *
     * @param account
     * @param phone
     * @param callback
     */
    public static void registerVerifyCode(final Context context, final String account, String phone, String gcmResult, final CaptchaCallback callback) {
        // Requests a registration code for the account and phone, passing gcmResult; the callback
        // is called only on "e1000".
        LoginService.registerVerifyCode(context, account, phone, gcmResult, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 获取账号绑定的邮箱和手机号
     *
     * @param callback
     */
    public static void checkAccountBindEmailOrPhone(final Context context, final String userName, final BindPhoneOrEmailCallback callback) {
        // Null email or phone from the server become "", so callers such as the esg login paths
        // can test them with TextUtils.isEmpty. A failed lookup only toasts, so the callback never
        // hears of it.
        LoginService.getUserInfoByUsername(context, userName, new EfunHttpRequestCallback<EfunBaseEntity<BindMessageBean>>() {
            @Override
            public void onSuccess(EfunBaseEntity<BindMessageBean> result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    String email = result.getData().getEmail();
                    String telephone = result.getData().getTelephone();
                    if (callback != null) {
                        callback.onSuccess(email == null ? "" : email, telephone == null ? "" : telephone);
                    }
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * efun账号注册
     *
     * @param efunAccount
     * @param efunPassword
     */
    public static void efunRegister(final Context context, final String efunAccount, final String efunPassword
            , final String gcmResult, final RegisterCallback callback) {
        // Registers with an empty phone and phone code, which makes this the plain account route;
        // adviser and partner names are read from "Efun.db" at call time.
        LoginService.register(context, efunAccount, efunPassword, "", getAdviser(context), getPartner(context), "", "", gcmResult, new EfunHttpRequestCallback<EfunLoginBean>() {
            @Override
            public void onSuccess(EfunLoginBean result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    // All local writes finish before the result entity is built: login type
                    // "efun", the login count, the credentials with remember flag false, and the
                    // first login type.
                    saveLoginType(context, "efun");              //存储账号登录的方式
                    EfunLoginUtils.getInstance().saveLoginCount(context);
                    EfunHelper.saveValuesByEfunDES(context, new String[]{efunAccount, efunPassword}, false);
                    recordFirstLoginType(context, "efun");
                    EfunLoginBean.LoginSessionToken loginSessionToken = result.getData();

                    // Builds the result the caller uses to finish login itself. Unlike efunLogin,
                    // this path neither finishes the Activity nor calls ProxyManager's callback,
                    // and the third-party ID is "".
                    LoginResultEntity data = new LoginResultEntity();        //回调执行登录
                    data.setSessionToken(loginSessionToken.getSessionToken());
                    data.setCode(result.getCode());
                    data.setMessage(result.getMessage());
                    data.setStatus(loginSessionToken.getStatus());
                    data.setEvent(loginSessionToken.getEvent());
                    data.setThirdPlateId("");
                    data.setLoginType("efun");
                    // The callback is used without a null check here and in the captcha branch, so
                    // callers must pass one.
                    callback.onSuccess(data);
                } else if ("eaa058".equals(code)) {
                    onFailed(message);
                    callback.onNeedCaptcha();
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 手机注册
     *
     * @param phone
     * @param password
     */
    public static void phoneRegister(final Context context, final String phone, final String password, String phoneCode,
                                     final String gcmResult, final RegisterCallback callback) {
        // The account is left empty and the phone with its code fills the phone fields. The type
        // is saved as "phonelogin", which saveLoginType stores as "efun" with the phone flag set.
        LoginService.register(context, "", password, "", getAdviser(context), getPartner(context),
                phone, phoneCode, gcmResult, new EfunHttpRequestCallback<EfunLoginBean>() {
                    @Override
                    public void onSuccess(EfunLoginBean result) {
                        String code = result.getCode();
                        String message = result.getMessage();
                        if ("e1000".equals(code)) {
                            saveLoginType(context, "phonelogin");              //存储账号登录的方式
                            EfunLoginUtils.getInstance().saveLoginCount(context);
                            // phone must contain a hyphen; the first two pieces and the password
                            // are stored with remember flag false.
                            String[] splitPhone = phone.split("-");
                            EfunHelper.savePhoneValuesByEfunDES(context, new String[]{splitPhone[0], splitPhone[1], password}, false);
                            recordFirstLoginType(context, "phonelogin");
                            EfunLoginBean.LoginSessionToken loginSessionToken = result.getData();

                            LoginResultEntity data = new LoginResultEntity();        //回调执行登录
                            data.setSessionToken(loginSessionToken.getSessionToken());
                            data.setCode(result.getCode());
                            data.setMessage(result.getMessage());
                            data.setStatus(loginSessionToken.getStatus());
                            data.setEvent(loginSessionToken.getEvent());
                            data.setThirdPlateId("");
                            data.setLoginType("phonelogin");

                            callback.onSuccess(data);
                        } else if ("eaa058".equals(code)) {
                            onFailed(message);
                            callback.onNeedCaptcha();
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        showErrorToast(context, error);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * efun账号登陆
     */
    public static void efunLogin(final Context context, final String efunAccount, final String efunPassword,
                                 String gcmResult, final String esgLoginToken, final boolean isSaveAccount, final LoginCallback callback) {
        // Sends the esg token and gcmResult along with the credentials; on success isSaveAccount
        // becomes the remember flag of the credential store.
        LoginService.login(context, efunAccount, efunPassword, gcmResult, esgLoginToken, getAdviser(context), getPartner(context),
                new EfunHttpRequestCallback<EfunLoginBean>() {
                    @Override
                    public void onSuccess(EfunLoginBean result) {
                        String code = result.getCode();
                        String message = result.getMessage();
                        if ("e1000".equals(code)) {
                            saveLoginType(context, "efun");              //存储账号登录的方式
                            EfunHelper.saveValuesByEfunDES(context, new String[]{efunAccount, efunPassword}, isSaveAccount);
                            recordFirstLoginType(context, "efun");
                            EfunLoginUtils.getInstance().saveLoginCount(context);

                            ((Activity) context).finish();
                            // The host Activity is finished before the session result reaches
                            // ProxyManager's login callback. On this path the LoginCallback passed
                            // in gets only onNeedCaptcha and never onSuccess.
                            EfunLoginBean.LoginSessionToken loginSessionToken = result.getData();
                            callFinishLoginCallback(loginSessionToken.getSessionToken(), "", loginSessionToken.getStatus(),
                                    "efun", loginSessionToken.getEvent(), result.getCode(), result.getMessage());
                        } else if ("eaa058".equals(code)) {
                            onFailed(message);
                            callback.onNeedCaptcha();
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        showErrorToast(context, error);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * 实名组登录
     *
     * @param efunAccount
     * @param efunPassword
     * @param gcmResult
     * @param esgLoginToken
     * @param isSaveAccount
     * @param callback
     */
    public static void esgEfunLogin(final Context context, final String efunAccount, final String efunPassword,
                                    final String gcmResult, final String esgLoginToken, final boolean isSaveAccount,
                                    final EsgLoginCallback callback) {
        // In esg mode the account must have a bound email: an empty email calls onNeedEmail and
        // stops, otherwise the normal login runs. Outside esg mode the login runs at once.
        // EsgLoginCallback is passed where a LoginCallback is expected, so it must be one.
        if (ProxyManager.getInstance().isEsg()) {
            checkAccountBindEmailOrPhone(context, efunAccount, new BindPhoneOrEmailCallback() {
                @Override
                public void onSuccess(String efunEmail, String bindPhone) {
                    // If the email lookup fails it only toasts inside
                    // checkAccountBindEmailOrPhone, so neither onNeedEmail nor the login follows.
                    if (TextUtils.isEmpty(efunEmail)) {
                        callback.onNeedEmail();
                    } else {
                        efunLogin(context, efunAccount, efunPassword, gcmResult, esgLoginToken, isSaveAccount, callback);
                    }
                }
            });
        } else {
            efunLogin(context, efunAccount, efunPassword, gcmResult, esgLoginToken, isSaveAccount, callback);
        }
    }

    /**
     * 手机登陆
     *
     * @param phone
     * @param password
     */
    public static void efunPhoneLogin(final Context context, final String phone, final String password, final String gcmResult,
                                      final String esgLoginToken, final boolean isSaveAccount, final LoginCallback callback) {
        // Uses the same login request as efunLogin, with the phone string sent as the account
        // name.
        LoginService.login(context, phone, password, gcmResult, esgLoginToken, getAdviser(context), getPartner(context),
                new EfunHttpRequestCallback<EfunLoginBean>() {
                    @Override
                    public void onSuccess(EfunLoginBean result) {
                        String code = result.getCode();
                        String message = result.getMessage();
                        if ("e1000".equals(code)) {
                            saveLoginType(context, "phonelogin");              //存储账号登录的方式
                            recordFirstLoginType(context, "phonelogin");
                            EfunLoginUtils.getInstance().saveLoginCount(context);
                            // The stored phone is split on "-" as in phoneRegister; isSaveAccount
                            // decides whether the credentials are kept as remembered.
                            String[] splitPhone = phone.split("-");
                            EfunHelper.savePhoneValuesByEfunDES(context, new String[]{splitPhone[0], splitPhone[1], password}, isSaveAccount);
                            ((Activity) context).finish();
                            // Unlike efunLogin, this path calls the caller's onSuccess after
                            // finishing the Activity and before ProxyManager's callback receives
                            // the session result.
                            callback.onSuccess();
                            EfunLoginBean.LoginSessionToken data = result.getData();
                            callFinishLoginCallback(data.getSessionToken(), "", data.getStatus(), "phonelogin", data.getEvent(), result.getCode(), result.getMessage());
                        } else if ("eaa058".equals(code)) {
                            // Here the captcha request comes before the toast, the reverse of the
                            // order used by the other routes.
                            callback.onNeedCaptcha();
                            onFailed(message);
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        showErrorToast(context, error);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * 手机登录-实名组
     *
     * @param efunAccount
     * @param efunPassword
     * @param gcmResult
     * @param esgLoginToken
     * @param isSaveAccount
     * @param callback
     */
    public static void esgEfunPhoneLogin(final Context context, final String efunAccount, final String efunPassword,
                                         final String gcmResult, final String esgLoginToken, final boolean isSaveAccount, final EsgLoginCallback callback) {
        // Same esg gate as esgEfunLogin: the email lookup uses the name passed in, and the phone
        // login is the follow-up.
        if (ProxyManager.getInstance().isEsg()) {
            checkAccountBindEmailOrPhone(context, efunAccount, new BindPhoneOrEmailCallback() {
                @Override
                public void onSuccess(String efunEmail, String bindPhone) {
                    if (TextUtils.isEmpty(efunEmail)) {
                        callback.onNeedEmail();
                    } else {
                        efunPhoneLogin(context, efunAccount, efunPassword, gcmResult, esgLoginToken, isSaveAccount, callback);
                    }
                }
            });
        } else {
            efunPhoneLogin(context, efunAccount, efunPassword, gcmResult, esgLoginToken, isSaveAccount, callback);
        }
    }

    /**
     * 修改密码
     *
     * @param efunAccount
     * @param newPassword
     * @param verifyCode
     */
    public static void efunChangePassword(final Context context, final String efunAccount, final String oldPassword, final String newPassword,
                                          String verifyCode, final ChangePasswordCallback callback) {
        // Sends the account with the old and new passwords and hands the new password back on
        // "e1000". A rejected code calls showErrorToast directly instead of onFailed, with the
        // same visible result.
        LoginService.changePassword(context, efunAccount, oldPassword, newPassword, new EfunHttpRequestCallback<EfunBaseEntity>() {
            @Override
            public void onSuccess(EfunBaseEntity result) {
                String code = result.getCode();
                String message = result.getMessage();
                if ("e1000".equals(code)) {
                    if (callback != null) {
                        callback.onSuccess(newPassword);
                    }
                } else {
                    showErrorToast(context, message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 请求验证码图片
     */
    public static void getCaptcha(final Context context, String loginAccount, final CaptchaPicCallback callback) {
        // The image bytes come back with no result-code check and are passed as they are to the
        // callback, if one is given.
        LoginService.getCaptcha(context, loginAccount, new EfunHttpRequestCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }


    /**
     * Google第三方登录
     */
    public static void googleLogin(final Context context, GoogleSignIn googleSignIn) {
        // A missing GoogleSignIn is only logged; no toast or callback reports it.
        if (googleSignIn == null) {
            EfunLogUtil.logE("googleSignIn = null");
            return;
        }

        // A stored google_id skips the Google sign-in screen and logs in with the cached ID at
        // once. Only a successful sign-in stores the ID, so the sign-in screen runs only until the
        // first success.
        String googleId = EfunDatabase.getSimpleString(context, "Efun.db", "google_id");
        if (!TextUtils.isEmpty(googleId)) {
            efunThirdPlatformLoginOrReg(context, "google", googleId, "", "", Constants.RequestType.GOOGLE_LOGIN);
        } else {
            googleSignIn.startSignIn(new GoogleSignIn.GoogleSignInCallBack() {
                @Override
                public void success(String googleId, String accessToken, String email) {
                    EfunLogUtil.logI("google login success, googleId = " + googleId);
                    // The ID is saved before the server request, so the next call takes the cached
                    // path even if this request then fails.
                    EfunDatabase.saveSimpleInfo(context, "Efun.db", "google_id", googleId);
                    efunThirdPlatformLoginOrReg(context, "google", googleId, "", "", Constants.RequestType.GOOGLE_LOGIN);
                }

                @Override
                public void failure() {
                    // The failure text is fixed and not looked up by SDK language, unlike the
                    // Facebook messages.
                    Toast.makeText(context, "google login fail! please contact GM", Toast.LENGTH_LONG).show();
                    Log.e("efun", "google login fail!");
                }
            });
        }
    }

    /**
     * Facebook第三方登录
     *
     * @param efunFacebookProxy
     */
    public static void facebookLogin(final Context context, final EfunFacebookProxy efunFacebookProxy) {
        if (efunFacebookProxy == null) {
            EfunLogUtil.logE("efunFacebookProxy = null");
            return;
        }

        // Facebook reuses the cache only when fb_id and the business IDs are both stored. The
        // business token is read from "FB_TOKEN_FOR_BUSINESS" and is sent as found, even when
        // empty.
        String veryFacebookId = EfunDatabase.getSimpleString(context, "Efun.db", "fb_id");
        String facebookBusinessId = EfunDatabase.getSimpleString(context, "Efun.db", "facebook_business_ids");
        String fb_token_for_business = EfunDatabase.getSimpleString(context, "Efun.db", "FB_TOKEN_FOR_BUSINESS");

        if (!TextUtils.isEmpty(veryFacebookId) && !TextUtils.isEmpty(facebookBusinessId)) {
            efunThirdPlatformLoginOrReg(context, "fb", veryFacebookId, fb_token_for_business, facebookBusinessId, Constants.RequestType.FACEBOOK_LOGIN);
        } else {
            efunFacebookProxy.fbLogin((Activity) context, new EfunFacebookProxy.EfunFbLoginCallBack() {
                @Override
                public void onSuccess(final EfunFacebookProxy.User user) {
                    EfunLogUtil.logI("fb login success, fbUserId=" + user.getUserId());
                    // A fresh login needs a second step, the business ID request. Both IDs are
                    // saved and the server request is made only when that step succeeds.
                    efunFacebookProxy.requestBusinessId((Activity) context, new EfunFacebookProxy.EfunFbBusinessIdCallBack() {
                        @Override
                        public void onSuccess(String businessId) {
                            Log.i("efun", "facebook:Success Login get businessId");
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "facebook_business_ids", businessId);
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "fb_id", user.getUserId());

                            String userId = user.getUserId();
                            // The token is read from the store again after the Facebook login and
                            // is not taken from the value read before it.
                            String fb_token_for_business1 = EfunDatabase.getSimpleString(context, "Efun.db", "FB_TOKEN_FOR_BUSINESS");
                            efunThirdPlatformLoginOrReg(context, "fb", userId, fb_token_for_business1, businessId,
                                    Constants.RequestType.FACEBOOK_LOGIN);
                        }

                        @Override
                        public void onError() {
                            toast(context, "toast_facebook_login_Error");
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    // A Facebook error, a cancel and a failed business ID request all show the
                    // same localized message.
                    toast(context, "toast_facebook_login_Error");
                }

                @Override
                public void onCancel() {
                    toast(context, "toast_facebook_login_Error");
                }
            });
        }
    }

    /**
     * Twitter第三方登录
     */
    public static void twitterLogin(final Context context, final EfTwitterProxy efTwitterProxy) {
        if (efTwitterProxy == null) {
            EfunLogUtil.logE(" EfunLogUtil.logE(efTwitterProxy = null");
            return;
        }

        // Twitter reuses twitter_id when one is stored; otherwise it runs the Twitter login first.
        final String veryTwitterId = EfunDatabase.getSimpleString(context, "Efun.db", "twitter_id");
        if (!TextUtils.isEmpty(veryTwitterId)) {
            efunThirdPlatformLoginOrReg(context, "twitter", veryTwitterId, "", "", Constants.RequestType.TWITTER_LOGIN);
        } else {
            efTwitterProxy.loginWithTwitter((Activity) context, new EfTwitterProxy.TwitterCallback() {
                @Override
                public void success(User user) {

                    EfunLogUtil.logI("twitter login success, twitterId=" + user.getId());
                    // The numeric user ID is turned into a string by concatenation before it is
                    // cached and sent.
                    String twitterId = user.getId() + "";
                    EfunDatabase.saveSimpleInfo(context, "Efun.db", "twitter_id", twitterId);
                    efunThirdPlatformLoginOrReg(context, "twitter", twitterId, "", "", Constants.RequestType.TWITTER_LOGIN);
                }

                @Override
                public void failure(String errorMessage) {
                    // The platform's error text is shown as it is, for a long duration.
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /***
     * VK登录
     *
     * @param context
     */
    public static void vkLogin(final Context context) {
        // VK follows the same cache-then-login pattern under the key "vk_id", and the ID is stored
        // before the server request.
        String vkId = EfunDatabase.getSimpleString(context, "Efun.db", "vk_id");
        if (!TextUtils.isEmpty(vkId)) {
            efunThirdPlatformLoginOrReg(context, "vk", vkId, "", "", Constants.RequestType.VK_LOGIN);
        } else {
            VkManager.getInstance().vkLogin((Activity) context, new VkLoginCallback() {
                @Override
                public void loginCallback(String vkId) {
                    EfunDatabase.saveSimpleInfo(context, "Efun.db", "vk_id", vkId);
                    efunThirdPlatformLoginOrReg(context, "vk", vkId, "", "", Constants.RequestType.VK_LOGIN);
                }
            });
        }
    }


    public static void toast(Context context, String key) {
        // The key gets the SDK language prefix; with language "en", "toast_facebook_login_Error"
        // reads the string resource "en_toast_facebook_login_Error".
        String key_ = getResourceByLanguage(context, key);
        Toast.makeText(context, key_, Toast.LENGTH_LONG).show();
    }

    private static void showErrorToast(Context context, String error) {
        int duration = Toast.LENGTH_SHORT;
        String errorMessage = "";
        // An empty or null error falls back to the localized "notify_internet_time_out" string;
        // any other text is shown as received, for a short duration.
        if (TextUtils.isEmpty(error)) {
            errorMessage = getResourceByLanguage(context, "notify_internet_time_out");
        } else {
            errorMessage = error;
        }
        Toast.makeText(context, errorMessage, duration).show();
    }

    /**
     * Packs the session result for the app-level callback held by ProxyManager. When none is
     * registered the result is only logged and goes nowhere, so that callback must be set before a
     * login starts.
     */
    private static void callFinishLoginCallback(String tokenId, String thirdPlateId,
                                                String status, String loginType, String event, String code, String message) {
        LoginResultEntity data = new LoginResultEntity();
        data.setLoginType(loginType);
        data.setSessionToken(tokenId);
        data.setThirdPlateId(thirdPlateId);
        data.setStatus(status);
        data.setEvent(event);
        data.setCode(code);
        data.setMessage(message);
        if (ProxyManager.getInstance().getLoginCallback() != null) {
            ProxyManager.getInstance().getLoginCallback().onSuccess(data);
        } else {
            EfunLogUtil.logE("ProxyManager.getInstance().getLoginCallback() is null");
        }
    }

    /**
     * Common request for device and third-party logins: platform name, platform ID, optional token
     * and business ID, plus adviser and partner. loginType only chooses the mac extras; the stored
     * login type comes from thirdPlate.
     */
    private static void efunThirdPlatformLoginOrReg(final Context context, final String thirdPlate, final String thirdPlateId,
                                                    String token, String businessId, final int loginType) {
        LoginService.thirdLogin(context, thirdPlate, thirdPlateId, token, businessId, getAdviser(context), getPartner(context), new EfunHttpRequestCallback<EfunLoginBean>() {
            @Override
            public void onSuccess(EfunLoginBean result) {
                String code = result.getCode();
                String message = result.getMessage();

                if ("e1000".equals(code)) {
                    // 1 表示mac登录
                    if (loginType == Constants.RequestType.MAC_LOGIN) {
                        // For device logins the stored counter goes up by one, so a stored 2
                        // becomes 3, and the UUID is kept as efun_mac_userid.
                        int macLoginCount = EfunDatabase.getSimpleInteger(context, "Efun.db", "mac_login_count");
                        EfunDatabase.saveSimpleInteger(context, "Efun.db", "mac_login_count", macLoginCount + 1);
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "efun_mac_userid", thirdPlateId);
                    }

                    // thirdPlate, such as "fb" or "mac", is saved as the current login type and,
                    // when none is stored yet, as the first login type.
                    saveLoginType(context, thirdPlate);              //登录成功结束之后保存登录的方式
                    EfunLoginUtils.getInstance().saveLoginCount(context);
                    recordFirstLoginType(context, thirdPlate);

                    ((Activity) context).finish();
                    // The Activity is already finished when the callback runs, and the session
                    // data must be present whenever the code is "e1000".
                    EfunLoginBean.LoginSessionToken myData = result.getData();
                    callFinishLoginCallback(myData.getSessionToken(), thirdPlateId, myData.getStatus(), thirdPlate, myData.getEvent(), result.getCode(), result.getMessage());
                } else {
                    onFailed(message);
                }
            }

            @Override
            public void onFailed(String error) {
                showErrorToast(context, error);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**************************    存储  **************************/
    /**
     * 存储登录方式，手机登录记为efun并标记is_phone_login
     */
    private static void saveLoginType(Context context, String loginType) {
        // The phone flag is reset to false first, so a login by another route clears a flag left
        // by an earlier phone login. "phonelogin" sets it to true and is stored as "efun";
        // "google" leaves it false and is stored as "google".
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "is_phone_login", false);
        if (loginType.equals("phonelogin")) {
            EfunDatabase.saveSimpleInfo(context, "Efun.db", "is_phone_login", true);
            loginType = "efun";
        }
        EfunResConfiguration.storeLoginType(context, loginType);
    }

    //记录首次登录方式
    private static void recordFirstLoginType(Context context, String loginType) {
        // Writes only when nothing is stored, so the first successful route stays: after "mac" and
        // then "efun", the value remains "mac".
        String first_login_type = EfunDatabase.getSimpleString(context, "Efun.db", "first_login_type");
        if (TextUtils.isEmpty(first_login_type)) {
            EfunDatabase.saveSimpleInfo(context, "Efun.db", "first_login_type", loginType);
        }
    }

    /**
     * 按SDK语言加前缀查找字符串资源
     * */
    private static String getResourceByLanguage(Context context, String value){
        // The prefix is the lower-case SDK language; when none is set, the bare key is looked up.
        String language = EfunResConfiguration.getSDKLanguageLower(context);
        String key_ = "";
        if(!TextUtils.isEmpty(language)){
            key_=language+"_"+value;
        }else{
            key_ = value;
        }
        return EfunResourceUtil.findStringByName(context,key_);
    }

    /*************************** 配制渠道相关  *****************************/
    private static String getAdviser(Context context){
        // The adviser and partner names are read again on every request, so a change to the stored
        // names applies to the next request.
        return EfunDatabase.getSimpleString(context, "Efun.db", "ADS_ADVERTISERS_NAME");
    }

    private static String getPartner(Context context){
        return EfunDatabase.getSimpleString(context, "Efun.db", "ADS_PARTNER_NAME");
    }
}

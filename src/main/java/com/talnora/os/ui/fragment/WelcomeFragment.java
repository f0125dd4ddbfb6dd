/*
 * Reads a login type from the arguments, shows a greeting built from the saved account data for
 * that type, and starts a 4 s timer whose finish calls loginProcessor. The login button cancels
 * the timer and calls loginProcessor at once; the switch button cancels it, clears the stored
 * login status and third-party ids, signs out of VK or Facebook where relevant and opens the index
 * page. loginProcessor relies on the loginType field that initViews sets, so it must run only
 * after initViews. It logs in again with saved credentials and access token for account or phone
 * logins, starts the matching SDK login for social types, and returns to the index page for the
 * "mac" type or any unknown type.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.callback.EsgLoginCallback;
import com.talnora.os.callback.WelcomeCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.WelcomeView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;
import com.talnora.os.utils.ThirdSdkUtil;
import com.talnora.os.utils.TimerCount;
import com.talnora.vk.sdk.entrance.VkManager;
import com.facebook.efun.EfunFacebookProxy;

/**
 * Greets the user by the last login type and logs in again with it after a 4 s countdown, unless
 * the user logs in at once, switches account or leaves the page.
 */
public class WelcomeFragment extends BaseFragment {

    private WelcomeView welcomeView;
    /**
     * The empty default keeps loginType non-null when no arguments arrive, because a switch on a
     * null String throws NullPointerException.
     */
    private String loginType = "";
    private TimerCount countDownTimer;

    @Override
    protected View getContentView() {
        return new WelcomeView(mContext);
    }

    @Override
    protected void initViews() {
        welcomeView = (WelcomeView) mView;

        String tvWelcomeText = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives "", which reaches the default branch of the switch, as a missing
            // bundle does.
            loginType = bundle.getString("loginType", "");
        }
        // "fb" has no case of its own, so it reaches default and is shown as "facebook"; other
        // unlisted types such as "twitter", "vk" or "google" are shown by their raw type text.
        switch (loginType) {
            case "efun":
                String[] account = EfunHelper.getSavedEfunInfo(mContext);
                tvWelcomeText = String.format(EfunHelper.getString(mContext, "welcome_member"), account[0]);
                break;
            case "phonelogin":
                String[] phoneNum = EfunHelper.getSavedPhoneInfo(mContext);
                // The phone is shown as code-number, the same shape loginProcessor rebuilds as the
                // login account.
                tvWelcomeText = String.format(EfunHelper.getString(mContext, "welcome_member"), phoneNum[0] + "-" + phoneNum[1]);
                break;
            case "mac":
                String efunId = EfunResConfiguration.getCurrentEfunUserId(mContext);
                tvWelcomeText = String.format(EfunHelper.getString(mContext, "welcome_visitor"), efunId);
                break;
            default:
                String uid = EfunResConfiguration.getCurrentEfunUserId(mContext);
                if ("fb".equals(loginType)) {
                    tvWelcomeText = String.format(EfunHelper.getString(mContext, "welcome_third_user"), "facebook", uid);
                } else {
                    tvWelcomeText = String.format(EfunHelper.getString(mContext, "welcome_third_user"), loginType, uid);
                }
                break;
        }

        welcomeView.getTvWelcome().setText(tvWelcomeText);

        // log in automatically once the countdown ends
        countDownTimer = new TimerCount(4000, 1000, welcomeView.getTvCountdown(), new WelcomeCallback() {
            @Override
            public void onFinish() {
                loginProcessor();
            }
        });
        // The timer counts 4000 ms in 1000 ms steps on the countdown text, and its onFinish leads
        // to the automatic login.
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onFinish from starting a login and fragment changes after this view has
        // been torn down.
        countDownTimer.cancel();
    }

    @Override
    protected void initListeners() {
        welcomeView.getBtnLogin().setOnClickListener(this);
        welcomeView.getBtnSwitch().setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == welcomeView.getBtnLogin()) {
            // Cancelling first keeps onFinish from running loginProcessor a second time after the
            // manual login.
            countDownTimer.cancel();
            loginProcessor();
        } else if (v == welcomeView.getBtnSwitch()) {
            countDownTimer.cancel();
            // Marking the user logged out and blanking the four third-party ids keeps the next
            // launch from greeting or logging in with the old account.
            EfunDatabase.saveSimpleInteger(mContext, "Efun.db", "login_status", Constants.LoginStatus.HAS_LOGINOUT);
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "vk_id", "");
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "twitter_id", "");
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "fb_id", "");
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "google_id", "");
            if (ThirdSdkUtil.hasVk(mContext)) {
                VkManager.getInstance().vkLoginOut();
            }
            if ("fb".equals(EfunHelper.getNativeLoginType(mContext))) {
                // The cast requires mContext to be an Activity; this sign-out runs only when the
                // saved native login type is "fb".
                new EfunFacebookProxy(mContext).fbLogout((Activity) mContext);
            }
            startFragment(new IndexFragment(), "index_fragment");
        }
    }

    /**
     * Dispatches on loginType, which initViews must already have set, and is reached either when
     * the timer finishes or through the login button.
     */
    private void loginProcessor() {
        switch (loginType) {
            case "efun":
                String[] efunInfo = EfunHelper.getSavedEfunInfo(mContext);
                final String efunAccount = efunInfo[0];
                String efunPassword = efunInfo[1];
                // The saved access token is sent with the stored account and password; a captcha
                // demand sends the user back to the index page instead.
                String accessToken = EfunResConfiguration.getAccessToken(mContext);
                boolean isRememberPwd = EfunLoginUtils.getInstance().isRememberEfPassword(mContext);
                RequestManager.esgEfunLogin(mContext, efunAccount, efunPassword, "", accessToken, isRememberPwd, new EsgLoginCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onNeedCaptcha() {
                        EfunLogUtil.logD("accessToken login failed");
                        startFragment(new IndexFragment(), "index_fragment");
                    }

                    @Override
                    public void onNeedEmail() {
                        EfunLogUtil.logD("esg login failed");
                        startFragment(new IndexFragment(), "index_fragment");
                        Bundle bundle = new Bundle();
                        bundle.putString("account", efunAccount);
                        // The index page is started before email binding, so leaving the bind
                        // screen falls back to the index.
                        startFragment(new BindEmailFragment(), "bind_email_fragment", bundle);
                    }
                });
                break;
            case "phonelogin":
                String[] phoneNum = EfunHelper.getSavedPhoneInfo(mContext);
                // The saved values are read as code, number and password, the same layout
                // PhoneUpgradeFragment stores after a bind.
                final String account = phoneNum[0] + "-" + phoneNum[1];
                String password = phoneNum[2];
                String access = EfunResConfiguration.getAccessToken(mContext);
                boolean isRememberPassword = EfunLoginUtils.getInstance().isRememberPhonePassword(mContext);
                RequestManager.esgEfunPhoneLogin(mContext, account, password, "", access, isRememberPassword, new EsgLoginCallback() {
                    @Override
                    public void onSuccess() {
                        EfunLogUtil.logD("accessToken login success");
                    }

                    @Override
                    public void onNeedCaptcha() {
                        EfunLogUtil.logD("accessToken login failed");
                        startFragment(new IndexFragment(), "index_fragment");
                    }

                    @Override
                    public void onNeedEmail() {
                        EfunLogUtil.logD("esg login failed");
                        startFragment(new IndexFragment(), "index_fragment");
                        Bundle bundle = new Bundle();
                        bundle.putString("account", account);
                        startFragment(new BindEmailFragment(), "bind_email_fragment", bundle);
                    }
                });
                break;
            case "mac":
                // The "mac" type does not log in here; it hands the type to IndexFragment through
                // the arguments.
                Bundle bundle = new Bundle();
                bundle.putString("loginType", loginType);
                startFragment(new IndexFragment(), "index_fragment", bundle);
                break;
            case "twitter":
                RequestManager.twitterLogin(mContext, ProxyManager.getInstance().getEfTwitterProxy());
                break;
            case "fb":
                RequestManager.facebookLogin(mContext, ProxyManager.getInstance().getEfunFacebookProxy());
                break;
            case "vk":
                RequestManager.vkLogin(mContext);
                break;
            case "google":
                RequestManager.googleLogin(mContext, ProxyManager.getInstance().getGoogleSignIn());
                break;
            default:
                // An empty loginType from missing arguments also ends here, sending the user to
                // the index page.
                EfunLogUtil.logE("can not identify loginType =" + loginType);
                startFragment(new IndexFragment(), "index_fragment");
        }
    }
}

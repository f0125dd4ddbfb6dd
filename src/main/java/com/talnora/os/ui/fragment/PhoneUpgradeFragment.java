/*
 * Lets a user attach a phone number to the current account, using an SMS verification code and a
 * new password, and then offers to log in with that phone at once. getContentView reads the
 * arguments, initViews refills the inputs and resumes any unfinished code countdown, and onClick
 * handles every button. onDestroyView saves the countdown's remaining time and the typed text, so
 * a recreated view can pick up where the old one stopped. A successful bind stores the phone login
 * type and phone values that WelcomeFragment later reads for automatic login.
 */
package com.talnora.os.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.os.callback.BindAccountCallback;
import com.talnora.os.callback.CaptchaCallback;
import com.talnora.os.callback.EsgLoginCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.PhoneUpgradeView;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;
import com.talnora.os.utils.TimerCount;

public class PhoneUpgradeFragment extends BaseFragment {

    private PhoneUpgradeView phoneUpgradeView;

    /**
     * Holds the typed verification code at index 0 and password at index 1 between onDestroyView
     * and the next initViews, so the inputs survive while this fragment instance is reused.
     */
    private String[] values = new String[2];

    private int sign;
    private String phoneNum, uid;
    private TimerCount countDownTimer;

    @Override
    protected View getContentView() {
        // sign stays 0 when there are no arguments and becomes -1 when arguments exist without the
        // key; the view receives it either way.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sign = bundle.getInt("sign", -1);
            phoneNum = bundle.getString("account");
            uid = bundle.getString("uid");
        }
        return new PhoneUpgradeView(mContext, sign, uid);
    }

    @Override
    protected void initViews() {
        phoneUpgradeView = (PhoneUpgradeView) mView;
        phoneUpgradeView.getEtVercode().setText(values[0]);
        phoneUpgradeView.getEtPassword().setText(values[1]);

        long leftTime = EfunDatabase.getSimpleLong(mContext, "Efun.db", "phone_register_left_time");
        long currentTime = EfunDatabase.getSimpleLong(mContext, "Efun.db", "phone_register_current_time");
        // negative when the previous verification code countdown has not run out yet
        long gapTime = System.currentTimeMillis() - currentTime - leftTime;
        // Example: 30000 ms left was saved at time T and the view reopens at T+10000, so gapTime =
        // 10000 - 30000 = -20000 and the countdown resumes with 20 s on the code button.
        if (gapTime < 0) {
            countDownTimer = new TimerCount(Math.abs(gapTime), 1000, phoneUpgradeView.getBtnVercode());
            countDownTimer.start();
        }
    }

    @Override
    protected void initListeners() {
        if (phoneUpgradeView.getIvAgree() != null) {
            phoneUpgradeView.getIvAgree().setOnClickListener(this);
            phoneUpgradeView.getTvAgreement().setOnClickListener(this);
        }
        phoneUpgradeView.getBtnVercode().setOnClickListener(this);
        phoneUpgradeView.getBtnProblem().setOnClickListener(this);
        phoneUpgradeView.getBtnRegister().setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == phoneUpgradeView.getBtnVercode()) {
            // A countdown starts only on success, which keeps the button disabled for 60 s before
            // another code can be requested.
            RequestManager.registerVerifyCode(mContext, "phone", phoneNum, "", new CaptchaCallback() {
                @Override
                public void onSuccess() {
                    countDownTimer = new TimerCount(60000, 1000, phoneUpgradeView.getBtnVercode());
                    countDownTimer.start();
                }
            });
        } else if (v == phoneUpgradeView.getBtnRegister()) {
            // Only the code is trimmed, so spaces typed in the password count toward the emptiness
            // and rule checks.
            String vercode = phoneUpgradeView.getEtVercode().getText().toString().trim();
            String password = phoneUpgradeView.getEtPassword().getText().toString();
            if (TextUtils.isEmpty(vercode)) {
                toast("toast_empty_verCode");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                toast("toast_empty_password");
                return;
            }
            if (!EfunHelper.vaildPassword(password)) {
                toast("toast_password_rule");
                return;
            }
            // The agreement check applies only when the view has an agreement box; otherwise
            // registration goes ahead without it.
            if ((phoneUpgradeView.getIvAgree() != null) && !phoneUpgradeView.getIvAgree().isSelected()) {
                toast("toast_user_agreement");
                return;
            }
            // The field phoneNum is expected as code-number text; its first two pieces are saved
            // with the bound value on success.
            final String[] codeAndPhoneNum = phoneNum.split("-");
            RequestManager.macBindPhone(mContext, "", password, phoneNum, vercode, new BindAccountCallback() {
                @Override
                public void onSuccess(final String phoneNum) {
                    EfunResConfiguration.storeLoginType(mContext, "phonelogin");
                    // The third entry is the value WelcomeFragment later reads back and passes as
                    // the password for phone auto-login.
                    EfunHelper.savePhoneValuesByEfunDES(mContext, new String[]{codeAndPhoneNum[0], codeAndPhoneNum[1], phoneNum}, false);
                    EfunLoginUtils.getInstance().saveRememberPhonePassword(mContext, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(EfunHelper.getString(mContext, "remind"));
                    builder.setMessage(String.format(EfunHelper.getString(mContext, "mac_bind_phone_success"), phoneNum));
                    builder.setPositiveButton(EfunHelper.getString(mContext, "btn_login_immediately"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The field is passed as the account and the value from the bind
                            // callback as the password, matching what was saved above.
                            RequestManager.esgEfunPhoneLogin(mContext, PhoneUpgradeFragment.this.phoneNum, phoneNum, "", "", false, new EsgLoginCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onNeedCaptcha() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("account", PhoneUpgradeFragment.this.phoneNum);
                                    // A captcha request is answered by moving to the phone
                                    // password screen for the same account.
                                    startFragment(new EnterPhonePasswordFragment(), "enter_phone_password_fragment", bundle);
                                }

                                @Override
                                public void onNeedEmail() {
                                    // Returning to the index first puts the email-binding screen
                                    // directly on top of it.
                                    backToFragment("index_fragment");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("account", PhoneUpgradeFragment.this.phoneNum);
                                    startFragment(new BindEmailFragment(), "bind_email_fragment", bundle);
                                }
                            });
                        }
                    });
                    builder.show();
                }
            });
        } else if (v == phoneUpgradeView.getBtnProblem()) {
            startFragment(new HelpCenterFragment(), "help_center_fragment");
        } else if (v == phoneUpgradeView.getTvAgreement()) {
            startFragment(new UserAgreementFragment(), "user_agreement_fragment");
        } else if (v == phoneUpgradeView.getIvAgree()) {
            phoneUpgradeView.getIvAgree().setSelected(!phoneUpgradeView.getIvAgree().isSelected());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            // Stores the time left together with the moment of saving; initViews subtracts both
            // from the current time to decide whether to resume.
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "phone_register_left_time", countDownTimer.getCurLeftTime());
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "phone_register_current_time", System.currentTimeMillis());
            countDownTimer.cancel();
            countDownTimer = null;
        }
        values[0] = phoneUpgradeView.getEtVercode().getText().toString();
        values[1] = phoneUpgradeView.getEtPassword().getText().toString();
        // Resets the proxy's user-agreement value to 0 whenever the view goes away.
        ProxyManager.getInstance().setUserAgreement(0);
    }
}

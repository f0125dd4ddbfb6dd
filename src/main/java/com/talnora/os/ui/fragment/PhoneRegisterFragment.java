/*
 * Registers an account for a phone number passed in the arguments. The user requests a
 * verification code, types it with a password, accepts the agreement and submits through
 * RequestManager.phoneRegister. If the server asks for a captcha, needCaptcha switches the form to
 * require one. On success a dialog repeats the password and then either opens email binding or
 * finishes the activity and reports the result through the shared OnLoginCallback. Typed text and
 * the captcha flag are kept in fields, and the code-resend countdown is kept in Efun.db, so all
 * three survive the view being rebuilt.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.callback.CaptchaCallback;
import com.talnora.os.callback.RegisterCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.PhoneRegisterView;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.TimerCount;
import com.talnora.service.callback.OnLoginCallback;
import com.talnora.service.login.entity.LoginResultEntity;

/**
 * description:手机注册界面
 */
public class PhoneRegisterFragment extends BaseFragment {
    private PhoneRegisterView phoneRegisterView;
    /**
     * vercode and password hold the typed text between onDestroyView and the next initViews; uid
     * and phoneNum come from the arguments.
     */
    private String vercode = "", password = "", uid, phoneNum;
    /**
     * -1 when the arguments carry no "sign"; passed to the view along with uid.
     */
    private int sign;
    private TimerCount countDownTimer;
    /**
     * Once the server has asked for a captcha this stays true for the fragment's life, so a
     * rebuilt view shows the captcha again and submitting requires it.
     */
    private boolean needCaptcha = false;


    @Override
    protected View getContentView() {
        // Uses sign and uid, so it relies on onCreate having read the arguments first.
        return new PhoneRegisterView(mContext, sign, uid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sign = bundle.getInt("sign", -1);
            phoneNum = bundle.getString("account");
            uid = bundle.getString("uid");
        }
    }

    @Override
    protected void initViews() {
        phoneRegisterView = (PhoneRegisterView) mView;
        phoneRegisterView.getEtVercode().setText(vercode);
        phoneRegisterView.getEtPassword().setText(password);
        phoneRegisterView.getTvPhoneNumber().setText(phoneNum);
        if (needCaptcha) {
            phoneRegisterView.showCaptcha();
            phoneRegisterView.getCaptchaView().refresh(mContext);
        }
        long leftTime = EfunDatabase.getSimpleLong(mContext, "Efun.db", "phone_register_left_time");
        long currentTime = EfunDatabase.getSimpleLong(mContext, "Efun.db", "phone_register_current_time");
        // resume a verification-code countdown that was still running when the view was destroyed
        long time = System.currentTimeMillis() - currentTime - leftTime;
        // time is negative while the saved countdown still has time left. Saved with 40000 ms left
        // at T and rebuilt at T+15000, it gives 15000-40000 = -25000, so a 25000 ms countdown
        // restarts on the code button; rebuilt at T+50000, it gives 10000 and no timer starts.
        if (time < 0) {
            countDownTimer = new TimerCount(Math.abs(time), 1000, phoneRegisterView.getBtnVercode());
            countDownTimer.start();
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        phoneRegisterView.getIvAgree().setOnClickListener(this);
        phoneRegisterView.getTvAgreement().setOnClickListener(this);
        phoneRegisterView.getBtnVercode().setOnClickListener(this);
        phoneRegisterView.getBtnProblem().setOnClickListener(this);
        phoneRegisterView.getBtnRegister().setOnClickListener(this);
        BaseButton btnBottomRegister = phoneRegisterView.getBtnBottomRegister();
        if (btnBottomRegister != null) {
            btnBottomRegister.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == phoneRegisterView.getBtnVercode()) {
            // Asks for a code to be sent to phoneNum with no captcha. Only on success does a 60 s
            // countdown, ticking each second, start on the button, replacing any earlier timer
            // reference.
            RequestManager.registerVerifyCode(mContext, "phone", phoneNum, "", new CaptchaCallback() {
                @Override
                public void onSuccess() {
                    countDownTimer = new TimerCount(60 * 1000, 1000, phoneRegisterView.getBtnVercode());
                    countDownTimer.start();
                }
            });

        } else if (v == phoneRegisterView.getBtnRegister() || v == phoneRegisterView.getBtnBottomRegister()) {
            // These locals shadow the fields. The code is trimmed but the password is taken as
            // typed, so spaces count toward the password rule.
            String vercode = phoneRegisterView.getEtVercode().getText().toString().trim();
            final String password = phoneRegisterView.getEtPassword().getText().toString();
            String captcha = "";
            if (phoneRegisterView.getCaptchaView() != null) {
                captcha = phoneRegisterView.getCaptchaView().getCaptchaEt().getText().toString();
            }
            // Checks run in this order and stop at the first failure with its toast: code, empty
            // password, password rule, agreement (only when the view has the checkbox), then the
            // captcha when one was requested, which reuses the verification-code toast.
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
            if (phoneRegisterView.getIvAgree() != null && !phoneRegisterView.getIvAgree().isSelected()) {
                toast("toast_user_agreement");
                return;
            }
            if (needCaptcha && TextUtils.isEmpty(captcha)) {
                toast("toast_empty_verCode");
                return;
            }
            RequestManager.phoneRegister(mContext, phoneNum, password, vercode, captcha, new RegisterCallback() {
                @Override
                public void onSuccess(final LoginResultEntity registerInfo) {
                    showLoginDialog(mContext, phoneNum, password, registerInfo);
                }

                @Override
                public void onNeedCaptcha() {
                    needCaptcha = true;
                    phoneRegisterView.showCaptcha();
                    phoneRegisterView.getCaptchaView().refresh(mContext);
                }
            });

        } else if (v == phoneRegisterView.getBtnProblem()) {
            startFragment(new HelpCenterFragment(), "help_center_fragment");
        } else if (v == phoneRegisterView.getTvAgreement()) {
            startFragment(new UserAgreementFragment(), "user_agreement_fragment");
        } else if (v == phoneRegisterView.getIvAgree()) {//手机注册“同意”按钮
            // The checkbox state is its selected flag, which the register check reads.
            phoneRegisterView.getIvAgree().setSelected(!phoneRegisterView.getIvAgree().isSelected());
        }
    }

    /**
     * The message is built by formatting pwd into the "register_success_remind" string; the OK
     * button decides where the new account goes next.
     */
    private void showLoginDialog(final Context context, String phone, String pwd, final LoginResultEntity registerInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(EfunHelper.getString(context, "remind"));
        String message = String.format(EfunHelper.getString(context, "register_success_remind"), pwd);
        builder.setMessage(message);
        builder.setPositiveButton(EfunHelper.getString(context, "btn_login_immediately"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ProxyManager.getInstance().isEsg()) {
                    // Goes back to the index screen first, then opens email binding with the
                    // account and the register result.
                    PhoneRegisterFragment.this.backToFragment("index_fragment");
                    Bundle bundle = new Bundle();
                    bundle.putString("account", phoneNum);
                    bundle.putSerializable("registerInfo", registerInfo);
                    PhoneRegisterFragment.this.startFragment(new BindEmailFragment(), "bind_email_fragment", bundle);
                } else {
                    // Without a registered login callback the button only closes the dialog. With
                    // one, the activity is finished before onSuccess receives the register result,
                    // which needs context to be an Activity.
                    OnLoginCallback loginCallback = ProxyManager.getInstance().getLoginCallback();
                    if (loginCallback != null) {
                        ((Activity) context).finish();
                        loginCallback.onSuccess(registerInfo);
                    }
                }
            }
        });
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The remaining time and the moment it was saved are both stored before cancel, so
        // initViews can work out how much countdown is left; the reference is cleared afterwards.
        if (countDownTimer != null) {
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "phone_register_left_time", countDownTimer.getCurLeftTime());
            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "phone_register_current_time", System.currentTimeMillis());
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Keeps the typed code and password so initViews can refill the fields; the agreement flag
        // in ProxyManager is then reset to 0.
        this.vercode = phoneRegisterView.getEtVercode().getText().toString();
        this.password = phoneRegisterView.getEtPassword().getText().toString();
        ProxyManager.getInstance().setUserAgreement(0);
    }
}

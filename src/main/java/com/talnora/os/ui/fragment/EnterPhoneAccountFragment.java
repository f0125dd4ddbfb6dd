/*
 * Collects a country code and phone number, checks with RequestManager.checkAccountExistence
 * whether the account "code-number" exists, and opens the next fragment. The choice of fragment
 * depends on the existence result, on the sign read from the arguments, and on whether a uid was
 * passed. onCreate loads the saved phone info into values, and initViews copies entries 0 and 1
 * into the inputs. onDestroyView writes the edited text back, so a rebuilt view shows what was
 * last typed. A country picked in CountryListFragment comes back through onActivityResult.
 */
package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.callback.AccountExistenceCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.EnterPhoneAccountView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;

/**
 * Account input box interface
 */
public class EnterPhoneAccountFragment extends BaseFragment {

    /**Saved phone info: country code, phone number and password*/
    private String [] values = new String[3];
    private EnterPhoneAccountView enterPhoneAccountView;
    /**
     * Defaults to "" so the isEmpty checks treat a missing argument the same as an empty uid.
     */
    private String uid ="";
    /**
     * Stays 0 when there are no arguments, or becomes -1 when the bundle lacks "sign". It is
     * handed to the view and forwarded to the next fragments.
     */
    private int sign;

    @Override
    protected View getContentView() {
        // Arguments are read here because the uid decides which view constructor is used.
        Bundle bundle = getArguments();
        if(bundle!=null){
            sign = bundle.getInt("sign",-1);
            uid = bundle.getString("uid","");
        }
        // A non-empty uid selects the three-argument view. The same uid later flips both
        // HELP_CENTER branches in onClick.
        if(!TextUtils.isEmpty(uid)){
            return new EnterPhoneAccountView(mContext,sign,uid);
        }else{
            return new EnterPhoneAccountView(mContext,sign);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the empty three-slot default. Only slots 0 (country code) and 1 (number) are
        // read or written in this fragment.
        values = EfunHelper.getSavedPhoneInfo(mContext);
    }

    @Override
    protected void initViews() {
        enterPhoneAccountView = (EnterPhoneAccountView) mView;
        // values is updated in onDestroyView, so when the view is rebuilt without onCreate running
        // again, the last typed text reappears instead of the stored info.
        enterPhoneAccountView.getSpinner().getEtCountryCode().setText(values[0]);
        enterPhoneAccountView.getEtPhoneNumber().setText(values[1]);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        enterPhoneAccountView.getSpinner().setOnClickListener(this);//opens the country list
        // The inner code box gets the same listener, so tapping it also opens the country list.
        enterPhoneAccountView.getSpinner().getEtCountryCode().setOnClickListener(this);//listen to the country code box, skip to the country list
        enterPhoneAccountView.getBtnNext().setOnClickListener(this);
        enterPhoneAccountView.getBtnProblem().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == enterPhoneAccountView.getSpinner()) {
            // onActivityResult below only accepts a result that carries REQUEST_COUNTRY_CODE and
            // RESULT_COUNTRY_CODE.
            startFragmentForResult(new CountryListFragment(), this, "country_list_fragment", sign);

        } else if(v == enterPhoneAccountView.getSpinner().getEtCountryCode()){
            startFragmentForResult(new CountryListFragment(), this, "country_list_fragment", sign);

        } else if(v == enterPhoneAccountView.getBtnProblem()) {
            //skip to help
            startFragment(new HelpCenterFragment(), "help_center_fragment");

        } else if(v == enterPhoneAccountView.getBtnNext()) {
            // Inputs are not trimmed, so text made only of spaces passes the empty checks below.
            final String countryCode = enterPhoneAccountView.getSpinner().getEtCountryCode().getText().toString();
            final String phoneNum = enterPhoneAccountView.getEtPhoneNumber().getText().toString();
            if(TextUtils.isEmpty(countryCode)) {
                toast("toast_empty_countryCode");//The country code is empty
                return;

            } else if(TextUtils.isEmpty(phoneNum)) {
                toast("toast_empty_phoneNumber");//input box is null
                return;
            }

            //check whether the phone number account exists
            RequestManager.checkAccountExistence(mContext, countryCode + "-" + phoneNum, new AccountExistenceCallback() {
                @Override
                public void onSuccess(boolean isExists) {
                    // Routing, with code "1" and number "2345" giving account "1-2345". If the
                    // account exists: HELP_CENTER with a uid shows "already registered",
                    // HELP_CENTER without a uid opens ChangePasswordFragment with value 2, and any
                    // other sign opens the password entry. If it does not exist: HELP_CENTER with
                    // a uid opens PhoneUpgradeFragment with account and uid, HELP_CENTER without a
                    // uid shows "not registered", and any other sign opens PhoneRegisterFragment.
                    if (isExists) {//Yes
                        // In the help-center flow, a present uid means a phone is being attached
                        // to that uid, so a number that already has an account is refused.
                        if(sign == Constants.WidgetSign.HELP_CENTER){
                            if(!TextUtils.isEmpty(uid)){
                                toast("toast_phone_number_registered");
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putString("account", countryCode + "-" + phoneNum);
                                startFragment(new ChangePasswordFragment(), "change_password_fragment", 2, bundle);
                            }
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("account", countryCode + "-" + phoneNum);
                            startFragment(new EnterPhonePasswordFragment(), "enter_phone_password_fragment", bundle);
                        }
                    } else {//no
                        if(sign == Constants.WidgetSign.HELP_CENTER){
                            if(!TextUtils.isEmpty(uid)){
                                Bundle bundle = new Bundle();
                                bundle.putString("account", countryCode + "-" + phoneNum);
                                bundle.putString("uid", uid);
                                startFragment(new PhoneUpgradeFragment(), "phone_upgrade_fragment", sign,bundle);
                            }else{
                                toast("toast_account_not_register"); //toast account not register
                            }
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("account", countryCode + "-" + phoneNum);
                            startFragment(new PhoneRegisterFragment(), "phone_register_fragment", sign, bundle);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the array that initViews reads is updated here, and nothing in this method stores
        // it elsewhere.
        values[0] = enterPhoneAccountView.getSpinner().getEtCountryCode().getText().toString();
        values[1] = enterPhoneAccountView.getEtPhoneNumber().getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. An empty or missing "data" extra leaves the current country code
        // unchanged.
        if(requestCode == Constants.FragmentReturnCode.REQUEST_COUNTRY_CODE && resultCode == Constants.FragmentReturnCode.RESULT_COUNTRY_CODE) {
            String countryCode = data.getStringExtra("data");
            if(!TextUtils.isEmpty(countryCode)) {
                enterPhoneAccountView.getSpinner().getEtCountryCode().setText(countryCode);
            }
        }
    }
}

/*
 * Base for the SDK's page fragments: it keeps the host activity as context on attach, reads
 * platform, version name, package name and lowercased SDK language in onCreateView, then asks the
 * subclass to build its view. Once the activity is created it calls initDatas, initViews and
 * initListeners in that order. Navigation helpers either pop the activity's support back stack or
 * cast the activity to PageContainer to push a new page. toast turns a key into a
 * language-prefixed string resource.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.PageContainer;

public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
	
	protected String language;
	protected String appPlatform, version, packageName;
	protected View mView;
	public  Context mContext;
	public static ProgressDialog dialog;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = getActivity();
	}
	/**
	 * The shared fields are filled before getContentView, so a subclass may use them while
	 * building its view; mView keeps that view for the init hooks to cast.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		appPlatform = EfunResConfiguration.getAppPlatform(getActivity());
		version = EfunLocalUtil.getVersionName(getActivity());
		packageName = getActivity().getPackageName();
		language = EfunResConfiguration.getSDKLanguage(mContext).toLowerCase();
		mView = getContentView();
		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initDatas();
		initViews();
		initListeners();

	}
	public void finishActivity() 
	{
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	public Context getContext(){
		return mContext;
	}
	protected abstract View getContentView();
	
	protected abstract void initDatas();
	
	protected abstract void initViews();
	
	protected abstract void initListeners();
	
	@Override
	public void onClick(View v) 
	{

	}
	
	public void toast(String key) 
	{
		// Nothing is shown when no language was read or when the activity is gone or finishing.
		if (!TextUtils.isEmpty(language)&&getActivity()!=null&&!getActivity().isFinishing()) {
			// With language "en" and key "toast_empty_account", the resource looked up is
			// "en_toast_empty_account".
			String resName = language + "_" + key;
			int resId = EfunResourceUtil.findStringIdByName(mContext, resName);

			Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
		}
	}
	
	public void finishFragment() {
		if (getActivity()!=null) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}
	
	public void backToFragment(String tag) {

		if (getActivity()!=null) {
			// Flag 0 pops every entry above the one named tag and leaves that entry on top; if no
			// entry has that tag, nothing is popped.
			getActivity().getSupportFragmentManager().popBackStack(tag, 0);
		}
	}

	public boolean hasFragment(String tag) {
		return getActivity()!=null && getActivity().getSupportFragmentManager().findFragmentByTag(tag)!=null;
	}

	public void startFragment(Fragment fragment, String tag) 
	{
		// The host activity must be a PageContainer, or this cast throws; each startFragment
		// overload and startFragmentForResult depend on it.
		if (getActivity()!=null) {
			((PageContainer)getActivity()).addFragmentWithAnimate(fragment, tag);
		}
	}
	public void startFragment(Fragment fragment, String tag,Bundle b) 
	{
		if (getActivity()!=null) {
			((PageContainer)getActivity()).addFragmentWithAnimate(fragment, tag,b);
		}
	}

	public void startFragment(Fragment fragment, String tag, int sign)
	{
		if (getActivity()!=null) {
			((PageContainer)getActivity()).addFragmentWithAnimate(fragment, tag, sign);
		}
	}

	public void startFragment(Fragment fragment, String tag, int sign,Bundle b)
	{
		if (getActivity()!=null) {
			((PageContainer)getActivity()).addFragmentWithAnimate(fragment, tag, sign,b);
		}
	}

	public void startFragmentForResult(Fragment fragment,Fragment target,String tag, int sign)
	{
		if (getActivity()!=null) {
			((PageContainer)getActivity()).addFragmentForResult(fragment,target ,tag, sign);
		}
	}

}

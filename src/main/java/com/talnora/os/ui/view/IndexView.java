/*
 * Builds the login start screen: an app logo, a horizontal row of large login buttons for every
 * configured login type whose order is at most MAIN_LOGIN_BUTTON_COUNT, a strip of small icon or
 * text buttons for types with a higher order, a divider and a problems button. initView lays these
 * out differently for portrait and landscape, using sizes and flags inherited from
 * BaseLinearLayout. initMainLoginView and initThirdLoginView both walk the same login-order list
 * from EfunLoginUtils, so each type lands in exactly one of the two groups. The getters hand the
 * created views to whatever attaches click handling.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.LoginOrderBean;
import com.talnora.os.bean.MacBindInfo;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseLinearLayout;
import com.talnora.os.ui.view.base.BaseLoginButton;
import com.talnora.os.ui.view.base.ZoomImageView;
import com.talnora.os.ui.view.base.ZoomTextView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;

import java.util.List;

public class IndexView extends BaseLinearLayout {
	/**
	 * Split point on LoginOrderBean.getOrder(): orders 1 to 3 go to the large-button row, orders
	 * of 4 and above go to the small strip.
	 */
	private static int MAIN_LOGIN_BUTTON_COUNT = 3;

	/**
	 * Large buttons from initMainLoginView; each stays null unless its type appears in the
	 * login-order list with a main-row order.
	 */
	private BaseLoginButton btnPhoneLogin;
	private BaseLoginButton btnMacLogin;
	private BaseLoginButton btnEfunLogin;
	private BaseLoginButton btnFbLogin;
	private BaseLoginButton btnGoogleLogin;
	private BaseLoginButton btnVkLogin;
	private BaseLoginButton btnTwitterLogin;
	/**
	 * Small views from initThirdLoginView; likewise null unless their type is listed with an order
	 * above MAIN_LOGIN_BUTTON_COUNT.
	 */
	private ImageView btnTwitter;
	private TextView btnFb;
	private ImageView btnVk;
	private TextView btnGoogle;
	private ImageView btnMac;
	private ImageView btnEfun;
	private ImageView btnPhone;

	/**
	 * Created in both orientation branches of initView, so it is non-null once initView has run.
	 */
	private BaseButton btnProblem;

	/**
	 * All getters return null before initView runs or when the matching login type is not
	 * configured, so callers must null-check.
	 */
	public BaseLoginButton getBtnMacLogin() {
		return btnMacLogin;
	}

	public BaseLoginButton getBtnPhoneLogin() {
		return btnPhoneLogin;
	}

	public BaseLoginButton getBtnEfunLogin() {
		return btnEfunLogin;
	}

	public TextView getBtnFb() {
		return btnFb;
	}

	public ImageView getBtnTwitter() {
		return btnTwitter;
	}

	public TextView getBtnGoogle() {
		return btnGoogle;
	}

	public ImageView getBtnVk() {
		return btnVk;
	}

	public BaseButton getBtnProblem() {
		return btnProblem;
	}

	public BaseLoginButton getBtnFbLogin() {
		return btnFbLogin;
	}

	public BaseLoginButton getBtnGoogleLogin() {
		return btnGoogleLogin;
	}

	public BaseLoginButton getBtnVkLogin() {
		return btnVkLogin;
	}

	public BaseLoginButton getBtnTwitterLogin() {
		return btnTwitterLogin;
	}

	public ImageView getBtnMac() {
		return btnMac;
	}

	public ImageView getBtnEfun() {
		return btnEfun;
	}

	public ImageView getBtnPhone() {
		return btnPhone;
	}

	public IndexView(Context context) {
		super(context);
		
	}

	@Override
	public void initView() {
		// The size arrays hold a width fraction of the screen at index and a height-to-width ratio
		// at index + 2; e.g. a 1080 px screen with fraction 0.5 and ratio 0.4 gives a 540 by 216
		// px logo.
		int logoWidth = (int) (mScreenWidth * Constants.ViewSize.LOGO_INDEX[index]);
		int logoHeight = (int) (logoWidth * Constants.ViewSize.LOGO_INDEX[index + 2]);

		// The drawable is resolved by the name EfunHelper.getIcon returns, so the logo comes from
		// the app's resources at runtime.
		int resourceId = EfunResourceUtil.findDrawableIdByName(mContext, EfunHelper.getIcon(mContext));
		ImageView ivLogoAppicon = new ImageView(mContext);
		ivLogoAppicon.setContentDescription("logo");
		ivLogoAppicon.setImageResource(resourceId);
		LinearLayout.LayoutParams appiconParams = new LinearLayout.LayoutParams(logoWidth, logoHeight);
		if (isPortrait) {
			// Margins are multiples of mTextSize so spacing scales with text; portrait gets the
			// larger gap.
			appiconParams.topMargin = (int) (mTextSize * 2.0f);
		} else {
			appiconParams.topMargin = (int) mTextSize;
		}
		container.addView(ivLogoAppicon, appiconParams);
		LinearLayout mainLoginContainer = new LinearLayout(mContext);
		mainLoginContainer.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams mainLoginContainerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (isPortrait) {
			mainLoginContainerParams.topMargin = (int) (mTextSize * 4.0f);
		} else {
			mainLoginContainerParams.topMargin = (int) (1.5 * mTextSize);
			
			// In multi-window mode the landscape gap drops from 1.5 to 1 times mTextSize to save
			// vertical space.
			if (ProxyManager.getInstance().isInMultiWindowMode()) {
				mainLoginContainerParams.topMargin=(int) mTextSize;
			}
		}
		container.addView(mainLoginContainer, mainLoginContainerParams);
		// Children are stacked in the vertical container in addView order: logo, main row, then
		// the orientation-specific block below.
		initMainLoginView(mainLoginContainer); // 添加某渠道登录
		if (isPortrait) {
			// In portrait the small-login strip sits directly in the vertical container, followed
			// by a fixed-width column holding the divider line and the problems button.
			initThirdLoginView(container);// 添加facebook等登录方式
			int lineWidth = (int) (mScreenWidth * Constants.ViewSize.DIVIDE_LINE_HORIZONTAL[index]);
			LinearLayout ll = new LinearLayout(mContext);
			LinearLayout.LayoutParams divideContainerParams = new LinearLayout.LayoutParams(lineWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER_HORIZONTAL);
			divideContainerParams.topMargin = (int) mTextSize;
			container.addView(ll, divideContainerParams);
			ImageView ivLine = new ImageView(mContext);
			ivLine.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_divide_line_horizontal"));
			ll.addView(ivLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (mTextSize * 0.2)));
			int problemWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
			int problemHeight = (int) (problemWidth * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);
			btnProblem = new BaseButton(mContext, false, false);
			btnProblem.getIv()
					.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
			btnProblem.getTv().setText(getString("btn_problems"));
			LinearLayout.LayoutParams problemParams = new LinearLayout.LayoutParams(problemWidth, problemHeight);
			problemParams.topMargin = (int) (mTextSize * 1.5);
			ll.addView(btnProblem, problemParams);
		} else {
			// In landscape a RelativeLayout overlays the small-login strip on the divider,
			// centring the strip vertically, and places the problems button at the strip's right
			// edge instead of below it.
			int lineWidth = (int) (mScreenWidth * Constants.ViewSize.DIVIDE_LINE_HORIZONTAL[index]);
			RelativeLayout rl = new RelativeLayout(mContext);
			rl.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams divideContainerParams = new LinearLayout.LayoutParams(lineWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			divideContainerParams.topMargin = (int) mTextSize;
			if (ProxyManager.getInstance().isInMultiWindowMode()) {
				// mTextSize is truncated before halving, e.g. 30.7 becomes 30 and then a 15 px
				// margin.
				divideContainerParams.topMargin = (int)( (int) mTextSize * 0.5);
			}
			container.addView(rl, divideContainerParams);
			ImageView ivLine = new ImageView(mContext);
			ivLine.setId(View.generateViewId());
			ivLine.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_divide_line_horizontal"));
			rl.addView(ivLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					(int) (mTextSize * 0.1)));
			RelativeLayout thirdContainer = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams thirdContainerParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			thirdContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
			rl.addView(thirdContainer, thirdContainerParams);
			// Passing a RelativeLayout here makes initThirdLoginView pick RelativeLayout params
			// for its strip.
			initThirdLoginView(thirdContainer);
			
			int problemWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
			int problemHeight = (int) (problemWidth * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);
			btnProblem = new BaseButton(mContext, false, false);
			btnProblem.getIv()
					.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
			btnProblem.getTv().setText(getString("btn_problems"));
			RelativeLayout.LayoutParams problemParams = new RelativeLayout.LayoutParams(problemWidth, problemHeight);
			problemParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			problemParams.addRule(RelativeLayout.CENTER_VERTICAL);
			problemParams.topMargin = (int) (mTextSize * 0.5);
			thirdContainer.addView(btnProblem, problemParams);
		}
	}

	/**
	 * Adds one large BaseLoginButton per listed type with order at most 3, in list order. One
	 * shared params object supplies the right margin between buttons; a button gets no margin only
	 * when the next list element exists and has order above 3. With orders [1, 2, 3, 4] the third
	 * button has no margin; with [1, 2, 3] the third keeps its margin because there is no next
	 * element.
	 */
	private void initMainLoginView(ViewGroup container) {// 初始化某渠道登录
		List<LoginOrderBean> loginOrderBeans = EfunLoginUtils.getInstance().getLoginOrderBeans(); // 获得登录类型列表

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int) (mTextSize * 1.2);

		for (int i = 0; i < loginOrderBeans.size(); i++) {
			// Entries with a higher order are skipped here and handled by initThirdLoginView.
			if (loginOrderBeans.get(i).getOrder() <= MAIN_LOGIN_BUTTON_COUNT) { // 如果为主要登录方式，这里是<=3
				boolean isLast = i + 1 < loginOrderBeans.size()
						&& loginOrderBeans.get(i + 1).getOrder() > MAIN_LOGIN_BUTTON_COUNT;
				// 最后一个按钮不需要margin
				// 判断最后一个的条件，
				// 1.数组还有下一个值
				// 2.下一个值的order>3就是非主要登录方式
				switch (loginOrderBeans.get(i).getLogintype()) {
				case "phonelogin":
					btnPhoneLogin = new BaseLoginButton(mContext);
					btnPhoneLogin.getImg().setImageResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_big_phone"));
					btnPhoneLogin.getTv().setText(getString("phone_login"));
					if (isLast) {
						container.addView(btnPhoneLogin);
					} else {
						container.addView(btnPhoneLogin, params);
					}
					break;
				case "fb":
					btnFbLogin = new BaseLoginButton(mContext);
					btnFbLogin.getImg().setImageResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_big_fb"));
					btnFbLogin.getTv().setText(getString("fb_login"));
					if (isLast) {
						container.addView(btnFbLogin);
					} else {
						container.addView(btnFbLogin, params);
					}
					break;
				case "twitter":
					btnTwitterLogin = new BaseLoginButton(mContext);
					btnTwitterLogin.getImg().setImageResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_big_twitter"));
					btnTwitterLogin.getTv().setText(getString("twitter_login"));
					if (isLast) {
						container.addView(btnTwitterLogin);
					} else {
						container.addView(btnTwitterLogin, params);
					}
					break;
				case "google":
					btnGoogleLogin = new BaseLoginButton(mContext);
					btnGoogleLogin.getImg().setImageResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_google"));
					btnGoogleLogin.getTv().setText(getString("google"));
					if (isLast) {
						container.addView(btnGoogleLogin);
					} else {
						container.addView(btnGoogleLogin, params);
					}
					break;
				case "vk":
					btnVkLogin = new BaseLoginButton(mContext);
					btnVkLogin.getImg().setImageResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_big_vk"));
					btnVkLogin.getTv().setText(getString("vk_login"));
					if (isLast) {
						container.addView(btnVkLogin);
					} else {
						container.addView(btnVkLogin, params);
					}
					break;
				case "mac":
					btnMacLogin = new BaseLoginButton(mContext);
					btnMacLogin.getImg().setImageResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_big_mac"));
					btnMacLogin.getTv().setText(getString("mac_login"));
					if (isLast) {
						container.addView(btnMacLogin);
					} else {
						container.addView(btnMacLogin, params);
					}
					// Runs after the button is added, so the button is created but may end up
					// hidden depending on stored login state.
					HideMacLoginSwitch(btnMacLogin);
					break;
				case "efun":
					btnEfunLogin = new BaseLoginButton(mContext);
					btnEfunLogin.getImg().setImageResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_big_member"));
					btnEfunLogin.getTv().setText(getString("efun_login"));
					if (isLast) {
						container.addView(btnEfunLogin);
					} else {
						container.addView(btnEfunLogin, params);
					}
					break;

				default:
					// Unrecognised types are only logged; no view is added and no field is set.
					EfunLogUtil.logE("无法识别的第三方方式：" + loginOrderBeans.get(i).getLogintype());
					break;
				}
			}
		}

	}

	/**
	 * Builds the strip of small buttons for types with order above 3. The container is a
	 * LinearLayout in portrait and a RelativeLayout in landscape, so the strip's params are made
	 * to match that parent type. Strip height is the icon height plus half a text size, leaving
	 * room around the icons.
	 */
	private void initThirdLoginView(ViewGroup container) {// 添加facebook等登录方式
		int iconMultiWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_FB_LOGIN[index]);
		int iconMultiHeight = (int) (iconMultiWidth * Constants.ViewSize.BUTTON_FB_LOGIN[index + 2]);
		// 设置容器保存所有图标
		LinearLayout thirdLoginContainer = new LinearLayout(mContext);
		thirdLoginContainer.setOrientation(LinearLayout.HORIZONTAL);
		thirdLoginContainer.setGravity(Gravity.CENTER_VERTICAL);
		ViewGroup.MarginLayoutParams containerParams = null;
		if (isPortrait) {
			containerParams = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
					(int) (iconMultiHeight + mTextSize * 0.5));
			containerParams.topMargin = (int) (mTextSize * 4.0f);
		} else {
			containerParams = new RelativeLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
					(int) (iconMultiHeight + mTextSize * 0.5));
			((RelativeLayout.LayoutParams) containerParams).addRule(RelativeLayout.CENTER_VERTICAL);
		}
		container.addView(thirdLoginContainer, containerParams);

		// 定义图标参数
		LinearLayout.LayoutParams vkParams = new LinearLayout.LayoutParams(iconMultiWidth, iconMultiHeight);
		vkParams.rightMargin = (int) (mTextSize * 0.5);
		LinearLayout.LayoutParams vkParamsSingle = new LinearLayout.LayoutParams(iconMultiWidth, iconMultiHeight);
		vkParamsSingle.rightMargin = (int) (mTextSize * 0.5);
		vkParamsSingle.leftMargin = (int) (mTextSize * 0.5);
		// Facebook and Google buttons are text buttons with content-sized width. Both share this
		// one params object, so a left margin set when either comes first also applies to the
		// other if it appears later.
		LinearLayout.LayoutParams googleParams = new LinearLayout.LayoutParams((int) LinearLayout.LayoutParams.WRAP_CONTENT,
				iconMultiHeight);
		googleParams.rightMargin = (int) (mTextSize * 0.5);

		// 添加图标

		List<LoginOrderBean> loginOrderBeans = EfunLoginUtils.getInstance().getLoginOrderBeans();
		// Stays true until the first entry with order above 3 has been processed; it is cleared
		// after the switch, so even an unrecognised type counts as the first.
		boolean isSingle = true;
		for (int i = 0; i < loginOrderBeans.size(); i++) {
			if (loginOrderBeans.get(i).getOrder() > MAIN_LOGIN_BUTTON_COUNT) { // 如果是其他登录方式，这里大于3
				switch (loginOrderBeans.get(i).getLogintype()) {
				case "fb":
					if (isSingle) {
						googleParams.leftMargin = (int) (mTextSize * 0.3);
					}
					btnFb = new ZoomTextView(mContext);
					btnFb.setGravity(Gravity.CENTER);
					btnFb.setText("Login with Facebook");
					// Text size is set in raw pixels at 80 % of mTextSize to stay in proportion
					// with the computed button height.
					btnFb.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mTextSize * 0.8));
					btnFb.setTextColor(0xFFffffff);
					btnFb.getPaint().setFakeBoldText(true);
					btnFb.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_facebook"));
					thirdLoginContainer.addView(btnFb, googleParams);
					break;
				case "twitter":
					btnTwitter = new ZoomImageView(mContext);
					btnTwitter.setContentDescription("twitter");
					btnTwitter.setTop(0);
					btnTwitter.setBackgroundResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_small_twitter"));
					if (isSingle) {
						thirdLoginContainer.addView(btnTwitter, vkParamsSingle);
					} else {
						thirdLoginContainer.addView(btnTwitter, vkParams);
					}
					break;
				case "google":
					if (isSingle) {
						googleParams.leftMargin = (int) (mTextSize * 0.3);
					}
					btnGoogle = new ZoomTextView(mContext);
					btnGoogle.setGravity(Gravity.CENTER);
					btnGoogle.setText(getString("google"));
					btnGoogle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mTextSize * 0.8));
					btnGoogle.setTextColor(0xFFffffff);
					btnGoogle.getPaint().setFakeBoldText(true);
					btnGoogle.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_google"));
					thirdLoginContainer.addView(btnGoogle, googleParams);
					break;

				case "vk":
					btnVk = new ZoomImageView(mContext);
					btnVk.setContentDescription("vk");
					btnVk.setTop(0);
					btnVk.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_small_vk"));
					if (isSingle) {
						thirdLoginContainer.addView(btnVk, vkParamsSingle);
					} else {
						thirdLoginContainer.addView(btnVk, vkParams);
					}
					break;
				case "mac":
					btnMac = new ZoomImageView(mContext);
					btnMac.setContentDescription("mac");
					btnMac.setTop(0);
					btnMac.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_small_mac"));
					if (isSingle) {
						thirdLoginContainer.addView(btnMac, vkParamsSingle);
					} else {
						thirdLoginContainer.addView(btnMac, vkParams);
					}
					// Same visibility rule as the large button in the main row.
					HideMacLoginSwitch(btnMac);

					break;
				case "efun":
					btnEfun = new ZoomImageView(mContext);
					btnEfun.setContentDescription("efun");
					btnEfun.setTop(0);
					btnEfun.setBackgroundResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_small_member"));
					if (isSingle) {
						thirdLoginContainer.addView(btnEfun, vkParamsSingle);
					} else {
						thirdLoginContainer.addView(btnEfun, vkParams);
					}
					break;
				case "phonelogin":
					btnPhone = new ZoomImageView(mContext);
					btnPhone.setContentDescription("phone");
					btnPhone.setTop(0);
					btnPhone.setBackgroundResource(
							EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_small_phone"));
					if (isSingle) {
						thirdLoginContainer.addView(btnPhone, vkParamsSingle);
					} else {
						thirdLoginContainer.addView(btnPhone, vkParams);
					}
					break;
				default:
					EfunLogUtil.logE("无法识别的第三方方式：" + loginOrderBeans.get(i).getLogintype());
					break;
				}
				isSingle = false; // 之后的图标不再是第一个
			}
		}
	}

	// 判断是否显示MAC登录
	private void HideMacLoginSwitch(View view) {
		// Reads the stored first login type. If it is empty the view is shown. If it is "mac", the
		// view is hidden only when bind info exists and reports a binding, and shown otherwise,
		// including when the info is null. Any other non-empty value hides it.
		String first_login_type = EfunDatabase.getSimpleString(mContext, "Efun.db",
				"first_login_type");
		if (!TextUtils.isEmpty(first_login_type)) {
			if ("mac".equals(first_login_type)) {
				MacBindInfo macBindInfo = ProxyManager.getInstance().getMacBindInfo();
				if (macBindInfo != null && macBindInfo.isHasBound()) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}

			} else {
				view.setVisibility(View.GONE);
			}
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}
}

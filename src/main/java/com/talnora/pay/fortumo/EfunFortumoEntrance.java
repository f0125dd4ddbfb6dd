/*
 * Starts a Fortumo payment from an Activity in two network steps, each run as an EfunCommand on
 * EfunCommandAsyncTask. The control step (FbControlCmd) decides whether to open BillingActivity or
 * a web page. The order step (FortumoGetOrderCmd) creates an order and opens
 * BillingPaymentActivity with its orderId. The fortumoPay2 and fortumoPayWithQuiet variants turn
 * an item or index into a price from a string-array resource, plus a service ID and secret from
 * FortumoConstants, and then call the order step. The static callBack and fortumoArea fields are
 * shared by every entry point, so the callback stored last is the one told about a failed order.
 */
package com.talnora.pay.fortumo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.fortumo.bean.FortumoBillingParamBean;
import com.talnora.pay.fortumo.callback.EfunPayParamCallback;
import com.talnora.pay.fortumo.callback.PaymentCallback;
import com.talnora.pay.fortumo.execute.FbControlCmd;
import com.talnora.pay.fortumo.execute.FortumoGetOrderCmd;
import com.talnora.pay.fortumo.ui.BillingActivity;
import com.talnora.pay.fortumo.ui.BillingPaymentActivity;
import com.talnora.pay.fortumo.utils.EfunHelper;
import com.talnora.pay.fortumo.utils.FortumoConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunFortumoEntrance {

	/**
	 * Lazily created by getInstance; the instance methods keep their state only in the static
	 * fields, so the instance holds no data of its own.
	 */
	private static EfunFortumoEntrance efunFortumoEntrance;
	/**
	 * Set by every public pay method except the thirteen-argument fortumoPay, which only reads it
	 * when order creation fails; it stays set after a payment ends.
	 */
	private static PaymentCallback callBack;
	/**
	 * Region code: "ru" from two of the entry points, or whatever area fortumoPayWithQuiet
	 * receives; the item-based fortumoPay2 leaves its previous value.
	 */
	public static String fortumoArea;

	private EfunFortumoEntrance() {
	}

	public static EfunFortumoEntrance getInstance() {
		if (null == efunFortumoEntrance) {
			efunFortumoEntrance = new EfunFortumoEntrance();
		}
		return efunFortumoEntrance;
	}

	public static PaymentCallback getCallBack() {
		return callBack;
	}

	public static void setCallBack(PaymentCallback callBack) {
		EfunFortumoEntrance.callBack = callBack;
	}

	public void fortumoPay(final Activity ctx, final String uid, final String gameCode, final String serverCode,
			final String creditId, final String remark, final String efunRole, final String efunLevel,
			final String payForm, final String moneyType, PaymentCallback callback) {
		setCallBack(callback);
		fortumoArea = "ru";
		FbControlCmd cmd = new FbControlCmd(ctx, gameCode);
		cmd.setCommandMsg("waiting...");
		cmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				// A null command is handled the same way as an empty response.
				String response = command == null ? null : command.getResponse();
				EfunLogUtil.logD("$$Fortumo : [responseString: " + response + "]");
				// No answer from either the preferred or the spare pay host: fall back to the game
				// page whose address is the e_fortumo_gameurl string resource.
				if (TextUtils.isEmpty(response)) {
					EfunLogUtil.logI("网络链接失败...");
					String gameUrl = EfunResourceUtil.findStringByName(ctx, "e_fortumo_gameurl");
					EfunHelper.gotoWeb(ctx, gameUrl);
					return;
				} else {
					// {'isvalid':0,'url':'http://www.vultr.com'}
					try {
						JSONObject jsonObject = new JSONObject(response);
						// optString yields an empty string when the key is absent, so a missing
						// isvalid takes the web-page branch rather than opening BillingActivity.
						String validString = jsonObject.optString("isvalid");
						if (validString.equals("0")) {
							// The nine payment fields are forwarded unchanged as string extras,
							// each keyed by its parameter name.
							Intent intent = new Intent(ctx, BillingActivity.class);
							intent.putExtra("uid", uid);
							intent.putExtra("gameCode", gameCode);
							intent.putExtra("serverCode", serverCode);
							intent.putExtra("creditId", creditId);
							intent.putExtra("remark", remark);
							intent.putExtra("efunRole", efunRole);
							intent.putExtra("efunLevel", efunLevel);
							intent.putExtra("payForm", payForm);
							intent.putExtra("moneyType", moneyType);

							ctx.startActivity(intent);
						} else {
							// Any isvalid other than "0" sends the user to the URL from the
							// response; if url is absent, gotoWeb receives an empty string.
							String url = jsonObject.optString("url");
							EfunHelper.gotoWeb(ctx, url);
						}
					} catch (JSONException e) {
						// A malformed body is only logged; no callback is invoked and nothing is
						// shown.
						e.printStackTrace();
					}

				}
			}
		});
		// The result arrives later through cmdCallBack above, not as a return value of this
		// method.
		EfunCommandAsyncTask cmdTask = new EfunCommandAsyncTask(ctx, cmd);
		cmdTask.asyncExcute();

	}

	/**
	 * Creates a server order for an already-priced item and, on success, opens
	 * BillingPaymentActivity with the orderId, serviceID and inAppSecret. It does not replace the
	 * stored callback; the other entry points store theirs before calling here.
	 */
	public void fortumoPay(final Activity ctx, final String uid, final String gameCode, final String serverCode,
			final String creditId, final String money, final String remark, final String efunRole,
			final String efunLevel, final String payForm, final String moneyType, final String serviceID,
			final String inAppSecret) {
		EfunLogUtil.logD("serviceID:" + serviceID);

		final FortumoBillingParamBean bean = new FortumoBillingParamBean(uid, gameCode, serverCode, creditId, payForm,
				moneyType, money, remark, efunRole, efunLevel, serviceID);
		EfunLogUtil.logD(bean.toString());
		FortumoGetOrderCmd cmd = new FortumoGetOrderCmd(ctx, bean);
		cmd.setCommandMsg("waiting...");
		cmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				String response = command == null ? null : command.getResponse();
				EfunLogUtil.logD("$$Fortumo : [responseString: " + response + "]");
				// An empty response is only logged: neither the dialog nor any callback runs.
				if (TextUtils.isEmpty(response)) {
					EfunLogUtil.logI("网络链接失败...");

				} else {
					try {
						JSONObject jsonObject = new JSONObject(response);
						String resultCode = jsonObject.optString("result");
						EfunLogUtil.logD(jsonObject.toString());
						// "0000" is the only success code; every other result, including an absent
						// one (empty string), takes the failure branch.
						if (resultCode.equals("0000")) {
							EfunLogUtil.logD("orderId serviceID:" + serviceID);
							String orderId = jsonObject.optString("orderId");
							Intent intent = new Intent(ctx, BillingPaymentActivity.class);
							intent.putExtra("orderId", orderId);
							intent.putExtra("serviceID", serviceID);
							intent.putExtra("inAppSecret", inAppSecret);
							ctx.startActivity(intent);
						} else {
							EfunHelper.show(ctx, "create order failed", "ok", "").show();
							// A callback that also implements EfunPayParamCallback first receives
							// the code and its message from getResultMessage(). The message is
							// null for a code missing from that map. onfinishfailPay is called
							// afterwards.
							if (getParamCallback(getCallBack()) != null) {
								getParamCallback(getCallBack())
										.payParamCallback(resultCode,
												FortumoConstants.getResultMessage().get(resultCode), "efun");
							}
							if (getCallBack() != null) {
								getCallBack().onfinishfailPay();
							}
						}
					} catch (Exception e) {
						// Any exception in this block, including one thrown from a callback, is
						// only logged.
						e.printStackTrace();
					}
				}
			}
		});
		EfunCommandAsyncTask cmdTask = new EfunCommandAsyncTask(ctx, cmd);
		cmdTask.asyncExcute();
	}

	/**
	 * Maps ITEM_ONE through ITEM_TEN to positions 0 through 9 of the e_fortumo_currencyvalue_ru
	 * array. For example, ITEM_THREE gives index 2, so the third entry becomes money, item.name
	 * the serviceID and getFortumoItem().get(item) the inAppSecret.
	 */
	@Deprecated
	public void fortumoPay2(final Activity activity, final String uid, final String gameCode, final String serverCode,
			final String creditId, final String remark, final String efunRole, final String efunLevel,
			final String payForm, final String moneyType, final FortumoConstants.FortumoItem item,
			PaymentCallback callback) {
		setCallBack(callback);
		int id = EfunResourceUtil.findArrayIdByName(activity, "e_fortumo_currencyvalue_ru");
		String[] currencyValues = activity.getResources().getStringArray(id);
		int index = -1;
		switch (item) {
		case ITEM_ONE:
			index = 0;
			break;
		case ITEM_TWO:
			index = 1;
			break;
		case ITEM_THREE:
			index = 2;
			break;
		case ITEM_FOUR:
			index = 3;
			break;
		case ITEM_FIVE:
			index = 4;
			break;
		case ITEM_SIX:
			index = 5;
			break;
		case ITEM_SEVEN:
			index = 6;
			break;
		case ITEM_EIGHT:
			index = 7;
			break;
		case ITEM_NINE:
			index = 8;
			break;
		case ITEM_TEN:
			index = 9;
			break;

		default:
			break;
		}
		Log.d("efun", "index:" + index + "\nmoney:" + currencyValues[index]);
		fortumoPay(activity, uid, gameCode, serverCode, creditId, currencyValues[index], remark, efunRole, efunLevel,
				payForm, moneyType, item.name, FortumoConstants.getFortumoItem().get(item));
	}

	/**
	 * Same as the item variant, but takes the position as a decimal string and sets fortumoArea to
	 * "ru". For example, index "4" picks the fifth price and the fifth entry of listFortumoItem(),
	 * so the array and list must stay in the same order. A non-numeric index makes parseInt throw
	 * NumberFormatException.
	 */
	@Deprecated
	public void fortumoPay2(Activity activity, String uid, String gameCode, String serverCode, String creditId,
			String remark, String efunRole, String efunLevel, String payForm, String moneyType, String index,
			PaymentCallback callback) {
		setCallBack(callback);
		fortumoArea = "ru";
		int id = EfunResourceUtil.findArrayIdByName(activity, "e_fortumo_currencyvalue_ru");
		String[] currencyValues = activity.getResources().getStringArray(id);
		int indexInt = Integer.parseInt(index);
		Log.d("efun", "index:" + indexInt + "\nmoney:" + currencyValues[indexInt]);
		FortumoConstants.FortumoItem item = FortumoConstants.listFortumoItem()
				.get(indexInt);
		EfunLogUtil.logD(item.toString());
		fortumoPay(activity, uid, gameCode, serverCode, creditId, currencyValues[indexInt], remark, efunRole,
				efunLevel, payForm, moneyType, item.name, FortumoConstants.getFortumoItem().get(item));
	}

	/**
	 * 根据渠道类型走对应区域的 fortumo 计费点
	 * 
	 * @param fortumoArea 渠道类型 "ru","de".(de :德語区. ru:俄语区)
	 */
	public void fortumoPayWithQuiet(Activity activity, String uid, String gameCode, String serverCode, String creditId,
			String remark, String efunRole, String efunLevel, String payForm, String moneyType, String index,
			String fortumoArea, PaymentCallback callback) {
		setCallBack(callback);
		int id = 0;
		// The array name is suffixed with the area; for example, "de" reads
		// e_fortumo_currencyvalue_de.
		id = EfunResourceUtil.findArrayIdByName(activity, "e_fortumo_currencyvalue_" + fortumoArea);
		String[] currencyValues = activity.getResources().getStringArray(id);
		int indexInt = Integer.parseInt(index);
		Log.d("efun", "index:" + indexInt + "\nmoney:" + currencyValues[indexInt]);
		FortumoConstants.FortumoItem item = null;
		FortumoConstants.FortumoDEItem deItem = null;
		// This log line reads listFortumoItem() for every area, so the index must also be valid in
		// that list.
		EfunLogUtil.logD(FortumoConstants.listFortumoItem().get(indexInt).toString());
		// Stored before dispatch; an area other than "ru" or "de" keeps this value and the
		// callback but starts no order request.
		EfunFortumoEntrance.fortumoArea = fortumoArea;
		if (fortumoArea.equals("ru")) {
			item = FortumoConstants.listFortumoItem().get(indexInt);

			fortumoPay(activity, uid, gameCode, serverCode, creditId, currencyValues[indexInt], remark, efunRole,
					efunLevel, payForm, moneyType, item.name, FortumoConstants.getFortumoItem().get(item));
		} else if (fortumoArea.equals("de")) {
			// The de branch reads the DE item list and its secret map at the same index as the de
			// price array.
			deItem = FortumoConstants.listFortumoDEItem().get(indexInt);
			fortumoPay(activity, uid, gameCode, serverCode, creditId, currencyValues[indexInt], remark, efunRole,
					efunLevel, payForm, moneyType, deItem.name,
					FortumoConstants.getFortumoDeItem().get(deItem));
		}
	}

	/**
	 * 方法判断子类：
	 * EfunPayParamCallback：此类在原有的基础上添加了参数回调方法：payParamCallback
	 * 方法，处理了环境，计费点提交失败时，参数的回调。
	 */

	public EfunPayParamCallback getParamCallback(PaymentCallback callBack) {
		if (callBack == null) {
			return null;
		} else if (callBack instanceof EfunPayParamCallback) {
			return ((EfunPayParamCallback) callBack);
		} else {
			return null;
		}
	}

}

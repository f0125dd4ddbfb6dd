/*
 * Static Android helpers that share no state and need no call order. One opens a URL through an
 * ACTION_VIEW intent, and one scales a font size by screen height. One splits the current network
 * operator code into a numeric MCC and MNC, and one builds a two-button AlertDialog without
 * showing it.
 */
package com.talnora.pay.fortumo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/*
 * @Description : 辅助类
 * @Description : 展示Dialog,获取运营商信息,字符大小,跳转网页
 */
public class EfunHelper {
	
	/**
	 * 打开网页
	 * 
	 * @param act
	 * @param url
	 */
	public static void gotoWeb(Activity act, String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		act.startActivity(intent);
	}

	/**
	 * 根据屏幕取字体
	 * 
	 * @param context
	 * @param size
	 * @return
	 */
	public static int getFontSize(Context context, int size) {
		// The size is scaled against a 1280-pixel-high screen and truncated at the end. For
		// example, 20 on a 1920-pixel screen gives 30, and on a 720-pixel screen it gives 11.25,
		// which is returned as 11.
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		return (int) ((float) size * dm.heightPixels / 1280.0f);
	}

	/**
	 * getSim
	 * 
	 * @param context
	 * @return
	 */
	public static int[] detectedSim(Context context) {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The first three digits of the operator string are the MCC and the rest are the MNC, so
		// "25001" yields {250, 1}. Leading zeros of the MNC are lost when it is parsed.
		String simOperator = telManager.getNetworkOperator();
		int[] sim_local = new int[2];
		// A null, empty or three-character string leaves the array at {0, 0}.
		if (simOperator != null && simOperator.length() > 3) {
			int mcc = Integer.parseInt(simOperator.substring(0, 3));
			int mnc = Integer.parseInt(simOperator.substring(3));
			sim_local[0] = mcc;
			sim_local[1] = mnc;
		}
		return sim_local;
	}

	/**
	 * 展示 AlertDialog
	 * 
	 * @param act
	 * @param text
	 * @param positive
	 * @param negative
	 * @return
	 */
	public static Dialog show(Activity act, String text, String positive, String negative) {
		// Both branches build the same dialog with empty listeners, so either button only
		// dismisses it. On API 11 and up the dialog also uses the device default dark theme. The
		// caller must still call show() on the result.
		if (Build.VERSION.SDK_INT >= 11) {
			return new AlertDialog.Builder(act, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
					.setTitle(text)
					.setPositiveButton(positive, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.setNegativeButton(negative, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
		}
		return new AlertDialog.Builder(act)
				.setTitle(text)
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton(negative, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
	}
}

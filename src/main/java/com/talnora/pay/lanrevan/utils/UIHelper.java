/*
 * Shows the payment dialogs: an amount confirmation dialog built from a custom layout and sized
 * from the screen, an older builder-based variant, and a result dialog that lists each entry of a
 * map as one text line. Button and title texts are looked up through
 * EfunParamsBuilder.findStringByName with the currency taken from the EfunLanreVanEntrance
 * singleton, so each currency has its own set of string resources. Both custom dialogs call show()
 * before setting the window size and content.
 */
package com.talnora.pay.lanrevan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.pay.lanrevan.EfunLanreVanEntrance;

import java.util.Map;

public class UIHelper {

    /**
     * 应付金额确认框
     */
    public static void showConfirmDialog(Activity act, String msg, final View.OnClickListener onClickListener) {
        final String moneyType = EfunLanreVanEntrance.getInstance().getMoneyType();
        String positive = EfunParamsBuilder.findStringByName(act, moneyType, "bluep_result_sure");
        String nega = EfunParamsBuilder.findStringByName(act, moneyType, "bluep_cancel");

        boolean isPt = EfunScreenUtil.getInStance(act).isPortrait(act);
        int width = EfunScreenUtil.getInStance(act).getPxWidth();
        int height = EfunScreenUtil.getInStance(act).getPxHeight();
        int w = 0;
        int h = 0;
        // Sizes follow screen pixels: a 1080x1920 portrait screen gives w = (int)(1080*0.863) =
        // 932 and h = (int)(1920*0.247) = 474, while a 1920x1080 landscape screen gives 1077 by
        // 469.
        if (isPt) {
            w = (int) (width * 0.863);

            h = (int) (height * 0.247);
        } else {
            w = (int) (width * 0.561);

            h = (int) (height * 0.435);
        }

        final AlertDialog dialog = new AlertDialog.Builder(act, EfunResourceUtil.findStyleIdByName(act, "e_bluep_dialog")).create();

        LayoutInflater inflater = act.getLayoutInflater();
        LinearLayout confirmLayout = (LinearLayout) inflater.inflate(EfunResourceUtil.findLayoutIdByName(act, "e_bluep_confirm"), null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        confirmLayout.setLayoutParams(layoutParams);
        confirmLayout.setOrientation(LinearLayout.VERTICAL);
        confirmLayout.setLayoutParams(layoutParams);
        confirmLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(act, "e_blue_result_bg"));

        // All spacing scales with the dialog height: with h = 474, topprag is 28, the left padding
        // (int)(474*0.15) is 71 and the message margins below are 11 each.
        int topprag = (int) (h * 0.06);
        confirmLayout.setPadding((int) (h * 0.15), topprag, topprag, topprag);


        TextView confirmMsgView = (TextView) confirmLayout.findViewById(EfunResourceUtil.findViewIdByName(act, "e_bluep_confirm_msg"));
        confirmMsgView.setText(msg);
        // These casts require the message view's parent in the e_bluep_confirm layout to be a
        // LinearLayout and the confirm button's parent to be a RelativeLayout; a layout change
        // that breaks this throws ClassCastException.
        LinearLayout.LayoutParams mslLayoutParams = (LinearLayout.LayoutParams) confirmMsgView.getLayoutParams();
        mslLayoutParams.topMargin = mslLayoutParams.bottomMargin = (int) (h * 0.025);

        TextView confirmBtnView = (TextView) confirmLayout.findViewById(EfunResourceUtil.findViewIdByName(act, "e_bluep_confirm_btnconfirm"));

        TextView cancelBtnView = (TextView) confirmLayout.findViewById(EfunResourceUtil.findViewIdByName(act, "e_bluep_confirm_btncancel"));

        confirmBtnView.setText(positive);
        cancelBtnView.setText(nega);
        //设置按钮背景大小
        confirmBtnView.setPadding(topprag, topprag, topprag, topprag);
        cancelBtnView.setPadding(topprag, topprag, topprag, topprag);

        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) confirmBtnView.getLayoutParams();
        btnLayoutParams.rightMargin = topprag;
        confirmBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the caller's listener runs, and a null listener
                // just closes it.
                dialog.dismiss();
                if (onClickListener != null)
                    onClickListener.onClick(view);

            }
        });
        cancelBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // AlertDialog installs its own content when first shown, so the custom view is set after
        // show() to replace it, and setLayout after show() applies w and h to the shown window.
        dialog.show();
        dialog.getWindow().setLayout(w, h);
        dialog.setContentView(confirmLayout);
    }

    @Deprecated
    public static void showConfirmDialog2(Activity act, String msg, DialogInterface.OnClickListener onClickListener) {// 应付金额确认框
        final String moneyType = EfunLanreVanEntrance.getInstance().getMoneyType();

        String positive = EfunParamsBuilder.findStringByName(act, moneyType, "bluep_result_sure");
        String nega = EfunParamsBuilder.findStringByName(act, moneyType, "bluep_cancel");
        AlertDialog.Builder builder = null;
        // On API 22 and above the device-default light alert theme is used, while older versions
        // get the builder's default theme. The title "Tips" is fixed rather than looked up per
        // currency.
        if (Build.VERSION.SDK_INT >= 22) {
            builder = new AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(act);
        }
        builder.setTitle("Tips");
        builder.setMessage(msg);
        builder.setPositiveButton(positive, onClickListener);
        // The empty listener still closes the dialog, since AlertDialog buttons dismiss it after
        // their listener runs.
        builder.setNegativeButton(nega, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }

    /**
     * LanreVan 提交成功显示Dialog
     */
    public static void createDetectDialog(Activity act, Map<String, String> paramsmap) {
        final String moneyType = EfunLanreVanEntrance.getInstance().getMoneyType();

        boolean isPt = EfunScreenUtil.getInStance(act).isPortrait(act);
        int width = EfunScreenUtil.getInStance(act).getPxWidth();
        int height = EfunScreenUtil.getInStance(act).getPxHeight();
        int w = 0;
        int h = 0;
        // Integer division runs first, so a 1080-pixel portrait width gives w = 1080/5*4 = 864 and
        // h = (int)(864*0.89) = 768. In landscape the factor equals 1/0.89, so a height of 1080
        // gives h = 864 and w = 970, keeping the same shape.
        if (isPt) {
            w = width / 5 * 4;
            h = (int) (w * 0.89);
        } else {
            h = height / 5 * 4;
            w = (int) (h * 1.1235955056179775280898876404494);
        }
        final AlertDialog mDialog = new AlertDialog.Builder(act).create();
        LayoutInflater inflater = act.getLayoutInflater();
        LinearLayout resultLayout = (LinearLayout) inflater.inflate(EfunResourceUtil.findLayoutIdByName(act, "e_bluep_result"), null);

        LinearLayout rootViewLayout = (LinearLayout) resultLayout.findViewById(EfunResourceUtil.findViewIdByName(act, "e_bluep_result_rootview"));

        rootViewLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layoutParams.width = w;
        layoutParams.height = h;


        rootViewLayout.setLayoutParams(layoutParams);
        rootViewLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(act, "e_blue_result_bg"));

        TextView infoView = (TextView) resultLayout.findViewById(EfunResourceUtil.findViewIdByName(act, "e_bluep_result_title"));
        infoView.setText(EfunParamsBuilder.findStringByName(act, moneyType, "bluep_result_title"));
        TextView plzEnterInfoView = (TextView) resultLayout.findViewById(EfunResourceUtil.findViewIdByName(act, "e_bluep_result_surestr"));
        plzEnterInfoView.setText(EfunParamsBuilder.findStringByName(act, moneyType, "bluep_result_sure"));

        plzEnterInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog.isShowing())
                    mDialog.dismiss();
            }
        });


        LinearLayout subContainer = (LinearLayout) resultLayout.findViewById(EfunResourceUtil.findViewIdByName(act, "e_bluep_result_content"));


        // This cast requires e_bluep_result_content to sit inside a FrameLayout; the left margin
        // of 15 is in raw pixels and is not scaled to the screen.
        FrameLayout.LayoutParams subLayoutParams = (FrameLayout.LayoutParams) subContainer.getLayoutParams();

        subLayoutParams.leftMargin = 15;

        subContainer.setOrientation(LinearLayout.VERTICAL);

        subContainer.setLayoutParams(subLayoutParams);

        // Lines appear in the map's iteration order, so a LinkedHashMap from getMessageObj keeps
        // ErrorCode, TransactionId, Desc in order, while a HashMap gives no fixed order. A null
        // value prints as "null".
        for (String key : paramsmap.keySet()) {
            String value = paramsmap.get(key);
            TextView item = new TextView(act);
            EfunLogUtil.logD("lsy_","value:"+value);
            item.setText(key + ":" + value);
            EfunLogUtil.logD("lsy_",key + ":" + value);
            item.setTextColor(Color.BLACK);
            subContainer.addView(item);
        }

        // Touching outside does not close the dialog. The sure text closes it, and the back key
        // still can, since cancelable is left at its default.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.getWindow().setLayout(w, h);
        mDialog.setContentView(resultLayout);
    }
}

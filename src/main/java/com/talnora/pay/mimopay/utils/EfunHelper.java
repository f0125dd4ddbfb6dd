/*
 * Builds the payment dialogs for an ATM checkout, plus small helpers that pull digit runs out of
 * text, open a link in another app and build a yes/no alert. createConfirmView and
 * createResultView follow one recipe. Each sizes a square from the screen and stacks a title
 * image, a one-pixel rule and coloured text rows in a vertical LinearLayout. Each then adds one
 * button that dismisses the dialog before passing the click to the caller. The image, labels and
 * surcharge depend only on whether the bean's payment method equals "ATM_BCA"; any other value
 * takes the second branch. Every method needs a live Activity and must run on its UI thread.
 */
package com.talnora.pay.mimopay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.pay.mimopay.bean.MimopayBillingParamBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EfunHelper {
    /**
     * Surcharges added to the game price in the confirm dialog, chosen by payment method; they are
     * not final, so any new value is used by every dialog built after it is set.
     */
    public static int ATM_BCA_EXTRAPAY = 5500;
    public static int ATM_BERSAMA_EXTRAPAY = 4000;

    /**
     * Returns each run of digits in str, in order, joined by commas: "a12b3c45" gives "12,3,45",
     * and text with no digit gives "". A null str throws from matcher.
     */
    public static String getDist(String str) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (m.find()) {
            if (!"".equals(m.group())) {
                buffer.append(m.group()).append(",");
            }
        }
        if (buffer.length() == 0) {
            return "";
        }
        // Drops the comma added after the last run; the empty check above keeps this from indexing
        // -1.
        return buffer.deleteCharAt(buffer.length() - 1).toString();
    }

    /******
     * 页面跳转
     * @param activity
     * @param url
     */
    public static void gotoWeb(Activity activity,String url){
        // Hands the URL to whichever app handles ACTION_VIEW for it; Uri.parse does no checking,
        // and if no app matches, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**********
     * 创建对话框
     * @param dialogView
     */
    public static void createDialog(final Activity activity,View dialogView){
        // The window is a fixed 400 by 400 pixels whatever the screen density.
        final AlertDialog myDialog = new AlertDialog.Builder(activity).create();
        myDialog.setCanceledOnTouchOutside(false);
        // Content is set only after show(), because an AlertDialog installs its own layout when
        // first shown and would otherwise replace dialogView.
        myDialog.show();
        myDialog.getWindow().setLayout(400,400);
        myDialog.setContentView(dialogView);
    }

    /************
     * 获取对话框view
     *
     * @param activity
     * @param bean
     * @param onClickListener 点击确定按键调用
     */
    public static void createConfirmView(final Activity activity, MimopayBillingParamBean bean, final View.OnClickListener onClickListener) {
        /**** 对话框大小 ****/
        int dialogScreenWidth = 0;

        // The base size is 0.37615 of the screen height in portrait and of the width otherwise:
        // 1920 px gives 722. Padding, title height, margins and button size below are all
        // fractions of it, so at 722 the padding is 33, the title 177 high and the button 273 by
        // 97.
        if (EfunScreenUtil.getInStance(activity).isPortrait(activity)) {
            dialogScreenWidth = (int) (0.37615 * EfunScreenUtil.getInStance(activity).getPxHeight());
        } else {
            dialogScreenWidth = (int) (0.37615 * EfunScreenUtil.getInStance(activity).getPxWidth());
        }

        int tempPadding = (int) (dialogScreenWidth * 0.04615);
        final AlertDialog myDialog = new AlertDialog.Builder(activity).create();
        String strGame = EfunResourceUtil.findStringByName(activity, "game_currency");
        // The first row's amount is the bean's stone count followed by the localized game_currency
        // text.
        String stone = bean.getStone() + strGame;
        int extraPay = 0;
        boolean isAtmbca = true;

        // Only the exact string "ATM_BCA" selects the 5500 surcharge and its title image; any
        // other method gets 4000 and the second image, and a null method throws here.
        if (bean.getPaymentMethod().equals("ATM_BCA")) {
            extraPay = ATM_BCA_EXTRAPAY;
            isAtmbca = true;
        } else {
            extraPay = ATM_BERSAMA_EXTRAPAY;
            isAtmbca = false;
        }

        LinearLayout showView = new LinearLayout(activity);
        showView.setOrientation(LinearLayout.VERTICAL);
        showView.setPadding(tempPadding, 0, tempPadding, 0);
        showView.setBackgroundResource(EfunResourceUtil.findColorIdByName(activity, "efun_mimo_bg_color"));

        /*提示大标题*/
        LinearLayout.LayoutParams imgTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.2461 * dialogScreenWidth));
        /*标题图*/
        ImageView imgTitle = new ImageView(activity);
        imgTitle.setPadding(0, tempPadding, 0, tempPadding);
        imgTitle.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (isAtmbca) {
            imgTitle.setImageResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_mimo_atmbca"));
        } else {
            imgTitle.setImageResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_mimo_atmbersama"));
        }
        showView.addView(imgTitle, imgTitleParams);

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A one-pixel blue rule separates the title image from the text rows.
        lineParams.height = 1;
        View view1 = new View(activity);
        view1.setBackgroundResource(EfunResourceUtil.findColorIdByName(activity, "efun_mimo_text_bule"));
        showView.addView(view1, lineParams);

        //对话框
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (dialogScreenWidth * 0.0615);

        /*提示title*/
        TextView paynamesv = new TextView(activity);
        // Each row formats a string resource looked up by name with one value, so each of these
        // resources must hold a placeholder for that value.
        String payNameStr = activity.getResources().getString(EfunResourceUtil.findStringIdByName(activity, "e_mimo_pname"), stone);
        paynamesv.setText(payNameStr);
        paynamesv.setTextColor(Color.rgb(78, 176, 209));
        showView.addView(paynamesv, titleParams);

        LinearLayout.LayoutParams namesvparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView totalnamesv2 = new TextView(activity);
        String totalgamenamesv2Str = activity.getResources().getString(EfunResourceUtil.findStringIdByName(activity, "e_mimo_gamepay"), bean.getGamePay());
        totalnamesv2.setText(totalgamenamesv2Str);
        totalnamesv2.setTextColor(Color.rgb(78, 176, 209));
        showView.addView(totalnamesv2, namesvparams);

        LinearLayout.LayoutParams namesvparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        /*费用*/
        TextView totalnamesv3 = new TextView(activity);
        String totalnamesv3Str = activity.getResources().getString(EfunResourceUtil.findStringIdByName(activity, "e_mimo_extrapay"), extraPay + "");
        totalnamesv3.setText(totalnamesv3Str);
        totalnamesv3.setTextColor(Color.rgb(78, 176, 209));
        showView.addView(totalnamesv3, namesvparams3);

        /*总计*/
        LinearLayout.LayoutParams namesvparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        namesvparams4.topMargin = titleParams.topMargin;
        TextView totalnamesv4 = new TextView(activity);
        // The total is the game price parsed as an int plus the surcharge: "50000" with the 5500
        // surcharge shows 55500. A gamePay that is not a plain integer makes parseInt throw before
        // the dialog appears.
        String totalAmountStr = activity.getResources().getString(EfunResourceUtil.findStringIdByName(activity, "e_mimo_totalamount"), (Integer.parseInt(bean.getGamePay()) + extraPay) + "");
        totalnamesv4.setText(totalAmountStr);
        totalnamesv4.setTextColor(Color.rgb(78, 176, 209));
        showView.addView(totalnamesv4, namesvparams4);

        // The button is 0.3784 by 0.1353 of the base size, centred, with a gap of 0.0923 of it
        // above; at 722 that gap is 66.
        LinearLayout.LayoutParams buttonlp = new LinearLayout.LayoutParams((int) (dialogScreenWidth * 0.3784), (int) (dialogScreenWidth * 0.1353));
        buttonlp.topMargin = (int) (dialogScreenWidth * 0.0923);
        buttonlp.gravity = Gravity.CENTER;

        /*选项按钮*/
        TextView payoption1 = new TextView(activity);
        payoption1.setGravity(Gravity.CENTER);
        // setText gets a resource id here, so the button shows the string that id names.
        payoption1.setText(EfunResourceUtil.findStringIdByName(activity, "e_yes"));
        payoption1.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_mimo_btn_selector"));
        payoption1.setTextColor(Color.WHITE);
        payoption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's listener runs, and the listener receives
                // the button view; a null listener makes the click throw.
                myDialog.dismiss();
                onClickListener.onClick(v);
            }
        });
        showView.addView(payoption1, buttonlp);
        // Touches outside do not close it, but the back key still can, and then onClickListener is
        // never called.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        // The window is square at the base size, and the content replaces the default alert layout
        // only after show() has installed it.
        myDialog.getWindow().setLayout(dialogScreenWidth, dialogScreenWidth);
        myDialog.setContentView(showView);
    }

    /******
     *
     * @param activity
     * @param bean
     * @param strs
     * @param onClickListener onclick
     */
    public static void createResultView(final Activity activity, MimopayBillingParamBean bean,
                                        String[] strs, final View.OnClickListener onClickListener) {

        // Holds the row labels, read from a string-array resource chosen by payment method.
        List<String> strResultList = new ArrayList<>();
        int dialogScreenWidth = 0;

        if (EfunScreenUtil.getInStance(activity).isPortrait(activity)) {
            dialogScreenWidth = (int) (0.37615 * EfunScreenUtil.getInStance(activity).getPxHeight());
        } else {
            dialogScreenWidth = (int) (0.37615 * EfunScreenUtil.getInStance(activity).getPxWidth());
        }

        final AlertDialog myDialog = new AlertDialog.Builder(activity).create();
        // dialogSw is the window and button width; it equals the base size for "ATM_BCA" and is
        // widened for every other method.
        int dialogSw = dialogScreenWidth;
        boolean isAtmbca = true;

        if (bean.getPaymentMethod().equals("ATM_BCA")) {
            isAtmbca = true;
            strResultList.addAll(Arrays.asList(activity.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(activity, "atm_bca_result"))));
        } else {
            isAtmbca = false;
            strResultList.addAll(Arrays.asList(activity.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(activity, "atm_bersama_result"))));
            // In this branch the width becomes 0.8893 of the screen width (1080 px gives 960),
            // while the height stays at the base size, so the window is wide and short.
            dialogSw = (int) (0.8893 * EfunScreenUtil.getInStance(activity).getPxWidth());
        }

        int tempPadding = (int) (dialogScreenWidth * 0.04615);
        LinearLayout showView = new LinearLayout(activity);
        showView.setOrientation(LinearLayout.VERTICAL);
        showView.setPadding(tempPadding, 0, tempPadding, 0);
        showView.setBackgroundResource(EfunResourceUtil.findColorIdByName(activity, "efun_mimo_bg_color"));

        /*提示大标题*/
        LinearLayout.LayoutParams imgTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.2461 * dialogScreenWidth));
        /*标题图*/
        ImageView imgTitle = new ImageView(activity);
        imgTitle.setPadding(0, tempPadding, 0, tempPadding);
        imgTitle.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (isAtmbca) {
            imgTitle.setImageResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_mimo_atmbca"));
        } else {
            imgTitle.setImageResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_mimo_atmbersama"));
        }
        showView.addView(imgTitle, imgTitleParams);

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.height = 1;
        View view1 = new View(activity);
        view1.setBackgroundResource(EfunResourceUtil.findColorIdByName(activity, "efun_mimo_text_bule"));
        showView.addView(view1, lineParams);

        // strs[0] is never shown: row i pairs label i-1 with strs[i], so strs {x, "123", "456"}
        // gives label0+"123" and label1+"456". With fewer than two entries no rows are added.
        for (int i = 1; i < strs.length; i++) {
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 1) {
                // Only the first row gets the gap below the rule.
                titleParams.topMargin = (int) (dialogScreenWidth * 0.0615);
            }
            TextView paynamesv = new TextView(activity);
            // When strs has more entries than there are labels, the extra rows are still added but
            // stay empty.
            if ((i - 1) >=0 && (i - 1) < strResultList.size())
            paynamesv.setText(strResultList.get(i - 1) + strs[i]);
            paynamesv.setTextColor(Color.rgb(78, 176, 209));
            showView.addView(paynamesv, titleParams);
        }

        // Button width follows dialogSw and height the base size, so in the wide branch it is
        // 0.3784 of 960, that is 363 px wide.
        LinearLayout.LayoutParams buttonlp = new LinearLayout.LayoutParams((int) (dialogSw * 0.3784), (int) (dialogScreenWidth * 0.1353));
        buttonlp.topMargin = (int) (dialogScreenWidth * 0.1538);
        buttonlp.gravity = Gravity.CENTER;

        /*选项按钮*/
        TextView payoption1 = new TextView(activity);
        payoption1.setGravity(Gravity.CENTER);
        payoption1.setText(EfunResourceUtil.findStringIdByName(activity, "e_confrim"));
        payoption1.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_mimo_btn_selector"));
        payoption1.setTextColor(Color.WHITE);
        payoption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then passes the button view to the caller's listener.
                myDialog.dismiss();
                onClickListener.onClick(v);
            }
        });
        showView.addView(payoption1, buttonlp);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        // The window is dialogSw wide and base-size high.
        myDialog.getWindow().setLayout(dialogSw, dialogScreenWidth);
        myDialog.setContentView(showView);
    }

    /*******
     * 确认对话框
     *
     * @param activity
     * @param message
     * @param sure
     * @param cancel
     * @return
     */
    public static Dialog show(final Activity activity, String message, String sure, String cancel) {
        // Builds the two-button message dialog but does not show it, so the caller must call
        // show(). Both button listeners are empty, so either button only closes the dialog, which
        // AlertDialog does by default after a button click.
        Dialog dialog;
        // From API 11 the builder takes the dark device-default theme; older devices use the plain
        // builder with the same message and buttons.
        if (Build.VERSION.SDK_INT >= 11) {
            dialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setMessage(message)
                    .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton(cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
            return dialog;
        } else {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton(cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
            return dialog;
        }
    }
}

/*
 * Shows a full-screen, title-less list of currency packs and hands a tapped pack to the payment
 * entry point. It reads two parallel string arrays chosen by the current area suffix: one holds
 * the displayed amounts and one holds the prices. It also reads buyer and order fields from the
 * launching intent's extras. A billing listener registered on the shared ListenerManager gets the
 * tapped button, uses its tag as one index into both the price array and the FortumoItem
 * constants, and passes them to fortumoPay. Closing the view finishes the activity.
 */
package com.talnora.pay.fortumo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.fortumo.EfunFortumoEntrance;
import com.talnora.pay.fortumo.callback.ListenerManager;
import com.talnora.pay.fortumo.ui.base.BillingView;
import com.talnora.pay.fortumo.utils.FortumoConstants;

public class BillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // get full screen
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // now no title:
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final BillingView view = new BillingView(this);
        view.setCloseListener(new BillingView.CloseListener() {
            @Override
            public void closed() {
                finish();
            }
        });

        // The content view is set only after the no-title feature has been requested, because
        // Android requires window features to be requested before content is added.
        setContentView(view);

        // Both array resources are looked up by name with the area appended, so each area needs
        // its own matching pair of arrays.
        int gold_id = EfunResourceUtil.findArrayIdByName(this, "e_fortumo_gamecurrency_" + EfunFortumoEntrance.fortumoArea);
        String[] GoldArray = getResources().getStringArray(gold_id);
        int id = EfunResourceUtil.findArrayIdByName(this, "e_fortumo_currencyvalue_" + EfunFortumoEntrance.fortumoArea);
        final String[] payMoney = getResources().getStringArray(id);

        // Entry i of each array describes the same pack, so the two arrays are expected to have
        // equal length; a mismatch is only logged and setup continues.
        if (GoldArray.length != payMoney.length){
            Log.e("efun","forutmol配置参数有误！！！！");
        }

        Bundle bundle = getIntent().getExtras();
        final String uid = bundle.getString("uid");
        final String gameCode = bundle.getString("gameCode");
        final String serverCode = bundle.getString("serverCode");
        final String creditId = bundle.getString("creditId");

        final String remark = bundle.getString("remark");
        final String efunRole = bundle.getString("efunRole");
        final String efunLevel = bundle.getString("efunLevel");
        final String payForm = bundle.getString("payForm");
        final String moneyType = bundle.getString("moneyType");

        // The declaration order of the enum constants decides which item each row index selects.
        final FortumoConstants.FortumoItem[] fortumoItems = FortumoConstants.FortumoItem.values();

        ListenerManager.getInstance().setCallBillingListener(new ListenerManager.CallBillingListener() {

            @Override
            public void callPay(View view) {
                // The tag is the row position stored as a string by PayItemView, e.g. "2" gives
                // index 2, which picks the third enum constant and payMoney[2].
                int index = Integer.parseInt(view.getTag().toString());
                FortumoConstants.FortumoItem item = fortumoItems[index];

                EfunFortumoEntrance.getInstance().fortumoPay(BillingActivity.this, uid, gameCode, serverCode, creditId, payMoney[index], remark,
                        efunRole, efunLevel, payForm, moneyType, item.name, FortumoConstants.getFortumoItem().get(item));
            }
        });

        // One row is built per GoldArray entry, so the row count follows that array, not payMoney
        // or the enum.
        view.init(this, GoldArray);

    }

}

package com.lanrevan.ui;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanrevan.sms.BlueUtils;
import com.talnora.core.http.HttpRequest;
import com.talnora.pay.lanrevan.LanreVanTestBase;
import com.talnora.pay.lanrevan.utils.LanreVanConstants.PayType;
import com.talnora.stub.LanreVanPages;

import org.junit.Test;

import java.util.Arrays;

/** The bank page: its result, through the JS bridge "entry", reaches the game. */
public class BankActivityTest extends LanreVanTestBase {

    @Test
    public void paidBankPageReportsSuccess() throws Exception {
        pay(PayType.BLUE_BANK_VN, "4000001");
        BankActivity screen = startedScreen(BankActivity.class);
        WebView web = screen.findViewById(BlueUtils.getResId(screen, "id", "wb_content"));
        String url = shadowOf(web).getLastLoadedUrl();
        LanreVanPages.paid.add(orderOf("4000001"));

        // The bank page runs its script: entry.callback('<result>')
        String page = HttpRequest.post(url, null);
        String result = page.substring(page.indexOf("callback('") + 10, page.indexOf("');"));
        ((BankActivity.JsCallback) shadowOf(web).getJavascriptInterface("entry")).callback(result);
        await(() -> caller.calls.size() == 2);
        assertEquals(Arrays.asList("Bluemobile:200", "success"), caller.calls);
    }
}

package mp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in, not the real thing: the payment screen of the Fortumo Android SDK, whose carrier
 * billing can't be had here. makePayment bills nothing: it ends with the status in billingStatus,
 * "failed" unless a test has set "billed". Once MpUtils.enablePaymentBroadcast has named the
 * permission, the status goes out as the SDK's status broadcast to this app's receivers holding
 * it, and the result hook runs after them; without it, only the hook runs.
 */
public class PaymentActivity extends Activity {

    public static final int STATUS_BILLED = 2;
    public static final int STATUS_FAILED = 3;

    /** The status every payment ends with. Only tests set STATUS_BILLED. */
    public static int billingStatus = STATUS_FAILED;

    protected void makePayment(PaymentRequest request) {
        final int status = billingStatus;
        final PaymentResponse response = new PaymentResponse();
        BroadcastReceiver hook = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (status == STATUS_BILLED) {
                    onPaymentSuccess(response);
                } else {
                    onPaymentFailed(response);
                }
            }
        };
        if (MpUtils.permission == null) {
            hook.onReceive(this, null);
            return;
        }
        Intent intent = new Intent("mp.info.PAYMENT_STATUS_CHANGED");
        intent.setPackage(getPackageName());
        intent.putExtra("billing_status", status);
        intent.putExtra("service_id", request.serviceId);
        intent.putExtra("product_name", request.productName);
        sendOrderedBroadcast(intent, MpUtils.permission, hook, null, RESULT_OK, null, null);
    }

    protected void onPaymentSuccess(PaymentResponse response) {
    }

    protected void onPaymentFailed(PaymentResponse response) {
    }

    protected void onPaymentCanceled(PaymentResponse response) {
    }

    protected void onPaymentPending(PaymentResponse response) {
    }
}

// Plain stand-in for the Bestpay (翼支付) client SDK (com.bestpay.app), which no registry serves: no
// Bestpay app or payment service is reached, so every payment answers "unpaid". Only the members the
// pay SDK calls.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the payment for an order and answers the calling activity through onActivityResult, as
 * the real SDK does. Here the payment screen is UnpaidActivity, which closes at once with
 * RESULT_CANCELED: nothing was paid. (It must be declared in the manifest.)
 */
public class PaymentTask {
    public static final int REQUEST_CODE = 1000;
    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo) {
        activity.startActivityForResult(new Intent(activity, UnpaidActivity.class).putExtra("orderInfo", orderInfo), REQUEST_CODE);
    }

    /** The stand-in payment screen: pays nothing and answers RESULT_CANCELED. */
    public static class UnpaidActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}

package com.ralsadex.pay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.pay.sdk.code.JumpCode;
import com.ralsadex.pay.sdk.entity.CenterEntity;
import com.ralsadex.pay.sdk.entity.PayResult;
import com.ralsadex.pay.sdk.ui.pay.PayWayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The screen SDK_PayTask opens for one payment (extras CONTENT and TYPE). Its result map goes to
 * CenterEntity, whose waiting pay call then returns it.
 * <ul>
 * <li>TYPE "ALIPAY": CONTENT is the signed Alipay order; the map holds resultStatus, memo and
 * result of the Alipay client.</li>
 * <li>any other TYPE: CONTENT is the order as a JSON object (customId, ordNo, ordAmt, merchantId,
 * environmental), paid through the cashier PayWayActivity, which gets TYPE as "type"; the map holds
 * the cashier's resultCode and its result extras.</li>
 * </ul>
 */
public class SDK_StartJarActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The first Alipay call still answers through its own handler, so nothing is left here.
            if ("ALIPAY".equals(getIntent().getStringExtra("TYPE"))) {
                finish();
            }
            return;
        }
        String content = getIntent().getStringExtra("CONTENT");
        String type = getIntent().getStringExtra("TYPE");
        if ("ALIPAY".equals(type)) {
            new SDK_PayJarActivity().doInbokeJar(this, type, content, "", new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    PayResult payResult = new PayResult((String) msg.obj);
                    Map<String, Object> result = new HashMap<>();
                    result.put("resultStatus", payResult.getResultStatus());
                    result.put("memo", payResult.getMemo());
                    result.put("result", payResult.getResult());
                    finishWith(result);
                }
            });
            return;
        }
        Intent cashier = new Intent(this, PayWayActivity.class);
        cashier.putExtra("type", type);
        try {
            JSONObject order = new JSONObject(content);
            for (Iterator<String> keys = order.keys(); keys.hasNext(); ) {
                String key = keys.next();
                cashier.putExtra(key, order.optString(key));
            }
        } catch (JSONException e) {
            Map<String, Object> result = new HashMap<>();
            result.put("resultCode", JumpCode.RSP_FOR_RETURN);
            result.put("error", "CONTENT is not an order: " + e.getMessage());
            finishWith(result);
            return;
        }
        startActivityForResult(cashier, JumpCode.REQ_FOR_FORWARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<String, Object> result = new HashMap<>();
        result.put("resultCode", resultCode);
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                result.put(key, data.getExtras().get(key));
            }
        }
        finishWith(result);
    }

    /** Hands the result to the waiting pay call and closes. */
    private void finishWith(Map<String, Object> result) {
        CenterEntity centerEntity = CenterEntity.getInstance();
        synchronized (centerEntity) {
            centerEntity.setMap(result);
            centerEntity.notifyAll();
        }
        finish();
    }
}

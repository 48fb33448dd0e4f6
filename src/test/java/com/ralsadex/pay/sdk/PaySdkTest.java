/*
 * Robolectric tests drive the pay SDK against an HttpServer bound to the loopback interface under
 * /mca/stpay/. They cover its cashier, its pay-class entry point, password encryption, SMS,
 * upload, extras and recharge screens. The handler turns each request path into a service name,
 * records the parsed JSON body together with the plat header, and answers with the reply stored
 * for that service or an error returnCode. Tests put replies in the static map, open activities
 * through Robolectric, and lay them out so list rows exist. They call await to run the main looper
 * until a request, intent, toast or view state shows up. Results that payment apps would return
 * are fed in through the activity shadows.
 */
package com.ralsadex.pay.sdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.bestpay.app.PaymentTask;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.app.ElectricPaySDKApplication;
import com.ralsadex.pay.sdk.app.SDK_PayClass;
import com.ralsadex.pay.sdk.ui.pay.InPutPassWordActivity;
import com.ralsadex.pay.sdk.ui.pay.PaySuccessActivity;
import com.ralsadex.pay.sdk.ui.pay.PayWayActivity;
import com.ralsadex.pay.sdk.ui.pay.StInPutPassWordActivity;
import com.ralsadex.pay.sdk.ui.stmanage.RechargeActivity;
import com.ralsadex.pay.sdk.util.EncryptPwd;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.crypto.Cipher;

/** The pay SDK against a local server that answers {"returnCode", "message", ...the service's fields}. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySdkTest {
    /**
     * Shared by every test of the class; it is started once before them all and stopped once
     * after.
     */
    private static HttpServer server;
    /**
     * Reply body per service name. setUp rewrites two entries before each test; any others stay in
     * the map for the rest of the class.
     */
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Parsed request per service, the last one winning; cleared before each test.
     */
    private static final Map<String, JSONObject> received = new ConcurrentHashMap<>();
    /**
     * Order JSON passed to SDK_PayClass, with the same order number, amount and merchant that the
     * server replies use.
     */
    private static final String ORDER = "{\"customId\":\"C1\",\"ordNo\":\"NO1\",\"ordAmt\":\"9.90\",\"merchantId\":\"M1\",\"environmental\":\"prd\"}";

    @BeforeClass
    public static void startServer() throws Exception {
        // BuildConfig reads server.url once per run: a port set by an earlier test class is kept
        String url = System.getProperty("server.url");
        // Port 0 lets the system pick a free port when no server.url is set yet.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url == null ? 0 : URI.create(url).getPort()), 0);
        server.createContext("/mca/stpay/", exchange -> {
            String service = exchange.getRequestURI().getPath().replaceAll(".*/|\\.xhtml$", "");
            byte[] body = "{}".getBytes(UTF_8);
            try {
                // A body that is not JSON throws here: the exception is printed, the "{}" set
                // above is answered, and nothing is recorded.
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
                // Copying the header into the recorded JSON lets tests check headers and body
                // fields the same way.
                request.put("plat", exchange.getRequestHeaders().getFirst("plat"));
                received.put(service, request);
                // A service with no reply gets returnCode URM99999 and a message, still with HTTP
                // status 200.
                body = replies.getOrDefault(service, "{\"returnCode\":\"URM99999\",\"message\":\"no such service\"}").getBytes(UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every answer has status 200 and a fixed length, so failures show only in returnCode.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Only the first class to start a server sets the property; later classes bind the same
        // port.
        if (url == null) {
            System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        received.clear();
        // These two replies serve every cashier. They are put back before each test, so a test
        // that overrode one cannot affect the next.
        replies.put("SdkGetMblFromUserSystem", "{\"returnCode\":\"MCA00000\",\"mblNo\":\"13800000000\"}");
        // The total is 10.00 and 9.90 is paid after a 0.10 discount. Of the three pay types,
        // ALIPAY has display "0" and starts out hidden.
        replies.put("SdkOrderInfoQuery", "{\"returnCode\":\"MCA00000\",\"mercOrdNo\":\"NO1\",\"ordAmt\":\"9.90\",\"totalAmt\":\"10.00\","
                + "\"discountAmt\":\"0.10\",\"payList\":[{\"payType\":\"WXPAY\",\"display\":\"1\"},"
                + "{\"payType\":\"YZFPAY\",\"display\":\"1\"},{\"payType\":\"ALIPAY\",\"display\":\"0\"}]}");
        // Initialises the SDK with the application before any screen opens.
        ElectricPaySDKApplication.initData(RuntimeEnvironment.getApplication());
    }

    /** The cashier for order NO1 of 9.90, opened as a merchant app opens it. */
    private static PayWayActivity openCashier() {
        // The extras carry the same customer, order number, amount and merchant as ORDER.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), PayWayActivity.class).putExtra("customId", "C1")
                .putExtra("ordNo", "NO1").putExtra("ordAmt", "9.90").putExtra("merchantId", "M1");
        return Robolectric.buildActivity(PayWayActivity.class, order).setup().get();
    }

    @Test
    public void cashierOffersTheServersPayWaysAndTheChosenOneIsPaid() {
        PayWayActivity cashier = openCashier();
        ListView ways = cashier.findViewById(R.id.lv_pay_way);
        // Only the two pay types with display "1" are listed at first.
        await(() -> ways.getCount() == 2);  // display "1" only
        assertEquals("10.00", text(cashier, R.id.tv_order_money));
        assertEquals("9.90", text(cashier, R.id.tv_pay_money));
        // The order query sends the merchant id from the intent.
        assertEquals("M1", received.get("SdkOrderInfoQuery").optString("merchantId"));
        // Lays the screen out so the rows exist and the first is bound in its checked state.
        layout(cashier);
        assertEquals("WXPAY", PayWayActivity.mType);  // the first row starts checked

        // Tapping the more-ways row shows the hidden ALIPAY row as the third.
        cashier.findViewById(R.id.lly_more_pay_way).performClick();
        layout(cashier);
        assertEquals(3, ways.getCount());
        // getChildAt indexes the row views created by layout, so index 2 is ALIPAY.
        ways.getChildAt(2).findViewById(R.id.rl_pay).performClick();
        layout(cashier);
        assertEquals("ALIPAY", PayWayActivity.mType);
        // The more-ways row is tapped a second time before the second row, YZFPAY, is chosen.
        cashier.findViewById(R.id.lly_more_pay_way).performClick();
        ways.getChildAt(1).findViewById(R.id.rl_pay).performClick();
        layout(cashier);
        assertEquals("YZFPAY", PayWayActivity.mType1);
        // After another row is chosen, the first row's check box is cleared.
        assertFalse(((CheckBox) ways.getChildAt(0).findViewById(R.id.cb_selector_st)).isChecked());
    }

    @Test
    public void payClassRunsTheCashierAndReturnsItsResult() {
        // Reply for the channel pay order, used when the cashier pays with YZFPAY below.
        replies.put("SdkChannelPayOrder", "{\"returnCode\":\"MCA00000\",\"payInfo\":\"bestpay-order\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Message> results = new ArrayList<>();
        // Handler on the main looper that collects what the SDK sends back to the host.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, because the looper recycles the original
                // once handleMessage returns.
                results.add(Message.obtain(msg));
            }
        };
        // Starts the flow from a plain host activity; each started intent is then followed screen
        // by screen.
        new SDK_PayClass().start(host, ORDER, "park", handler);
        Intent jarIntent = await(() -> shadowOf(host).getNextStartedActivity());
        // SDK_StartJarActivity opens the cashier for a result, which is relayed back to it below.
        SDK_StartJarActivity jar = Robolectric.buildActivity(SDK_StartJarActivity.class, jarIntent).setup().get();
        // The started-for-result intent is taken from the shadow, and the cashier is built from it
        // by hand.
        Intent cashierIntent = shadowOf(jar).getNextStartedActivityForResult().intent;
        PayWayActivity cashier = Robolectric.buildActivity(PayWayActivity.class, cashierIntent).setup().get();
        ListView ways = cashier.findViewById(R.id.lv_pay_way);
        await(() -> ways.getCount() == 2);
        layout(cashier);
        // Row 1 is YZFPAY, the pay type that goes through PaymentTask.
        ways.getChildAt(1).findViewById(R.id.rl_pay).performClick();
        layout(cashier);

        // Bestpay answers unpaid: the cashier stays open
        cashier.findViewById(R.id.ll_pay).performClick();
        // Paying starts the payment activity for a result after the SdkChannelPayOrder reply comes
        // back.
        ShadowActivity.IntentForResult bestpay = await(() -> shadowOf(cashier).getNextStartedActivityForResult());
        assertEquals("YZFPAY", received.get("SdkChannelPayOrder").optString("payType"));
        // plat was copied from the request header by the server handler.
        assertEquals("0", received.get("SdkChannelPayOrder").optString("plat"));  // request headers
        // UnpaidActivity is built from the payment intent, and its result code is fed back to the
        // cashier as though the user had left without paying.
        Activity unpaid = Robolectric.buildActivity(PaymentTask.UnpaidActivity.class, bestpay.intent).setup().get();
        shadowOf(cashier).receiveResult(bestpay.intent, shadowOf(unpaid).getResultCode(), null);
        // A cancelled payment only shows a toast and leaves the cashier open for another try.
        assertEquals("您取消了支付！", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());

        // paid this time (the test answers as the Bestpay app would)
        cashier.findViewById(R.id.ll_pay).performClick();
        bestpay = await(() -> shadowOf(cashier).getNextStartedActivityForResult());
        // RESULT_OK makes the cashier finish with its own result, which is then passed to the
        // SDK_StartJarActivity that opened it.
        shadowOf(cashier).receiveResult(bestpay.intent, Activity.RESULT_OK, null);
        assertTrue(cashier.isFinishing());
        shadowOf(jar).receiveResult(cashierIntent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        // The handler receives a single message built from that result.
        Message result = await(() -> results.isEmpty() ? null : results.get(0));
        // The host receives a paid YZFPAY order as what 8, with resultCode 9 and the success text
        // in yzfPayResult.
        assertEquals(8, result.what);
        Map<?, ?> map = (Map<?, ?>) result.obj;
        assertEquals(9, map.get("resultCode"));
        assertEquals("支付成功！", map.get("yzfPayResult"));
    }

    @Test
    public void payButtonCanBeTappedAgainAfterThePayOrderFails() {
        // HttpServer routes a request to the context with the longest matching path, so this
        // context takes over the channel pay order from the shared handler.
        server.createContext("/mca/stpay/SdkChannelPayOrder.xhtml", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] page = "Internal Server Error".getBytes(UTF_8);
            // Answers with a 500 status and a plain-text body instead of JSON.
            exchange.sendResponseHeaders(500, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        try {
            PayWayActivity cashier = openCashier();
            ListView ways = cashier.findViewById(R.id.lv_pay_way);
            await(() -> ways.getCount() == 2);
            layout(cashier);
            ways.getChildAt(1).findViewById(R.id.rl_pay).performClick();  // YZFPAY
            layout(cashier);
            View pay = cashier.findViewById(R.id.ll_pay);
            pay.performClick();
            assertFalse(pay.isEnabled());  // no double submission while the order is on its way
            // The toast names the HTTP status, 500.
            await(() -> "服务器繁忙(500)，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue("the user can retry after the error", pay.isEnabled());
        } finally {
            // Removing the context in finally restores the shared handler even when an assertion
            // fails.
            server.removeContext("/mca/stpay/SdkChannelPayOrder.xhtml");
        }
    }

    @Test
    public void payPasswordIsSixDigitsSentEncryptedWithTheServersKey() throws Exception {
        // A fresh RSA key pair for each test: the server hands out the public half, and the test
        // decrypts with the private half.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // pubKey is the Base64 of the X.509 encoding returned by getEncoded, written on one line.
        replies.put("QryPubKey", "{\"returnCode\":\"MCA00000\",\"pubKey\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\"}");
        InPutPassWordActivity screen = Robolectric.buildActivity(InPutPassWordActivity.class).setup().get();
        PassGuardEdit password = screen.findViewById(R.id.et_pay_password);
        // The field drops the letter and keeps six of the ten digits typed: "12a3456789" gives
        // "123456".
        password.setText("12a3456789");
        assertEquals("123456", password.getText().toString());

        // The array slots serve as writable holders inside the lambda; only data and random are
        // kept.
        String[] sent = new String[4];
        // The callback receives data, second, random and md5. The key comes from the QryPubKey
        // service, checked below, so await waits for the result to arrive.
        new EncryptPwd((data, second, random, md5) -> {
            sent[0] = data;
            sent[2] = random;
        }, screen, "test", screen.loadingDialog).startEncrypt(password);
        await(() -> sent[0]);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // Decrypting with PKCS#1 padding and the private key gives back the password as typed.
        assertEquals("123456", new String(cipher.doFinal(Base64.decode(sent[0], Base64.DEFAULT)), UTF_8));
        // random must be exactly fourteen digits.
        assertTrue(sent[2].matches("\\d{14}"));
        // The key request carries controlTyp "A".
        assertEquals("A", received.get("QryPubKey").optString("controlTyp"));
    }

    @Test
    public void passwordScreenSendsTheCodeToTheUsersPhone() {
        // Reply for the SMS request; the assertion reads the recorded request, not this reply.
        replies.put("SdkSendSmsCode", "{\"returnCode\":\"MCA00000\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InPutPassWordActivity.class)
                .putExtra("customId", "C1").putExtra("mblNo", "13912345678");
        InPutPassWordActivity screen = Robolectric.buildActivity(InPutPassWordActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_sendcode).performClick();
        // The phone number from the intent is sent in the field mobilelNo.
        assertEquals("13912345678", await(() -> received.get("SdkSendSmsCode")).optString("mobilelNo"));
    }

    @Test
    public void anUploadThatSucceedsReachesItsListener() throws Exception {
        InPutPassWordActivity screen = Robolectric.buildActivity(InPutPassWordActivity.class).setup().get();
        // An empty temporary file, deleted when the JVM exits.
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        String[] heard = new String[1];
        // The test checks only that the success callback fires with the service name; the error
        // callback writes "error" and fails the assertion.
        screen.upLoadFile("SdkUploadFile", new HashMap<>(), photo, new IRequestListener() {
            @Override
            public void onResponse(String service, JSONObject response, String tag) {
                heard[0] = service;
            }

            @Override
            public void onErrorResponse(String service, MR_VolleyError error, String tag) {
                heard[0] = "error";
            }
        });
        assertEquals("SdkUploadFile", await(() -> heard[0]));
    }

    /** No screen of the SDK opens on libs.BaseActivity: this bare one does. */
    public static class ExtrasScreen extends com.ralsadex.pay.sdk.libs.BaseActivity {
    }

    @Test
    public void anEmptyListInTheExtrasMapDropsOnlyItself() {
        // goNext is called on a bare BaseActivity subclass.
        ExtrasScreen screen = Robolectric.buildActivity(ExtrasScreen.class).setup().get();
        Map<String, Object> extras = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the empty list is handled before ordNo.
        extras.put("cards", new ArrayList<String>());
        extras.put("ordNo", "NO1");
        screen.goNext(PaySuccessActivity.class, extras, false);
        // ordNo must still reach the next intent.
        assertEquals("NO1", shadowOf(screen).getNextStartedActivity().getStringExtra("ordNo"));
    }

    @Test
    public void etcPayTakesASixDigitPasswordAndTheSmsCode() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        replies.put("QryPubKey", "{\"returnCode\":\"MCA00000\",\"pubKey\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\"}");
        // Replaces the setUp reply so that ETCPAY is the only pay way; setUp puts the usual reply
        // back for the next test.
        replies.put("SdkOrderInfoQuery", "{\"returnCode\":\"MCA00000\",\"mercOrdNo\":\"NO1\",\"ordAmt\":\"9.90\",\"payList\":[{\"payType\":\"ETCPAY\",\"display\":\"1\"}]}");
        replies.put("SdkGetCustomMbl", "{\"returnCode\":\"MCA00000\",\"mblNo\":\"13800000000\"}");
        replies.put("SdkQrySmallPwdFree", "{\"returnCode\":\"MCA00000\",\"payMethod\":\"2\"}");  // password and SMS code
        // An ETC card list with one card, whose capCrdNo is later sent as cardNo.
        replies.put("queryPwmCad", "{\"returnCode\":\"MCA00000\",\"queryPwmCadRspList\":[{\"capCrdNo\":\"ETC0001\"}]}");
        replies.put("SdkSendSmsCode", "{\"returnCode\":\"MCA00000\"}");
        replies.put("SdkETCChannelPayOrder", "{\"returnCode\":\"MCA00000\"}");
        PayWayActivity cashier = openCashier();
        ListView ways = cashier.findViewById(R.id.lv_pay_way);
        await(() -> ways.getCount() == 1);
        layout(cashier);
        // With a single row there is no choice to make, so paying at once opens the password
        // screen.
        cashier.findViewById(R.id.ll_pay).performClick();
        Intent passwordIntent = await(() -> shadowOf(cashier).getNextStartedActivity());
        StInPutPassWordActivity screen = Robolectric.buildActivity(StInPutPassWordActivity.class, passwordIntent).setup().get();
        View pay = screen.findViewById(R.id.bt_pay);
        await(pay::isEnabled);  // the user's ETC card came back
        PassGuardEdit password = screen.findViewById(R.id.et_pay_password);
        // Five digits are refused with the six-digit toast.
        password.setText("12345");
        pay.performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        screen.findViewById(R.id.btn_sendcode).performClick();
        // The code is typed only after the SMS request has reached the server.
        await(() -> received.get("SdkSendSmsCode"));
        ((EditText) screen.findViewById(R.id.et_input_sms)).setText("666666");
        pay.performClick();

        Intent success = await(() -> shadowOf(screen).getNextStartedActivity());
        // The success screen shows the 9.90 order amount.
        assertEquals("¥9.90元", text(Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get(), R.id.tv_pay_money));
        JSONObject sent = received.get("SdkETCChannelPayOrder");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // logPswd decrypts with the private key to the six digits typed.
        assertEquals("123456", new String(cipher.doFinal(Base64.decode(sent.getString("logPswd"), Base64.DEFAULT)), UTF_8));
        assertEquals("666666", sent.optString("smsCode"));
        // cardNo is the capCrdNo that queryPwmCad returned.
        assertEquals("ETC0001", sent.optString("cardNo"));
    }

    @Test
    public void rechargeAmountIsMoneyAboveZeroSentInCents() {
        replies.put("SdkRechargeOrder", "{\"returnCode\":\"MCA00000\",\"orderNo\":\"R1\",\"merchantId\":\"M9\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("userNo", "U1");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        EditText money = screen.findViewById(R.id.et_put_money);
        View next = screen.findViewById(R.id.mBtn_next);
        // Tapping next on an empty field gives the enter-an-amount toast.
        next.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // The field reduces "05" to "0", and a zero amount is refused with its own toast.
        money.setText("05");
        assertEquals("0", money.getText().toString());
        next.performClick();
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        // The field turns "." into "0." and cuts "12.345" to two decimals, "12.34".
        money.setText(".");
        assertEquals("0.", money.getText().toString());
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());

        next.performClick();
        Intent cashier = await(() -> shadowOf(screen).getNextStartedActivity());
        // The amount is sent in cents: 12.34 yuan becomes "1234".
        assertEquals("1234", received.get("SdkRechargeOrder").optString("orderAmt"));
        assertEquals(PayWayActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier opens with the order number from the reply, the amount in yuan and type
        // "recharge".
        assertEquals("R1", cashier.getStringExtra("ordNo"));
        assertEquals("12.34", cashier.getStringExtra("ordAmt"));
        assertEquals("recharge", cashier.getStringExtra("type"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the screen out, so its list binds its rows. */
    private static void layout(Activity activity) {
        // Measuring the decor view at exactly 1080 by 4000 pixels gives the ListView room to
        // create views for the few rows used here, which getChildAt then reaches.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Runs the main looper until probe gives a value other than null or false (replies come on other threads). */
    private static <T> T await(Supplier<T> probe) {
        // Up to 500 tries with a 20 ms sleep each, about ten seconds in all, as the failure
        // message says.
        for (int i = 0; i < 500; i++) {
            // Runs every task queued on the main looper, including callbacks posted from worker
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            // Null and Boolean.FALSE mean not yet; any other value, true included, is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer in 10 s");
    }
}

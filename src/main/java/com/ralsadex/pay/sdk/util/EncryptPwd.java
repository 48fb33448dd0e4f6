package com.ralsadex.pay.sdk.util;

import android.content.Context;
import android.util.Base64;

import cn.passguard.PassGuardEdit;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.mr.http.util.LogManager;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.CommonLoadingDialog;
import com.ralsadex.pay.sdk.impl.EncryptResultImpl;
import com.ralsadex.pay.sdk.moder.QryPubKey;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * Encrypts pay password fields for sending. It asks the server for its RSA public key (QryPubKey,
 * controlTyp "A" for pay passwords; the reply holds the X.509 key Base64-encoded in "pubKey") and
 * encrypts each field's text with RSA/ECB/PKCS1Padding, Base64 again. The time of encryption,
 * yyyyMMddHHmmss, goes with it as the random factor. The caller then hears encryption_Result(first
 * field's ciphertext, second field's ciphertext or "", random factor, MD5 of the first field).
 */
public class EncryptPwd implements IRequestListener {
    private final EncryptResultImpl result;
    private final Context context;
    private final String tag;
    private final CommonLoadingDialog loadingDialog;
    private final QryPubKey qryPubKey = new QryPubKey();
    private PassGuardEdit[] fields;

    /** context is the CommonBaseActivity whose request this is; tag names it in the log. */
    public EncryptPwd(EncryptResultImpl result, Context context, String tag, CommonLoadingDialog loadingDialog) {
        this.result = result;
        this.context = context;
        this.tag = tag;
        this.loadingDialog = loadingDialog;
    }

    public void startEncrypt(PassGuardEdit... fields) {
        this.fields = fields;
        loadingDialog.show();
        qryPubKey.request.controlTyp = "A";
        ((CommonBaseActivity) context).getData(Service.MR_TYPE_PUBKEY, qryPubKey.request.toMap(), this);
    }

    @Override
    public void onResponse(String service, JSONObject response, String requestTag) {
        loadingDialog.dismiss();
        if (!"MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
            ToastUtils.show(context, MR_ApplicationController.responseCommon.getMessage());
            return;
        }
        qryPubKey.response.parseResponseParams(response);
        String[] cipherTexts = {"", ""};
        String randomFactor = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        try {
            byte[] keyBytes = Base64.decode(response.optString("pubKey"), Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            for (int i = 0; i < fields.length; i++) {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] sealed = cipher.doFinal(fields[i].getText().toString().getBytes(StandardCharsets.UTF_8));
                cipherTexts[i] = Base64.encodeToString(sealed, Base64.NO_WRAP);
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogManager.e(tag + " 密码加密失败", e);
            ToastUtils.show(context, "密码加密失败，请重试");
            return;
        }
        result.encryption_Result(cipherTexts[0], cipherTexts[1], randomFactor, fields[0].getMD5());
    }

    @Override
    public void onErrorResponse(String service, MR_VolleyError error, String requestTag) {
        // getData has shown the error already
        loadingDialog.dismiss();
    }
}

/*
 * Lets a user change a six-digit payment password entered in three PassGuardEdit fields. Tapping
 * the modify button runs checkInput, which stops at the first failed check with a toast. When
 * every check passes, it hands the old field and the first new field to EncryptPwd, with this
 * activity as the EncryptResultImpl receiver. encryption_Result then feeds the old password, new
 * password and srandNum into mUpdatePwd, which fills the shared updatePwd request and posts it
 * under Service.MR_UPDATA_PWD with this activity as listener. onResponse closes the screen only
 * for that service and return code MCA00000.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.passguard.PassGuardEdit;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.CommonResultDialog;
import com.ralsadex.pay.sdk.impl.EncryptResultImpl;
import com.ralsadex.pay.sdk.moder.updatePwd;
import com.ralsadex.pay.sdk.util.EncryptPwd;
import com.ralsadex.pay.sdk.util.PwdControlUtil;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ModifyPassWordActivity extends CommonBaseActivity implements IRequestListener,EncryptResultImpl
{
    private Button mBtnModfiy;
    private PassGuardEdit mEtOldPwd;
    private PassGuardEdit mEtNewPwd1;
    private PassGuardEdit mEtNewPwd2;
    private TitleHelper mTitle;
    /**
     * One instance serves every attempt: each send overwrites all request fields, and onResponse
     * parses into its response part.
     */
    private updatePwd mUpdatePwd = new updatePwd();
    static {
        // Loads the native PassGuard library once, when the class is initialised, before
        // initContentView inflates any PassGuardEdit view.
        System.loadLibrary("PassGuard");
    }
    @Override
    protected void initContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.mrsdk_modify_password);
        mBtnModfiy = (Button) findViewById(R.id.btn_modfiy_password);
        mEtOldPwd = (PassGuardEdit)findViewById(R.id.et_old_pwd);
        mEtNewPwd1 = (PassGuardEdit)findViewById(R.id.et_new_pwd1);
        mEtNewPwd2 = (PassGuardEdit)findViewById(R.id.et_new_pwd2);

        // Each of the three fields gets the same PwdControlUtil setup before checkInput reads it.
        PwdControlUtil.initControl(mEtOldPwd);
        PwdControlUtil.initControl(mEtNewPwd1);
        PwdControlUtil.initControl(mEtNewPwd2);
    }

    @Override
    protected void initTitleBar()
    {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("密码修改");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void onListener()
    {
        mBtnModfiy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkInput();
            }
        });
    }
    private void checkInput()
    {
        // Checks run in a fixed order: the old length, the new length and the confirm length, then
        // old differs from new, then the two new entries match. For example, a five-digit
        // confirmation stops here with its toast, and no field is cleared.
        if (mEtOldPwd.getLength() != 6){
            ToastUtils.show(mContext,"请输入6位原密码");
            return;
        }
        if (mEtNewPwd1.getLength() != 6){
            ToastUtils.show(mContext,"请输入6位新密码");
            return;
        }
        if (mEtNewPwd2.getLength() != 6){
            ToastUtils.show(mContext,"请输入6位确认密码");
            return;
        }
        // Compares the getMD5 values of the fields rather than raw input. If old and new are
        // equal, all three fields are cleared so the user re-enters everything.
        if (TextUtils.equals(mEtOldPwd.getMD5(),mEtNewPwd1.getMD5())){
            ToastUtils.show(mContext,"新密码不能与原密码相同！");
            mEtOldPwd.clear();
            mEtNewPwd1.clear();
            mEtNewPwd2.clear();
            return;
        }

        // A mismatch clears only the two new-password fields and keeps the old password, which has
        // already passed its checks.
        if (!TextUtils.equals(mEtNewPwd2.getMD5(), mEtNewPwd1.getMD5())) {
            ToastUtils.show(mContext,"俩次输入的新密码不一致！");
            mEtNewPwd1.clear();
            mEtNewPwd2.clear();
            return;
        }
        // Only the old field and the first new field are passed on, because the confirmation has
        // already been shown equal to the first new entry.
        new EncryptPwd(this, mContext, TAG, loadingDialog).startEncrypt(mEtOldPwd, mEtNewPwd1);
    }

    //修改密码交易
    private void mUpdatePwd(String oldPwd,String newPwd1,String srandNum){
        loadingDialog.show();
        mUpdatePwd.request.customId = paras.getString("customId");
        mUpdatePwd.request.newPwd1 = newPwd1;
        // Both new-password slots get the same value, which checkInput required to match the
        // confirmation entry.
        mUpdatePwd.request.newPwd2 = newPwd1;
        mUpdatePwd.request.oldPwd = oldPwd;
        mUpdatePwd.request.srandNum = srandNum;
        // The loading dialog shown above is dismissed in onResponse or in onErrorResponse.
        getData(Service.MR_UPDATA_PWD, mUpdatePwd.request.toMap(), this);
    }

    @Override
    public void onErrorResponse(String af, MR_VolleyError error, String Tag)
    {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String af, JSONObject object, String Tag)
    {
        loadingDialog.dismiss();
        // Replies for other service tags only dismiss the dialog. The return code and message are
        // read from the shared MR_ApplicationController.responseCommon, not from object.
        if (TextUtils.equals(Service.MR_UPDATA_PWD, af)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mUpdatePwd.response.parseResponseParams(object);
                ToastUtils.show(mContext,"修改密码成功");
                finish();
            } else{
                ToastUtils.show(mContext,MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }
    private CommonResultDialog dialogResult;
    private void showDialog(){
        dialogResult = new CommonResultDialog((Activity) mContext, R.style.mrsdk_toast_dialog);
        dialogResult.tv_title.setText("温馨提示");
        dialogResult.tv_toast.setText("密码修改成功!");
        dialogResult.show();
        dialogResult.btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void encryption_Result(String oldPwd, String newPwd, String srandNum, String MD5) {
        // Only oldPwd, newPwd and srandNum reach the request; the MD5 argument is not forwarded.
        mUpdatePwd(oldPwd,newPwd,srandNum);
    }

}

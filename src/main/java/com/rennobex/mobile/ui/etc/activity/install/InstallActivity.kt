package com.rennobex.mobile.ui.etc.activity.install

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityInstallBinding
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.etc.activity.upload.UploadCarPhotoActivity

/**
 * Install guide for an order whose OBU is fitted now (joint-name card orders, orders whose vehicle
 * data must be given again, and the centre's OBU change). Once the user has fitted the tag, the
 * vehicle photo is uploaded, and that screen opens the matching connect screen.
 */
class InstallActivity : BaseActivity() {

    companion object {
        private const val ORDER_INFO = "install_order_info"

        fun newInstance(context: Context, orderInfo: H5OrderData) {
            context.startActivity(Intent(context, InstallActivity::class.java).putExtra(ORDER_INFO, orderInfo))
        }
    }

    private val binding: ActivityInstallBinding by lazy { ActivityInstallBinding.inflate(layoutInflater) }

    private val orderInfo: H5OrderData by lazy { intent.getSerializableExtra(ORDER_INFO) as H5OrderData }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        binding.btnInstall.checkIsLogin {
            startActivity(UploadCarPhotoActivity.getLaunchIntent(mContext, orderInfo))
        }
    }
}

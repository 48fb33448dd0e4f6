/*
 * Shows a camera screen whose capture button asks the camera view to take a picture using the scan
 * overlay's clipRectRatio. When the view reports the saved file through the CameraListener
 * callback, the path goes back to the caller under RESULT_IMAGE with RESULT_OK, and the screen
 * finishes. Callers start it through newIntent, which stores an integer under the image_type key.
 */
package com.rennobex.mobile.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityOcrCameraBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.widget.CameraView

class OCRCameraActivity : BaseActivity(), CameraView.CameraListener {
    companion object {
        private const val TYPE = "image_type"
        const val RESULT_IMAGE = "RESULT_IMAGE"
        fun newIntent(mActivity: Activity?, type: Int): Intent {
            return Intent(mActivity, OCRCameraActivity::class.java).putExtra(TYPE, type)
        }
    }

    private val binding by lazy { ActivityOcrCameraBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initListener()
    }

    private fun initListener() {
        // Registering this activity as listener before any click lets onPicSaved receive the
        // finished capture.
        binding.avcViewCamera.setCameraListener(this)

        binding.avcIbPhotograph.singleClick { _ ->
            //拍照
            binding.avcViewCamera.takePicture(binding.avcViewScan.clipRectRatio)
        }

    }
    override fun onPicSaved(filePath: String) {
        if (filePath == null) return
        val intent = Intent().apply {
            putExtra(RESULT_IMAGE, filePath)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}

/*
 * Runs a camera screen that reads barcodes from live preview frames, or from a picture picked in
 * the gallery, and hands the text back to the caller. onResume checks the camera, opens it through
 * CameraManager and attaches a CameraPreview. The preview's frame callback rotates each frame,
 * crops it to the on-screen scan box and gives it to a zbar ImageScanner, while autofocus reruns
 * once a second through a Handler loop. A hit stops the preview and goes to handleDecode, which
 * either finishes with RESULT_OK or shows a dialog whose button restarts the preview. Gallery
 * images are decoded with zxing after a storage permission request.
 */
package com.rennobex.mobile.ui.common.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.common.dialog.CustomIconDialog
import com.rennobex.mobile.common.zbar.lib.camera.CameraManager
import com.rennobex.mobile.common.zbar.lib.camera.CameraPreview
import com.rennobex.mobile.common.zbar.lib.decode.DecodeFormatManager
import com.rennobex.mobile.common.zbar.lib.decode.ImageUtil
import com.rennobex.mobile.common.zbar.lib.decode.RGBLuminanceSource
import com.rennobex.mobile.databinding.ActivityScanBinding
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.utils.BitmapUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

import java.io.IOException
import java.util.Hashtable
import java.util.Vector

import kotlin.math.max

import net.sourceforge.zbar.Config
import net.sourceforge.zbar.Image
import net.sourceforge.zbar.ImageScanner

/**
 *  @desc 自定义UI的二维码扫描界面
 */
class CaptureActivity : BaseActivity() {
    private val binding by lazy {
        ActivityScanBinding.inflate(layoutInflater)
    }
    /**
     * Camera taken from mCameraManager in initViews; set to null by releaseCamera, so calls made
     * after onPause with !! will throw.
     */
    private var mCamera: Camera ?= null
    private var mPreview: CameraPreview ?= null
    /**
     * Gates the autofocus loop: doAutoFocus only refocuses while this is true, and it is cleared
     * when a code is found or the camera is released.
     */
    private var previewing: Boolean = true

    private var mCameraManager: CameraManager ?= null
    private var autoFocusHandler: Handler ?= null

    /**
     * Scan-box rectangle in rotated preview pixels, rebuilt by initCrop on every frame before zbar
     * crops the image with it.
     */
    private var mCropRect: Rect ?= null

    /**
     * zbar scanner, recreated on each onResume and shared by every preview frame.
     */
    private var mImageScanner: ImageScanner ?= null

    /**
     * Read once from the launching intent; when true the gallery entry is hidden, so only the
     * camera path can produce a result.
     */
    private val isApplyRfidOrderInfoOrderType:Boolean by lazy {
        intent.getBooleanExtra("ApplyRfidOrderInfoOrderType", false)
    }

    /**
     * playBeep follows the ringer mode checked in onResume; vibrate is switched on in onResume and
     * stays on.
     */
    private var playBeep = false
    private var vibrate: Boolean = false
    private var mediaPlayer: MediaPlayer?= null
    /**
     * Loads the native iconv library each time an instance is constructed, before any zbar object
     * is created in initViews.
     */
    init {
        System.loadLibrary("iconv")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbar: Toolbar = binding.actionToolbar
        setStatusBarHeight(toolbar)
        initListener()
    }

    /**
     * Runs on first start and after every return from the background, so the scanner, camera and
     * preview are rebuilt here to match the release done in onPause.
     */
    override fun onResume() {
        super.onResume()
        // cameraIsCanUse opens and releases the camera as a probe; if that fails, the user is told
        // to grant camera permission and the screen closes without setting a result.
        if(!cameraIsCanUse()){
            HToast.showLong("请打开相机权限！")
            finish()
            return
        }
        initViews()

        playBeep = true
        val audio: AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Any ringer mode other than normal (silent or vibrate) turns off the beep for this
        // resume, but the vibration still happens.
        if (audio.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        initBeepSound()
        vibrate = true
    }


    /**
     * Frees the camera whenever the screen leaves the foreground, so other apps can open it;
     * onResume opens it again.
     */
    override fun onPause() {
        super.onPause()
        releaseCamera()
    }

    /**
     * The beep player lives across pause and resume and is only released here.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }


    private var msgDlg: CustomIconDialog?= null
    private fun initViews(){
        //该订单类型不显示相册的图标
        if(isApplyRfidOrderInfoOrderType){
            binding.tvGallery.visibility = View.GONE
        }

        mImageScanner = ImageScanner()
        // Density 3 on both axes makes zbar scan every third row and column, which trades some
        // sensitivity for speed on each frame.
        mImageScanner!!.setConfig(0, Config.X_DENSITY, 3)
        mImageScanner!!.setConfig(0, Config.Y_DENSITY, 3)

        autoFocusHandler = Handler()

        mCameraManager = CameraManager(this)

        //open camera
        try {
            // If opening fails, the error is only logged and mCamera stays whatever CameraManager
            // exposes, which may be null.
            mCameraManager!!.openDriver()
        } catch (ioe: IOException) {
            LogUtils.e(ioe.message)
        }

        mCamera = mCameraManager!!.camera
        previewing = true
        // Removes the preview attached by an earlier resume before adding a new one, so the
        // container never holds two previews.
        mPreview?.let { binding.capturePreview.removeView(it) }
        mPreview = CameraPreview(this, mCamera, previewCb, autoFocusCB)
        binding.capturePreview.addView(mPreview)

        //扫描动画
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.9f)
        // The scan line slides from the top to 90% of its parent's height in 1.5 s, then reverses,
        // forever.
        animation.duration = 1500
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        binding.captureScanLine.startAnimation(animation)
    }



    private fun initListener(){
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
        val tvGallery = binding.tvGallery
        tvGallery.setOnClickListener {
            val mLastClickTime = System.currentTimeMillis()
            // Debounces taps: the permission request only runs when the last recorded tap is more
            // than 800 ms away in either direction, e.g. taps at 1000 and 1500 ms trigger once.
            if ((mLastClickTime - tvGallery.getLastClickTime() > 800)
                || (tvGallery.getLastClickTime() - mLastClickTime > 800)) {
                tvGallery.setLastClickTime(mLastClickTime)
                // permImage receives the outcome and opens the gallery only if every requested
                // permission was granted.
                this.checkAndRequestPermissions(permImage, Constants.PermConstants.STORAGE_PERMISSIONS)
            }
        }
    }
    /**
     * Called when the activity is paused.
     */
    private fun releaseCamera() {
        // previewing is cleared first so that a doAutoFocus already posted to the handler does not
        // call autoFocus during or after the release.
        mCamera?.run {
            previewing = false
            setPreviewCallback(null)
            release()
            mCamera = null
        }
    }

    /**
     * Together with autoFocusCB this forms a loop: each finished focus posts this runnable 1000 ms
     * later, and it focuses again only while previewing.
     */
    private val doAutoFocus: Runnable = Runnable {
        if (previewing) mCamera!!.autoFocus(autoFocusCB)
    }

    /**
     * Called with each preview frame in NV21 layout; only its first width × height bytes (the
     * luminance plane) are used.
     */
    private var previewCb: Camera.PreviewCallback = Camera.PreviewCallback{ data, camera ->
        val size = camera.parameters.previewSize

        // Rotates the luminance plane 90° clockwise so that a landscape sensor frame matches the
        // portrait screen. Pixel (x, y) goes to row x, column height−1−y; e.g. with width 4 and
        // height 2, pixel (0, 0) lands at index 1.
        val rotatedData = ByteArray(data.size)
        for (y in 0 until size.height) {
            for (x in 0 until size.width)
                rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width]
        }

        // After rotation the frame is height wide and width tall, so the two values are swapped
        // before building the zbar image.
        var tmp = size.width
        size.width = size.height
        size.height = tmp

        initCrop()

        var code: String? = null
        // Y800 tells zbar the buffer is a plain 8-bit grey image.
        val barcode = Image(size.width, size.height, "Y800")
        barcode.setData(rotatedData)
        // Only the area under the on-screen scan box is searched; mCropRect is in the same rotated
        // coordinates as rotatedData.
        barcode.setCrop(mCropRect!!.left, mCropRect!!.top, mCropRect!!.width(), mCropRect!!.height())

        val result = mImageScanner!!.scanImage(barcode)

        if (result != 0) {
            val symSet = mImageScanner!!.results
            // If several symbols are found, the text of the last one read wins.
            for (sym in symSet) code = sym.data

        }

        if (!TextUtils.isEmpty(code)) {
            // Stopping the callback and the preview before handleDecode keeps later frames from
            // decoding the same code again; restartPreviewAndDecode undoes these steps.
            previewing = false
            mCamera!!.setPreviewCallback(null)
            mCamera!!.stopPreview()
            handleDecode(code!!, true)
        }
    }





    /**
     * Ignores whether focus succeeded; it always schedules the next attempt.
     */
    private val autoFocusCB = Camera.AutoFocusCallback{success, camera ->
        autoFocusHandler!!.postDelayed(doAutoFocus, 1000)
    }




    /**
     * Setting the parameters back onto the camera is a way to hit a failure that some devices give
     * only on first use. Any exception counts as "cannot use", and the probe camera is always
     * released so that initViews can open it again.
     */
    private fun cameraIsCanUse(): Boolean {
        var isCanUse = true
        var mCamera: Camera? = null
        try {
            mCamera = Camera.open()
            mCamera.parameters = mCamera.parameters
        } catch (e: Exception) {
            isCanUse = false
        }
        if (mCamera != null) {
            try {
                mCamera.release() } catch (e: Exception) {
                LogUtils.e(e.message)
            }

        }
        return isCanUse
    }

    //初始化截取的矩形区域
    private fun initCrop() {
        // Maps the scan box from screen pixels into rotated-frame pixels. Because the frame was
        // turned, the resolution's y scales horizontal values and its x scales vertical ones.
        val cameraResolution: Point?= mCameraManager!!.cameraResolution
        //获取布局中扫描框的位置信息
        val cropLayout = IntArray(2)
        binding.captureCropLayout.getLocationInWindow(cropLayout)

        var x = cropLayout[0]
        // The status bar height is removed so that y is measured from the top of the layout rather
        // than the top of the window.
        var y = cropLayout[1] - DensityUtils.getStatusBarHeight(mContext)

        val cropWidth = binding.captureCropLayout.width
        val cropHeight = binding.captureCropLayout.height

        //获取布局容器的宽高
        val containerWidth = binding.captureContainter.width
        val containerHeight = binding.captureContainter.height

        //计算最终截取的矩形的左上角顶点x坐标
        val newX = x * cameraResolution!!.y / containerWidth
        //计算最终截取的矩形的左上角顶点y坐标
        val newY = y * cameraResolution.x / containerHeight

        //计算最终截取的矩形的宽度
        val width = cropWidth * cameraResolution.y / containerWidth
        //计算最终截取的矩形的高度
        val height = cropHeight * cameraResolution.x / containerHeight

        //生成最终的截取的矩形
        mCropRect = Rect(newX, newY, newX + width, newY + height)
    }

    private fun initBeepSound() {
        // Builds the player only once, on the first resume with the beep enabled; later resumes
        // reuse it until onDestroy.
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream the beep plays on.
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener(beepListener)

            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                // A failed load leaves no player, so playBeepSoundAndVibrate then skips the sound
                // silently.
                mediaPlayer = null
            }
        }
    }

    private fun playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer!!.start()
        }
        if (vibrate) {
            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(VIBRATE_DURATION)
        }
    }

    /**
     * Rewinds the player after each beep so that the next start plays from the beginning.
     */
    private val beepListener = MediaPlayer.OnCompletionListener { mMediaPlayer ->
        mMediaPlayer.seekTo(0)
    }

    private val permImage = this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // accept ends up true only if every permission was granted. judge is 1 if any permission
        // was denied and 2 if, for at least one denied one, the system still offers to explain its
        // need.
        var accept = true
        var judge = 0
        val permissionNames = hashSetOf<String>()
        it.forEach { ps ->
            accept = accept and ps.value
            if (!ps.value) {
                LogUtils.e("it.key -- "+ps.key)
                judge = max(judge, 1)
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,ps.key)) {
                    judge = max(judge, 2)
                }
                when(ps.key){
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE-> permissionNames.add("读写存储数据")
                    Manifest.permission.READ_PHONE_STATE-> permissionNames.add("获取手机信息")
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT->permissionNames.add("蓝牙")
                    Manifest.permission.NFC -> permissionNames.add("NFC")
                    Manifest.permission.CAMERA -> permissionNames.add("相机")
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION-> permissionNames.add("定位")
                }
            } else {
                when(ps.key){
                    Manifest.permission.READ_PHONE_STATE -> {
                        // A granted phone-state or location permission also runs the app's
                        // matching LstInitManager setup calls.
                        LstInitManager.initJPush(applicationContext)
                        LstInitManager.initBaiduMap(applicationContext)
                        LstInitManager.initBugly(applicationContext)
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION ->
                        LstInitManager.initBaiduMap(applicationContext)
                }
            }
        }

        if (accept) {
            this@CaptureActivity.openAlbum.launch("image/*")
            if (this is BaseActivity) {
                permDialog.dismiss()
            }
        } else {
            // With judge 2 the user can still be asked again later, so the request dialog is just
            // closed; otherwise the permission is treated as refused for good and the user is sent
            // to settings.
            if (judge == 2) {
                if (this is BaseActivity) {
                    permDialog.dismiss()
                }
            } else {
                val permissionName = StringBuilder()
                val permissionMsg = StringBuilder()
                // Joins the denied names with "、" and ends the list with a suffix, e.g. one
                // storage denial gives the title "读写存储数据权限未开启".
                permissionNames.forEachIndexed { index, s ->
                    permissionName.append(s)
                    permissionMsg.append(s)
                    if (index == permissionNames.size - 1) {
                        permissionName.append("权限已被禁止，")
                        permissionMsg.append("权限未开启")
                    } else {
                        permissionName.append("、")
                        permissionMsg.append("、")
                    }
                }
                permissionName.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")

                val builder = CustomDialog.Builder(this)
                builder.setCancelable(false)
                builder.setDimAmount(0.3f)
                builder.setMessageGravity(Gravity.START)
                // The settings intent opens this app's own details page, where the user can grant
                // the permission by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                builder.setPositiveButton(
                    "去设置"
                ) { dialog: DialogInterface, _ ->
                    if (this is BaseActivity) {
                        permDialog.dismiss()
                    }
                    dialog.dismiss()
                    startActivity(intent)
                }
                    .setTitle("$permissionMsg")
                    .setMessage("$permissionName")
                    .setNegativeButton(
                        "取消"
                    ) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        if (this is BaseActivity) {
                            permDialog.dismiss()
                        }
                    }
                    .create().show()
            }
        }
    }

    /**
     * isCamera picks the error text only: a camera miss suggests adjusting distance and angle,
     * while a gallery miss says the information does not exist.
     */
    private fun handleDecode(result: String, isCamera: Boolean){
        playBeepSoundAndVibrate()
        LogUtils.e("QRCODE========="+result)
        val msg = if(isCamera){
            "识别错误，请调整手机与二维码的距离和角度。"
        }else{
            "信息不存在"
        }
        if (!TextUtils.isEmpty(result)) {
            // A caller flagged with isFromH5, or any text that FormatUtils accepts as a URL, gets
            // the raw text back at once with no further checks.
            if (this@CaptureActivity.intent.getBooleanExtra("isFromH5", false)|| FormatUtils.checkUrl(result)) {
                val intent = Intent()
                intent.putExtra("scannerResult", result)
                setResult(RESULT_OK, intent)
                finish()
                return
            }
            if(result.contains("ETCNET")){
                // Trailing empty fields are dropped, so "ETCNET&a&b&c" gives four parts and is
                // accepted, while "ETCNET&a&b&" gives three and shows the error.
                val ss = result.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (ss.size < 4) {
                    showDialog(msg)
                }else{
                    if (TextUtils.isEmpty(ss[1]) || TextUtils.isEmpty(ss[2]) || TextUtils.isEmpty(ss[3])) {
                        showDialog(msg)
                    } else {
                        setResult(RESULT_OK, Intent().putExtra("scannerResult", result))
                        finish()
                    }
                }
            }else if(result.contains("issuer.example/osplatsv")){
                // Codes with this marker are accepted only when all four key names appear anywhere
                // in the text; success waits for the user to confirm the dialog before finishing.
                if( result.contains("issNameKey") && result.contains("issNoKey")
                    && result.contains("opNameKey") && result.contains("opNoKey")){
                    msgDlg = DialogUtils.showCustomIconDialog(this, "提示", "领取成功！！！", 0, false, "确定", R.color.gray_5c) { _: DialogInterface, _ ->
                        dismissCustomsDialog()
                        val intent = Intent()
                        intent.putExtra("msg", "success")
                        intent.putExtra("resultUrl", result)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    msgDlg?.show()
                }else{
                    showDialog(msg)
                }
            }else{
                showDialog(msg)
            }
        } else {
            showDialog(msg)
        }
    }

    /**
     * Every rejection comes through here, and pressing OK restarts the camera. Because the gallery
     * path also ends here, OK after a gallery miss restarts the camera preview as well.
     */
    private fun showDialog(info : String) {
        val builder = DialogUtils.showAlertDialog(this, "", info, true, "确定") { _: DialogInterface, _ ->
            restartPreviewAndDecode()
        }
        builder.show()
    }

    private fun dismissCustomsDialog(){
        // Clears the field after dismissing so that a later dismiss call does nothing.
        if (null != msgDlg) {
            if (msgDlg!!.isShowing) {
                msgDlg!!.dismiss()
            }
            msgDlg = null
        }
    }

    /**
     * 重新进行预览和解码
     */
    private fun restartPreviewAndDecode() {
        // Reverses what the frame callback did on a hit and restarts the autofocus loop, which had
        // stopped once previewing became false.
        mCamera!!.setPreviewCallback(previewCb)
        mCamera!!.startPreview()
        previewing = true
        mCamera!!.autoFocus(autoFocusCB)
    }
    /**
     * 打开相册的activity
     */
    private val openAlbum = this.registerForActivityResult(ActivityResultContracts.GetContent()) {
        // A null URI means the picker was cancelled, and nothing happens.
        if (it == null) return@registerForActivityResult
        // 识别选中图片中的二维码
        val result = scanningImage(it)
        if (null == result) {
            HToast.show("未识别到二维码")
        } else {
            LogUtils.e("识别到的二维码==" + result.text)
            handleDecode(result.text, false)
        }
    }

    private fun scanningImage(uri: Uri): Result? {
        val path = ImageUtil.getImageAbsolutePath(this, uri)
        // An empty path (the URI could not be turned into a file) counts as "no code found".
        if (TextUtils.isEmpty(path)) return null
        // The image is loaded using 400 × 400 as its size limits, keeping decoding light.
        val bitmap: Bitmap? = BitmapUtils.getBitmap(path, 400, 400)
        val hints = Hashtable<DecodeHintType, Any>(2)
        val decodeFormats = Vector<BarcodeFormat>() // 可以解析的编码类型
        decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS)
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        // zxing limits its search to the 1D, QR and Data Matrix formats gathered above.
        hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
        val multiFormatReader = MultiFormatReader()
        multiFormatReader.setHints(hints)
        var result: Result? = null
        try {
            // zxing throws when it finds nothing, so any exception turns into a null result.
            result = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap))))
            LogUtils.i("解析结果", result.text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    companion object{
        /**
         * Vibration length in milliseconds and beep volume on a 0–1 scale for both channels.
         */
        private const val VIBRATE_DURATION = 200L
        private const val BEEP_VOLUME = 0.500f
    }

}

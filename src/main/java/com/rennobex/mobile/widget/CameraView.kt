/*
 * Shows a live preview from camera 0 through the legacy Camera API, triggers autofocus on taps and
 * device movement, and saves a captured JPEG into a cache folder. CameraCallback ties the camera
 * to the surface: on creation it opens the camera, attaches the display and sets orientation and
 * sizes before starting the preview; on change it reapplies these; on destroy it stops and
 * releases the camera. SensorMonitor runs only while the view is attached to a window, tracks
 * device orientation to choose the JPEG rotation, and requests autofocus when orientation or
 * acceleration changes. takePicture passes that rotation to CameraWrap, whose JPEG callback hands
 * the bytes to savePicture, which crops and compresses them off the main thread and reports the
 * file path to the CameraListener.
 */
package com.rennobex.mobile.widget

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.hardware.Camera
import android.hardware.Camera.Parameters
import android.hardware.Camera.Size
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.AsyncTask
import android.util.AttributeSet
import android.util.Log
import android.view.Display
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.Toast
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.rennobex.mobile.utils.DeviceUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.math.abs

open class CameraView : SurfaceView {

    companion object {
        private const val TAG = "CameraView"
    }

    /**
     * Supplies the display whose rotation sets the preview orientation, on surface creation and on
     * changes before API R.
     */
    private val wm: WindowManager
    private val mSensorMonitor: SensorMonitor
    private val mCameraWrap: CameraWrap
    private var mListener: CameraListener? = null
    /**
     * Folder that savePicture writes into; each constructor points it at a subfolder of the
     * external cache directory and creates the folder if it is not yet a directory.
     */
    private var cachePath: File? = null

    /**
     * All three constructors run the same setup: keep the screen on while the surface shows,
     * register CameraCallback, make a tap request autofocus, and prepare the cache folder.
     */
    constructor(context: Context) : super(context) {
        this.wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.mSensorMonitor = SensorMonitor(context)
        this.mCameraWrap = CameraWrap()

        super.getHolder().setKeepScreenOn(true)
        super.getHolder().addCallback(CameraCallback())
        // A tap only focuses while the preview runs, because autoFocusInternal returns early
        // otherwise.
        super.setOnClickListener { mCameraWrap.autoFocus(null) }

        if (cachePath == null) {
            cachePath = File(context.externalCacheDir, "camera2537")
        }
        if (cachePath != null && !cachePath!!.isDirectory) {
            cachePath!!.mkdirs() // create folder if not exist
        }
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.mSensorMonitor = SensorMonitor(context)
        this.mCameraWrap = CameraWrap()

        super.getHolder().setKeepScreenOn(true)
        super.getHolder().addCallback(CameraCallback())
        super.setOnClickListener { mCameraWrap.autoFocus(null) }

        if (cachePath == null) {
            cachePath = File(context.externalCacheDir, "camera2537")
        }
        if (cachePath != null && !cachePath!!.isDirectory) {
            cachePath!!.mkdirs() // create folder if not exist
        }
    }

    /**
     * Same setup as the other constructors, with a default style attribute passed to SurfaceView.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.mSensorMonitor = SensorMonitor(context)
        this.mCameraWrap = CameraWrap()

        super.getHolder().setKeepScreenOn(true)
        super.getHolder().addCallback(CameraCallback())
        super.setOnClickListener { mCameraWrap.autoFocus(null) }

        if (cachePath == null) {
            cachePath = File(context.externalCacheDir, "camera2537")
        }
        if (cachePath != null && !cachePath!!.isDirectory) {
            cachePath!!.mkdirs() // create folder if not exist
        }
    }


    /**
     * Returns the view itself so the call can be chained.
     */
    public fun setCameraListener(listener: CameraListener): CameraView {
        this.mListener = listener
        return this
    }

    public interface CameraListener {
        /**
         * Called on the main thread from onPostExecute, only when the saved file exists, with its
         * absolute path.
         */
        public fun onPicSaved(filePath: String)
    }

    /**
     * The rotation is read from the latest orientation when this is called. If CameraWrap is not
     * previewing, its takePicture returns without shooting, so no callback runs and nothing is
     * saved.
     */
    public fun takePicture(clipRectRatio: DoubleArray) {
        val rotation = mSensorMonitor.getRotation()
        Log.i(TAG, "rotation=${rotation}")
        mCameraWrap.takePicture(rotation, null, null, Camera.PictureCallback { data, camera ->
            // 保存图片
            savePicture(data, clipRectRatio)
        })
    }

    /**
     * The AsyncTask splits the work: onPreExecute on the main thread shows a progress dialog and
     * stops the preview, doInBackground decodes, crops and writes the file, and onPostExecute
     * reports the path or restarts the preview with an error toast. After a successful save the
     * preview stays stopped.
     */
    private fun savePicture(data: ByteArray?, clipRectRatio: DoubleArray?) {
        object : AsyncTask<Void, Void, File?>() {
            private var progressDialog: ProgressDialog? = null

            @Override
            override fun onPreExecute() {
                super.onPreExecute()

                // 显示正在处理中
                progressDialog = ProgressDialog.show(context, "", "正在处理图片...")

                // 拍完照后停止预览
                mCameraWrap.stopPreview()
            }

            @Override
            override fun doInBackground(vararg param: Void?): File? {
                // A null JPEG buffer returns null, which onPostExecute handles as a failed save.
                if(data == null) {
                    Log.e(TAG, "保存文件失败")
                    return null
                }
                var picFile: File? = null
                try {
                    // The file is named after the current time in milliseconds inside cachePath.
                    picFile = File(cachePath, "${System.currentTimeMillis()}.jpeg")
                    FileOutputStream(picFile).use { fos ->
                    // clipRectRatio holds left, top, right and bottom as fractions of the upright
                    // image, so width is right minus left and height is bottom minus top. Example:
                    // a 4000x3000 image with 0.1, 0.2, 0.9, 0.8 gives left 400, top 600, width
                    // 3200, height 1800. With fewer than four values, the camera bytes are written
                    // unchanged.
                    if (clipRectRatio != null && clipRectRatio.size >= 4) {
                        // 裁剪图片
                        // Some cameras keep the set rotation only as an EXIF tag, which decoding
                        // ignores, so it is applied to the pixels before the crop.
                        val bmp0 = TransformationUtils.rotateImageExif(BitmapPoolAdapter(),
                            BitmapFactory.decodeByteArray(data, 0, data.size),
                            DefaultImageHeaderParser().getOrientation(ByteBuffer.wrap(data), LruArrayPool()))
                        var left = (bmp0.width * clipRectRatio[0]).toInt()
                        var top = (bmp0.height * clipRectRatio[1]).toInt()
                        var width = (bmp0.width * clipRectRatio[2]).toInt() - left
                        var height = (bmp0.height * clipRectRatio[3]).toInt() - top
                        // createBitmap throws if the rectangle leaves the bitmap, for example a
                        // fraction above 1 or right less than left; the catch below then turns
                        // this into a failed save.
                        val bmp1 = Bitmap.createBitmap(bmp0, left, top, width, height)
                        bmp0.recycle()

                        // 压缩图片(最大1MB)
                        val out = ByteArrayOutputStream()
                        // The loop encodes at the current quality before lowering it, so the
                        // passes run at 100, 100, 95, 90 and so on until the output is at most
                        // 1,048,576 bytes.
                        var quality = 100
                        bmp1.compress(Bitmap.CompressFormat.JPEG, quality, out)
                        while (out.toByteArray().size > 1*1024*1024) {
                            out.reset()
                            bmp1.compress(Bitmap.CompressFormat.JPEG, quality, out)
                            quality -= 5
                        }
                        bmp1.recycle()

                        // 保存图片
                        out.writeTo(fos)
                    } else {
                        // 不裁剪、不压缩，直接保存
                        fos.write(data)
                    }
                    }
                } catch (e: Exception) {
                    // Any exception from decoding, cropping or writing ends here; the file may
                    // already exist on disk, but returning null sends onPostExecute down the
                    // failure path.
                    Log.e(TAG, "保存文件失败", e)
                    picFile = null
                }
                return picFile
            }

            @Override
            override fun onPostExecute(picFile: File?) {
                super.onPostExecute(picFile)
                // The dialog is created in onPreExecute, which runs before onPostExecute.
                progressDialog!!.dismiss()
                // 图片保存结束
                if(picFile != null && picFile.isFile) {
                    // 返回结果
                    mListener?.onPicSaved(picFile.absolutePath)
                } else {
                    // The preview is restarted only on failure, so the user can shoot again.
                    mCameraWrap.startPreview()
                    Toast.makeText(context, "保存文件失败", Toast.LENGTH_LONG).show()
                }
            }
        }.execute()
    }


    /**
     * Orientation and accelerometer listening are limited to the time the view is attached to a
     * window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mSensorMonitor.startMonitor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSensorMonitor.stopMonitor()
    }




    /* 传感器事件监控 */
    public inner class SensorMonitor public constructor(private val mContext: Context):
            OrientationEventListener(mContext),
            SensorEventListener {

        /**
         * Last accelerometer reading. Starting at zero means the first event, with gravity around
         * 9.8 on one axis, exceeds the threshold and requests autofocus.
         */
        private var values: FloatArray = floatArrayOf(0f, 0f, 0f)
        /**
         * Int.MAX_VALUE marks that no known orientation has arrived; getRotation returns 0 for it,
         * and the first real reading differs by more than 2 and so requests autofocus.
         */
        private var mOrientation = Int.MAX_VALUE


        override fun onOrientationChanged(orientation: Int) {
            // Ignore unknown orientation
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }
            // A change of more than 2 degrees refocuses: 10 to 12 does not, 10 to 13 does. The
            // difference is not wrapped, so 359 to 0 counts as 359.
            if (abs(mOrientation-orientation) > 2) {
                onDeviceStatusChanged()
            }
            mOrientation = orientation
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }

        override fun onSensorChanged(event: SensorEvent) {
            val deltaX: Float = abs(event.values[0] - values[0])
            val deltaY: Float = abs(event.values[1] - values[1])
            val deltaZ: Float = abs(event.values[2] - values[2])
            // The sum of absolute changes across the three axes is compared against 1 m/s²;
            // changes of 0.4, 0.3 and 0.4 sum to 1.1 and refocus.
            if (deltaX+deltaY+deltaZ > 1) {
                onDeviceStatusChanged()
            }
            values[0] = event.values[0]
            values[1] = event.values[1]
            values[2] = event.values[2]
        }

        /**
         * Autofocus requests made while the preview is stopped are ignored by CameraWrap.
         */
        private fun onDeviceStatusChanged() {
            mCameraWrap.autoFocus(null)
        }


        /**
         * enable starts orientation events; the accelerometer listener is registered only if the
         * device reports a default accelerometer.
         */
        public fun startMonitor() {
            super.enable()

            // 获取加速度传感器
            val sensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            if (sensor != null) {
                // 注册加速度传感器监听
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }

        public fun stopMonitor() {
            super.disable()

            // 注销传感器监听
            val sensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Unregistering this listener removes it from every sensor it was registered for.
            sensorManager.unregisterListener(this)
        }

        /**
         * Maps device orientation to the JPEG rotation: 45 to 134 gives 180, 135 to 224 gives 270,
         * 225 to 314 gives 0, and 315 to 359 or 0 to 44 gives 90. For example 100 gives 180; an
         * unset or out-of-range value gives 0.
         */
        public fun getRotation(): Int {
            val orientation = mOrientation
            if(orientation < 0 || orientation >= 360) {
                return 0
            }

            var rotation = 90
            if(in45to135(orientation)) {
                rotation = 180
            } else if(in135to225(orientation)) {
                rotation = 270
            } else if(in225to315(orientation)) {
                rotation = 0
            } else {
                rotation = 90
            }
            return rotation
        }

        private fun in45to135(orientation: Int): Boolean {
            return 45 <= orientation && orientation < 135
        }

        private fun in135to225(orientation: Int): Boolean {
            return 135 <= orientation && orientation < 225
        }

        private fun in225to315(orientation: Int): Boolean {
            return 225 <= orientation && orientation < 315
        }

    }

    private inner class CameraCallback: SurfaceHolder.Callback {

        @Override
        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                // If the camera fails to open, mCamera stays null and setAdapterSize throws, which
                // lands in the catch below and shows the toast.
                mCameraWrap.open(context,0)
                mCameraWrap.setPreviewDisplay(holder)
                // Preview size can only be set while the preview is stopped, so orientation and
                // sizes are applied before startPreview here and after stopPreview in
                // surfaceChanged.
                mCameraWrap.initCameraParameters(wm.getDefaultDisplay())
                mCameraWrap.setAdapterSize(holder.getSurfaceFrame())

                mCameraWrap.startPreview()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "摄像头初始化失败！", Toast.LENGTH_LONG).show()
            }
        }

        @Override
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            try {
                mCameraWrap.stopPreview()
                // On API R and later the display comes from the view's context; a null display
                // throws and is caught below.
                if(DeviceUtils.isAndroidR())
                    mCameraWrap.initCameraParameters(getContext().display!!)
                else
                mCameraWrap.initCameraParameters(wm.getDefaultDisplay())
                mCameraWrap.setAdapterSize(holder.getSurfaceFrame())
                mCameraWrap.startPreview()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Override
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            try {
                mCameraWrap.stopPreview()
                // Releasing the camera here lets it be opened again when the surface is created
                // anew.
                mCameraWrap.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the single Camera and an isPreviewing flag that gates autofocus and takePicture, so
     * both are ignored before startPreview and after a shot.
     */
    inner class CameraWrap: Camera.PreviewCallback {
        private var mCamera: Camera? = null
        private var isPreviewing: Boolean = false
        /**
         * When set, the next preview frame is passed to it once, after which it is cleared.
         */
        private var mCaptureCallback: Camera.PictureCallback? = null

        /**
         * 打开摄像头
         * @param context 上下文对象
         * @param id 摄像头ID
         * @return 是否打开摄像头成功
         */
        fun open(context: Context?, id: Int): Boolean {
            try {
                // Camera.open throws if the camera cannot be opened, for example when it is in
                // use; the catch shows a toast and the method returns false.
                mCamera = Camera.open(id)
                if(mCamera == null) {
                    Toast.makeText(context, "无法打开摄像头", Toast.LENGTH_LONG).show()
                    return false
                }
                // Registering this object makes onPreviewFrame run for each preview frame.
                mCamera!!.setPreviewCallback(this)
                return true
            } catch (e: Exception) {
                Toast.makeText(context, "无法打开摄像头", Toast.LENGTH_LONG).show()
            }
            return false
        }

        /**
         * 初始化摄像头参数(不同的rotation对应不同的摄像头显示方向)
         * @param display 显示器对象
         */
        fun initCameraParameters(display: Display) {
            if(mCamera == null) {
                return
            }
            // Each display rotation maps to a fixed preview orientation: 0 to 90, 90 to 0, 180 to
            // 270 and 270 to 180. Any other value leaves the orientation unchanged.
            when (display.getRotation()) {
                Surface.ROTATION_0 -> {
                    Log.e(TAG, "initCameraParameters, rotation=Surface.ROTATION_0, Orientation=90")
                    mCamera!!.setDisplayOrientation(90);// Identity transform.
                }
                Surface.ROTATION_90 -> {
                    Log.e(TAG, "initCameraParameters(), Rotation=Surface.ROTATION_90, Orientation=0")
                    mCamera!!.setDisplayOrientation(0); // rotation is 90 degree clockwise.
                }
                Surface.ROTATION_180 -> {
                    Log.e(TAG, "initCameraParameters, rotation=Surface.ROTATION_180, Orientation=270")
                    mCamera!!.setDisplayOrientation(270);
                }
                Surface.ROTATION_270 -> {
                    Log.e(TAG, "initCameraParameters, rotation=Surface.ROTATION_270, Orientation=180")
                    mCamera!!.setDisplayOrientation(180);
                }
            }
        }

        /**
         * 获取摄像头参数
         * @return 摄像头参数列表
         */
        fun getParameters(): Parameters? {
            return mCamera?.getParameters()
        }

        /**
         * 更新摄像头参数
         * @param parameters 摄像头参数列表
         */
        fun setParameters(parameters: Parameters?) {
            mCamera?.setParameters(parameters)
        }

        /**
         * 聚焦
         */
        fun autoFocus(autoFocusCallback: Camera.AutoFocusCallback?) {
            try {
                autoFocusInternal(autoFocusCallback)
            } catch (e: Exception) {
                Log.e(TAG, "autoFocus Faild!", e)
            }
        }

        private fun autoFocusInternal(autoFocusCallback: Camera.AutoFocusCallback?) {
            if(mCamera == null) {
                return
            }
            if(!isPreviewing) {
                return
            }
            // The caller's callback may be null; focusing still runs and its result is just
            // dropped.
            mCamera!!.autoFocus { success, camera ->
                autoFocusCallback?.onAutoFocus(success, camera)
            }
        }

        /**
         * 设置预览显示
         * @param holder 预览界面容器
         */
        fun setPreviewDisplay(holder: SurfaceHolder?) {
            mCamera?.setPreviewDisplay(holder)
        }

        /**
         * 拍照
         * @param rotation 图像翻转角度(0、90、180、270)
         * @param shutter 快门回调接口(可空)
         * @param raw 原始图片回调接口，返回未压缩的原始图片(可空)
         * @param jpeg 压缩图片回调接口，返回压缩后的JPEG格式图片
         */
        fun takePicture(rotation: Int, shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            if(mCamera == null || !isPreviewing) {
                return
            }
            // The rotation is written into the parameters before the shot so the camera applies it
            // to the JPEG it returns.
            val parameters = mCamera!!.getParameters()
            // 拍照后的照片旋转的角度(图像翻转角度)
            parameters.setRotation(rotation)
            mCamera!!.setParameters(parameters)
            mCamera!!.takePicture(shutter, raw, jpeg)
            // The camera stops its preview after taking a picture, so the flag is cleared to block
            // autofocus and another shot until startPreview runs.
            isPreviewing = false
        }

        @Override
        override fun onPreviewFrame(data: ByteArray, camera: Camera) {
            if(mCaptureCallback == null) {
                return
            }
            mCaptureCallback!!.onPictureTaken(data, camera)
            mCaptureCallback = null
        }

        /**
         * 开始预览
         */
        fun startPreview() {
            // Without an open camera this only clears the flag, so later autofocus and takePicture
            // calls stay ignored.
            if(mCamera == null) {
                isPreviewing = false
            } else {
                isPreviewing = true
                mCamera!!.startPreview()
            }
        }

        /**
         * 停止预览
         */
        fun stopPreview() {
            isPreviewing = false
            mCamera?.stopPreview()
        }

        /**
         * 释放摄像头
         */
        fun release() {
            try {
                isPreviewing = false
                if (mCamera == null) {
                    return
                }
                // The preview callback and display are detached before release so no frames reach
                // this object afterwards.
                mCamera!!.setPreviewCallback(null)
                mCamera!!.setPreviewDisplay(null)
                mCamera!!.release()
                mCamera = null
            } catch (e: Exception){
                Log.e(TAG, "release()", e)
            }
        }

        /**
         * Picks picture and preview sizes whose aspect ratio is closest to the surface rectangle;
         * it needs an open camera, since mCamera is dereferenced directly.
         */
        fun setAdapterSize(r: Rect) {
            //得到摄像头的参数
            val parameters = mCamera!!.parameters

            //得到摄像头支持的分辨率大小
            val pictureSizeList = parameters.supportedPictureSizes
            //选取宽高比例最接近SurfaceView宽高比例的分辨率大小
            val pictureSize = getAdapterSize(pictureSizeList, r.width(), r.height())
            parameters.setPictureSize(pictureSize!!.width, pictureSize.height)

            //得到摄像头支持的预览大小
            val previewSizeList = parameters.supportedPreviewSizes
            //选取宽高比例最接近SurfaceView宽高比例的预览大小
            val previewSize = getAdapterSize(previewSizeList, r.width(), r.height())
            parameters.setPreviewSize(previewSize!!.width, previewSize.height)

            mCamera!!.setParameters(parameters)
        }

        /**
         * Both ratios are taken as short side over long side, so orientation does not matter. For
         * a 1080x1920 surface the target is 0.5625; among 1600x1200 at 0.75 and 1920x1080 at
         * 0.5625, the second wins with a difference of 0. On a tie the earlier size wins because
         * the comparison is strict, and an empty list returns null.
         */
        private fun getAdapterSize(list: List<Size>, preWidth: Int, preHeight: Int): Size? {
            //宽高比例统一取不大于1的值再比较
            var sizeRate: Double = preHeight.toDouble() / preWidth.toDouble()
            if (sizeRate > 1) {
                sizeRate = preWidth.toDouble() / preHeight.toDouble()
            }
            val defValue = Int.MAX_VALUE.toDouble()
            var defDiffPercent = defValue
            var adapterSize: Size? = null
            for (size in list) {
                // The first size is kept as the result if no later one beats the initial
                // difference.
                if (adapterSize == null) {
                    adapterSize = size
                }
                var currSizeRate = size.height.toDouble() / size.width.toDouble()
                if (currSizeRate > 1) {
                    currSizeRate = size.width.toDouble() / size.height.toDouble()
                }
                val diffPercent = Math.abs(currSizeRate - sizeRate)
                if (diffPercent < defDiffPercent) {
                    adapterSize = size
                    defDiffPercent = diffPercent
                }
            }
            return adapterSize
        }
    }
}

/*
 * Lets the user pick one image from the device's media store in a three-column grid and returns
 * its content URI to the calling activity. The grid is set up only at the first pre-draw, when the
 * list's width is known and each square cell size can be worked out. Loading queries the media
 * store on a worker thread, newest first, and hands the list to the adapter on the main thread.
 * The confirm action returns the adapter's selected URI with RESULT_OK, or closes with no result
 * when nothing is selected.
 */
package com.rennobex.mobile.ui.common.activity

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.provider.MediaStore
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity.ActionPlace
import com.rennobex.mobile.common.base.BaseRefreshActivity
import com.rennobex.mobile.dataclass.ImageData
import com.rennobex.mobile.enum_.RecyclerMode
import com.rennobex.mobile.ui.common.adapter.AlbumAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.concurrent.thread

class AlbumActivity : BaseRefreshActivity() {

    /**
     * Also divides the list width into the cell size handed to the adapter.
     */
    val COLUMNS = 3
    /**
     * Zero until the first pre-draw; the lazy adapter reads it once when created, so mAdapter must
     * not be touched before then. Example: a 1080 px wide list gives 360.
     */
    private var imageSize:Int = 0

    private val imageList = ArrayList<ImageData>()
    /**
     * Item clicks only record the tapped position as the selection; confirming happens in
     * onClickActionBar.
     */
    private val mAdapter by lazy {
        AlbumAdapter(imageSize).apply {
            setOnItemClickListener { adapter, view, position ->
                setSelectPosition(position)
            }
        }
    }

    override fun isHideActionBar(): Boolean = false

    override fun getActionBarTitle(): String = "选择图片"

    override fun getActionBarTitleRight(): String = getString(R.string.determine)

    override fun getActionTitleRightColor(): Int = ContextCompat.getColor(mContext, R.color.green_main)

    override fun onClickActionBar(place: ActionPlace) {
        if(place == ActionPlace.LEFT){
            finish()
        }else if(place == ActionPlace.RIGHT_TXT){

            val uri = mAdapter.getSelectUri()

            // With no selection no result is set, so the caller gets Android's default
            // RESULT_CANCELED.
            if(uri != null){
                val intent = Intent()
                intent.setData(uri)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }

    override fun initView() {
        setRecylerMode(RecyclerMode.NONE)
        binding.actRefresh.setBackgroundColor(Color.parseColor("#F7F7F7"))
        binding.actRecycler.setBackgroundColor(Color.parseColor("#F7F7F7"))
        // The list's width is zero before layout, so the cell size, layout manager and adapter are
        // all set in the first pre-draw callback.
        binding.actRecycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed at once so the setup runs a single time.
                binding.actRecycler.viewTreeObserver.removeOnPreDrawListener(this)
                imageSize = (binding.actRecycler.width / COLUMNS)
                binding.actRecycler.layoutManager = GridLayoutManager(this@AlbumActivity, COLUMNS)
                binding.actRecycler.adapter = getAdapter()

                // Returning false cancels this frame's draw, so the first drawn frame already has
                // the adapter attached.
                return false
            }

        })

    }

    /**
     * The first load and every refresh both run the full media query again.
     */
    override fun loadData(isRefresh: Boolean) {
        setErrorType(4)
        loadImages()
    }

    override fun getAdapter(): BaseQuickAdapter<ImageData, BaseViewHolder> {
        return mAdapter
    }

    /**
     * Each row's _ID is turned into a content URI under EXTERNAL_CONTENT_URI; rows are sorted by
     * DATE_ADDED, newest first.
     */
    private fun loadImages() {
        thread {
            imageList.clear()
            // 查询系统相册
            val cursor: Cursor? = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " desc"
            )

            // A null cursor skips the loop, so the adapter receives an empty list.
            cursor?.apply {
                while (moveToNext()) {
                    val id = getLong(getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    val uri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    imageList.add(ImageData(uri))
                }
                close()
            }

            // Adapter updates must run on the main thread.
            runOnUiThread {
                mAdapter.setList(imageList)
            }
        }
    }

}

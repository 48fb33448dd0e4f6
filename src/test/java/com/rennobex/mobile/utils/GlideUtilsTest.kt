/*
 * Loads an avatar through GlideUtils.loadCircleWithBorderImage and reads back, from the pending
 * request, the transformations it was built with: a centre crop followed by a circle crop with a
 * white border.
 */
package com.rennobex.mobile.utils

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.SingleRequest
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xxhdpi")
class GlideUtilsTest {

    @Test
    fun theCircleBorderIsAsWideAsTheSizeGiven() {
        val context = RuntimeEnvironment.getApplication()
        val avatar = ImageView(context)
        // At xxhdpi a 6dp border would be 18 px, yet the transformation gets 6, so the width
        // passes through with no density scaling.
        GlideUtils.loadCircleWithBorderImage(context, "https://img.example/avatar.png", avatar, 6f, Color.WHITE)
        // The request waits for the view's size; the options it was built with are in the view's tag.
        val request = avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        // requestOptions is a private field of SingleRequest, read by reflection.
        val options = SingleRequest::class.java.getDeclaredField("requestOptions")
            .apply { isAccessible = true }.get(request) as BaseRequestOptions<*>
        // The match depends on the order of the two transformations as well.
        assertEquals(MultiTransformation(CenterCrop(), CropCircleWithBorderTransformation(6, Color.WHITE)),
            options.transformations[Bitmap::class.java])
    }
}

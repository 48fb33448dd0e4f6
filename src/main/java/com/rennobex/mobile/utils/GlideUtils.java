/*
 * Static helpers load images with Glide into ImageViews or targets. Each builds a RequestOptions
 * and then runs Glide.with(context).load(url).apply(options).into(view). The four static drawable
 * ids are the default placeholder and error images that most methods share. They are mutable, so
 * reassigning one changes every later load that uses it. The variants differ in transformation
 * (circle, bordered circle, rounded corners, blur, grayscale, each after a center crop), size
 * override, priority, cache handling, or an Authorization header. The last two methods clear
 * Glide's memory and disk caches.
 */
package com.rennobex.mobile.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rennobex.httplibrary.utils.Constants;
import com.rennobex.mobile.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The class has no instance fields, yet downloadImage is an instance method, so calling it needs a
 * GlideUtils object.
 */
public class GlideUtils {
    //圆形图片加载失败图片
    public static int errorCircleImage = R.mipmap.icon_mine_portrait;
    //加载失败图片
    public static int errorImage = R.mipmap.banner_default_radius;
    //圆形图片加载中图片
    public static int placeholderCircleImage = R.mipmap.icon_mine_portrait;
    //加载中图片
    public static int placeholderImage = R.mipmap.banner_default_radius;


    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImage)
                .error(errorImage);
        // Glide.with(context) ties the request to that context's lifecycle, so the load is
        // cancelled when an Activity context is destroyed.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，指定失败图和加载中图片
     */
    public static void loadImage(Context context, String url, int errorImage, int placeholderImage, ImageView imageView) {
        // These int parameters shadow the static defaults, so the given ids apply only to this
        // call.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImage)
                .error(errorImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageCache(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImage)
                .error(errorImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，指定失败图
     */
    public static void loadImageAndError(Context context, String url, int errorImage, ImageView imageView) {
        // Only the error image comes from the caller. The placeholder is still the shared default.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImage)
                .error(errorImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定尺寸的图片
     */
    public static void loadImageSize(Context context, String url, ImageView imageView, int width, int height) {
        // override decodes the image at width by height pixels instead of the view's measured
        // size. HIGH priority moves this request ahead of normal ones in Glide's queue.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImage)
                .error(errorImage)
                .override(width, height)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，跳过内存缓存
     */
    public static void loadImageSizeKipMemoryCache(Context context, String url, ImageView imageView) {
        // skipMemoryCache(true) bypasses only the memory cache. The disk cache is still used, so
        // an image that changed at the same URL may still be served from disk.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImage)
                .error(errorImage)
                .skipMemoryCache(true);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 预加载图片
     *
     * @param context 上下文
     */
    public static void preloadImage(Context context, String url) {
        // Fetches and caches the image without any target, so a later load of the same URL with
        // matching options can be served from cache.
        Glide.with(context)
                .load(url)
                .preload();
    }

    /**
     * 加载圆形头像
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderCircleImage)
                .error(errorCircleImage)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆形头像，携带Authorization请求头
     */
    public static void loadCircleImageAndHeader(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderCircleImage)
                .error(errorCircleImage)
                .priority(Priority.HIGH);
        // The Authorization value is read from Constants when this line runs. A token that changes
        // later does not affect this request.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", Constants.INSTANCE.getSingleToken())
                .build());
        // The memory cache is skipped, while DiskCacheStrategy.ALL keeps both the source and the
        // transformed images on disk. The GlideUrl cache key is the URL alone, without headers, so
        // a later call with a different token can still hit the disk copy.
        Glide.with(context)
                .load(glideUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆形边框图
     */
    public static void loadCircleWithBorderImage(Context context, String url, ImageView imageView, float borderCornerSize, int strokeColor) {
        // borderCornerSize is in pixels, as the transformation takes it, truncated by the int cast.
        // For example, 2.7 becomes 2.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new CropCircleWithBorderTransformation((int) borderCornerSize, strokeColor)))
                .placeholder(placeholderCircleImage)
                .error(errorCircleImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, float roundCornerSize) {
        // CenterCrop runs first, then all four corners are rounded with a pixel radius and a
        // margin of 0. The float radius is truncated, so 7.9 becomes 7.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation((int) roundCornerSize, 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(placeholderCircleImage)
                .error(errorCircleImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, float roundCornerSize, RoundedCornersTransformation.CornerType cornerType) {
        // Works like the overload above, but cornerType picks which corners are rounded, for
        // example TOP rounds only the upper two.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation((int) roundCornerSize, 0, cornerType)))
                .placeholder(placeholderCircleImage)
                .error(errorCircleImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载高斯模糊图片
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView, int blurSize) {
        // The crop runs before the blur, so the blur covers the framed image. This constructor
        // uses the library's default down-sampling.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(blurSize)))
                .placeholder(placeholderImage)
                .error(errorImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载高斯模糊图片
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView, int blurSize, int downSampling) {
        // downSampling shrinks each side by that factor before blurring. A value of 4 blurs a
        // quarter-width bitmap, which is faster and looks softer.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(blurSize, downSampling)))
                .placeholder(placeholderImage)
                .error(errorImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载黑白图片
     */
    public static void loadBlackImage(Context context, String url, ImageView imageView) {
        // The image is cropped first and then converted to grayscale, so the output keeps the
        // center-cropped framing.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new GrayscaleTransformation()))
                .placeholder(placeholderImage)
                .error(errorImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载GIF图
     */
    private void loadGif(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImage)
                .error(errorImage);
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to set the error or loaded drawable on
                        // the view itself. Returning true would mean the listener has handled it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 下载图片
     */
    public void downloadImage(Context context, String url, RequestListener<File> listener) {
        // downloadOnly fetches the original file into the disk cache. The listener receives the
        // File on success or a GlideException on failure, and preload starts the request without a
        // view.
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .addListener(listener)
                .preload();
    }

    /**
     * 加载图片到指定Target
     */
    public static void loadImageListener(Context context, String url, ImageViewTarget<Drawable> imageViewTarget) {
        // The caller's target decides how the drawable is shown. No placeholder or error image is
        // applied here.
        Glide.with(context)
                .load(url)
                .into(imageViewTarget);
    }

    /**
     * 加载图片到指定Target
     */
    public static void loadImageListener(Context context, String url, CustomTarget<Drawable> target) {
        // The caller's CustomTarget must release the drawable in onLoadCleared, because Glide may
        // recycle it once the request is cleared.
        Glide.with(context)
                .load(url)
                .into(target);
    }

    /**
     * 清除内存
     */
    public static void cliearMemory(Context context) {
        // Glide requires this call on the main thread and asserts it.
        Glide.get(context).clearMemory();
    }

    /**
     * 清除磁盘缓存，需要在子线程中执行
     */
    public static void clearDiskCache(Context context) {
        // Glide asserts a background thread here and throws if called on the main thread.
        Glide.get(context).clearDiskCache();
    }

}

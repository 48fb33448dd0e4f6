/*
 * Shows styled toasts built from one shared layout, with a rounded background of a chosen color
 * and corner radius, an optional icon, and a placement that defaults to the bottom of the screen.
 * init stores the Context and the default values that every other method reads, so it must run
 * before any show call. The public overloads fill in defaults and pass everything to one of two
 * builders. makeToast reuses one shared Toast and, when the app's notifications are disabled,
 * first swaps the framework's notification service for a reflective proxy. makeNewToast builds a
 * fresh Toast each time and, unless told otherwise, cancels the previous one. The init flag picks
 * the builder for the non-Force methods, while the Force methods always use makeNewToast.
 */
package com.rennobex.mobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.rennobex.mobile.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HToast {

    /**
     * Set only by init. Every inflation, text lookup and Toast construction reads it, so calling
     * any show method before init throws a NullPointerException.
     */
    private static Context mContext;

    /**
     * Cached real notification service. Once it is non-null, showSystemToast skips the whole
     * reflection block, so the proxy is installed at most once per process.
     */
    private static Object iNotificationManagerObj;

    /**
     * Shared toast used only by makeToast. Each call replaces its view, duration and gravity
     * before showing it again.
     */
    private static Toast mToast;
    /**
     * Most recent toast from makeNewToast, kept so that the next one can cancel it.
     */
    private static Toast mLastToast;

    private static boolean mIsSupportPermission;
    private static int mBackgroundRadius;
    private static int mBackgroundColor;
    /**
     * When true, makeNewToast skips setLastToastCancel, so new toasts do not cancel earlier ones
     * and mLastToast stops being updated.
     */
    private static boolean isShowLastToast;

    private static final String DEFAULT_BACKGROUND_COLOR = "#99000000";

    public static void init(Context context) {
        init(context, false);
    }

    /**
     * The flag decides, for every non-Force show method, whether makeToast (true) or makeNewToast
     * (false) is used. Calling init again also resets the color and radius to their defaults.
     */
    public static void init(Context context, boolean isSupportPermission) {
        mContext = context;
        // The default radius is stored in dp. makeToast and makeNewToast
        // then pass whatever radius they receive through dip2px.
        mBackgroundRadius = 25;
        mBackgroundColor = Color.parseColor(DEFAULT_BACKGROUND_COLOR);
        mIsSupportPermission = isSupportPermission;
    }

    public static void show(int resId) {
        show(mContext.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text, int duration) {
        show(text, duration, mBackgroundColor);
    }

    public static void show(CharSequence text, int duration, int color) {
        show(text, duration, color, mBackgroundRadius);
    }

    /**
     * A first argument of Gravity.NO_GRAVITY means no icon. The fourth argument is the placement,
     * and NO_GRAVITY there selects the default bottom placement in the builders.
     */
    public static void show(CharSequence text, int duration, int color, int radius) {
        if (mIsSupportPermission) {
            makeToast(Gravity.NO_GRAVITY, text, duration, Gravity.NO_GRAVITY, color, radius);
        } else {
            makeNewToast(Gravity.NO_GRAVITY, text, duration, Gravity.NO_GRAVITY, color, radius);
        }
    }

    public static void showShort(int resId) {
        showShort(mContext.getText(resId));
    }

    public static void showShort(CharSequence text) {
        showShort(text, mBackgroundColor);
    }

    public static void showShort(CharSequence text, int color) {
        showShort(text, color, mBackgroundRadius);
    }

    public static void showShort(CharSequence text, int color, int radius) {
        if (mIsSupportPermission) {
            makeToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY, color, radius);
        } else {
            makeNewToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY, color, radius);
        }
    }

    public static void showLong(int resId) {
        showLong(mContext.getText(resId));
    }

    public static void showLong(CharSequence text) {
        showLong(text, mBackgroundColor);
    }

    public static void showLong(CharSequence text, int color) {
        showLong(text, color, mBackgroundRadius);
    }

    public static void showLong(CharSequence text, int color, int radius) {
        if (mIsSupportPermission) {
            makeToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_LONG, Gravity.NO_GRAVITY, color, radius);
        } else {
            makeNewToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_LONG, Gravity.NO_GRAVITY, color, radius);
        }
    }

    public static void showInGravity(int gravity, int resId) {
        showInGravity(gravity, mContext.getText(resId));
    }

    public static void showInGravity(int gravity, CharSequence text) {
        showInGravity(gravity, text, mBackgroundColor);
    }

    public static void showInGravity(int gravity, CharSequence text, int color) {
        showInGravity(gravity, text, color, mBackgroundRadius);
    }

    /**
     * Only the placement changes here; the duration is fixed to LENGTH_SHORT.
     */
    public static void showInGravity(int gravity, CharSequence text, int color, int radius) {
        if (mIsSupportPermission) {
            makeToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_SHORT, gravity, color, radius);
        } else {
            makeNewToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_SHORT, gravity, color, radius);
        }
    }

    public static void showWithIcon(int drawableResId, int resId) {
        showWithIcon(drawableResId, mContext.getText(resId));
    }

    public static void showWithIcon(int drawableResId, CharSequence text) {
        showWithIcon(drawableResId, text, Toast.LENGTH_SHORT);
    }

    public static void showWithIcon(int drawableResId, CharSequence text, int duration) {
        showWithIcon(drawableResId, text, duration, mBackgroundColor);
    }

    public static void showWithIcon(int drawableResId, CharSequence text, int duration, int color) {
        showWithIcon(drawableResId, text, duration, color, mBackgroundRadius);
    }

    /**
     * drawableResId fills the icon slot, while the placement stays at the default bottom position.
     */
    public static void showWithIcon(int drawableResId, CharSequence text, int duration, int color, int radius) {
        if (mIsSupportPermission) {
            makeToast(drawableResId, text, duration, Gravity.NO_GRAVITY, color, radius);
        } else {
            makeNewToast(drawableResId, text, duration, Gravity.NO_GRAVITY, color, radius);
        }
    }

    public static void showWithIconInGravity(int drawableResId, int gravity, int resId) {
        showWithIconInGravity(drawableResId, gravity, mContext.getText(resId));
    }

    public static void showWithIconInGravity(int drawableResId, int gravity, CharSequence text) {
        showWithIconInGravity(drawableResId, gravity, text, mBackgroundColor);
    }

    public static void showWithIconInGravity(int drawableResId, int gravity, CharSequence text, int color) {
        showWithIconInGravity(drawableResId, gravity, text, color, mBackgroundRadius);
    }

    /**
     * Sets both the icon and the placement; the duration is always LENGTH_SHORT.
     */
    public static void showWithIconInGravity(int drawableResId, int gravity, CharSequence text, int color, int radius) {
        if (mIsSupportPermission) {
            makeToast(drawableResId, text, Toast.LENGTH_SHORT, gravity, color, radius);
        } else {
            makeNewToast(drawableResId, text, Toast.LENGTH_SHORT, gravity, color, radius);
        }
    }

    private static void makeToast(int drawableId, CharSequence text, int duration, int gravity, int color, int backgroundRadius) {
        // Created lazily on first use with the init Context and then reused, so two quick calls
        // update the same toast object rather than queuing two.
        if (mToast == null) {
            mToast = new Toast(mContext);
        }
        // A new view is inflated on every call and set on the shared toast, so a visible icon from
        // a previous message does not carry over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_toast, null);
        LinearLayout llContainer = view.findViewById(R.id.ll_toast_container);
        ImageView ivimage = view.findViewById(R.id.iv_toast_icon);
        TextView tvMessage = view.findViewById(R.id.tv_toast_text);
        mToast.setView(view);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(DensityUtils.dip2px(mContext, backgroundRadius));
        llContainer.setBackground(gradientDrawable);

        // Gravity.NO_GRAVITY is 0, so a drawableId of 0 means no icon. Any other value makes the
        // icon visible and loads it; otherwise the icon view is left as inflated.
        if (drawableId != Gravity.NO_GRAVITY) {
            ivimage.setVisibility(View.VISIBLE);
            ivimage.setImageResource(drawableId);
        }
        tvMessage.setText(text);
        mToast.setDuration(duration);
        // Any gravity other than NO_GRAVITY is applied with zero offsets. NO_GRAVITY falls back to
        // the bottom with a vertical offset of 200 pixels.
        if (gravity != Gravity.NO_GRAVITY) {
            mToast.setGravity(gravity, 0, 0);
        } else {
            //控制toast显示在底部
            mToast.setGravity(Gravity.BOTTOM, 0, 200);
        }
        showToast();
    }

    private static void showToast() {
        // The proxy is only installed when the app's notifications are disabled. The toast is
        // shown either way, because showSystemToast catches its own failures.
        if (!isNotificationEnabled(mContext)) {
            showSystemToast();
        }
        mToast.show();
    }

    private static void showSystemToast() {
        try {
            // If getService succeeds but a later step throws, the cached object stays set and
            // later calls do not retry the installation.
            if (iNotificationManagerObj == null) {
                Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
                getServiceMethod.setAccessible(true);
                iNotificationManagerObj = getServiceMethod.invoke(null);

                Class<?> iNotificationManagerCls = Class.forName("android.app.INotificationManager");
                // The proxy implements the interface loaded by name above, using the Toast class's
                // class loader.
                Object iNotificationManagerProxy = Proxy.newProxyInstance(
                        mToast.getClass().getClassLoader(),
                        new Class[]{iNotificationManagerCls},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                // Only these two method names have their first argument rewritten.
                                // Every other call, and these two after the rewrite, is forwarded
                                // unchanged to the cached real service.
                                if ("enqueueToast".equals(method.getName())
                                        || "enqueueToastEx".equals(method.getName())) {
                                    //把第一个参数换成android
                                    args[0] = "android";
                                }
                                return method.invoke(iNotificationManagerObj, args);
                            }
                        });
                // Writing the proxy into Toast's static sService field routes every later Toast in
                // the process through it, not only the shared one.
                Field sServiceField = Toast.class.getDeclaredField("sService");
                sServiceField.setAccessible(true);
                sServiceField.set(null, iNotificationManagerProxy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isNotificationEnabled(Context context) {
        // Reports whether notifications are enabled for this app, and the proxy path depends on
        // that answer.
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled();
    }

    /**
     * Uses a caller-supplied layout whose root must be a LinearLayout with an ImageView at child 0
     * and a TextView at child 1; otherwise the casts throw ClassCastException. A drawableId of 0,
     * null text or a gravity of 0 leaves that part as the layout or the system sets it. It never
     * sets a duration and neither reuses nor cancels any other toast.
     */
    public static void showCustomToast(int layoutId, int drawableId, CharSequence text, int gravity) {
        Toast toast = new Toast(mContext);

        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(layoutId, null);
        if (drawableId != 0) {
            ImageView iv = (ImageView) linearLayout.getChildAt(0);
            iv.setImageResource(drawableId);
        }
        if (text != null) {
            TextView tv = (TextView) linearLayout.getChildAt(1);
            tv.setText(text);
        }
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.setView(linearLayout);
        toast.show();
    }

    public static void showForce(CharSequence text) {
        showForce(text, Toast.LENGTH_SHORT);
    }

    public static void showForce(CharSequence text, int duration) {
        showForce(text, duration, mBackgroundColor);
    }

    public static void showForce(CharSequence text, int duration, int color) {
        showForce(text, duration, color, mBackgroundRadius);
    }

    /**
     * Any duration other than Toast.LENGTH_LONG, including custom values, is shown as short.
     */
    public static void showForce(CharSequence text, int duration, int color, int radius) {
        if (duration == Toast.LENGTH_LONG) {
            showLongForce(text, color, radius);
        } else {
            showShortForce(text, color, radius);
        }
    }

    public static void showLongForce(CharSequence text) {
        showLongForce(text, mBackgroundColor);
    }

    public static void showLongForce(CharSequence text, int color) {
        showLongForce(text, color, mBackgroundRadius);
    }

    /**
     * The Force variants ignore the init flag and always build a fresh toast through makeNewToast,
     * so they never install the notification-service proxy.
     */
    public static void showLongForce(CharSequence text, int color, int radius) {
        makeNewToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_LONG, Gravity.NO_GRAVITY, color, radius);
    }

    public static void showShortForce(CharSequence text) {
        showShortForce(text, mBackgroundColor);
    }

    public static void showShortForce(CharSequence text, int color) {
        showShortForce(text, color, mBackgroundRadius);
    }

    public static void showShortForce(CharSequence text, int color, int radius) {
        makeNewToast(Gravity.NO_GRAVITY, text, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY, color, radius);
    }

    public static void showWithIconForce(int drawableResId, CharSequence text) {
        showWithIconForce(drawableResId, text, Toast.LENGTH_SHORT);
    }

    public static void showWithIconForce(int drawableResId, CharSequence text, int duration) {
        showWithIconForce(drawableResId, text, duration, mBackgroundColor);
    }

    public static void showWithIconForce(int drawableResId, CharSequence text, int duration, int color) {
        showWithIconForce(drawableResId, text, duration, color, mBackgroundRadius);
    }

    /**
     * Same Force behaviour with an icon, using the caller's duration and the default bottom
     * placement.
     */
    public static void showWithIconForce(int drawableResId, CharSequence text, int duration, int color, int radius) {
        makeNewToast(drawableResId, text, duration, Gravity.NO_GRAVITY, color, radius);
    }

    private static void makeNewToast(int drawableId, CharSequence text, int duration, int gravity, int color, int backgroundRadius) {
        // A fresh Toast is created on every call, unlike makeToast's shared instance, so
        // cancelling it elsewhere does not affect later calls.
        Toast toast = new Toast(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_toast, null);
        LinearLayout llContainer = view.findViewById(R.id.ll_toast_container);
        ImageView ivImage = view.findViewById(R.id.iv_toast_icon);
        TextView tvMessage = view.findViewById(R.id.tv_toast_text);
        toast.setView(view);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(DensityUtils.dip2px(mContext, backgroundRadius));
        llContainer.setBackground(gradientDrawable);

        if (drawableId != Gravity.NO_GRAVITY) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(drawableId);
        }
        tvMessage.setText(text);
        toast.setDuration(duration);
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        } else {
            //控制toast显示在底部
            toast.setGravity(Gravity.BOTTOM, 0, 200);
        }
        // By default each new toast cancels the previous one, so rapid calls show only the latest
        // message instead of queuing them.
        if (!isShowLastToast) {
            setLastToastCancel(toast);
        }
        toast.show();
    }

    /**
     * Keeps at most one tracked toast. For calls A then B, B cancels A and becomes mLastToast.
     */
    private static void setLastToastCancel(Toast toast) {
        if (mLastToast != null) {
            mLastToast.cancel();
        }
        mLastToast = toast;
    }

    /**
     * Takes effect on the next makeNewToast call. Switching it back to false later cancels
     * whichever toast was tracked before it was turned on.
     */
    public static void setIsShowLastToast(boolean isShowLastToast) {
        HToast.isShowLastToast = isShowLastToast;
    }

}

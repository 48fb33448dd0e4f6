package com.rennobex.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities (each BaseActivity adds itself on create and is removed when
 * finished through here) so screens can be closed by class, and the whole app left at once.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Draws view and its children through a colour matrix of the given saturation:
     * 1 shows normal colours, 0 shows them in grey.
     */
    public static void getMatrix(int type, View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(type);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** The activity added last, or null when none is open. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }

    /** Finishes the activity added last. */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes every open activity of the class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    /** Finishes every open activity except those of the class. */
    public void finishActivityOther(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    /** Finishes all activities; the app's task ends with the last of them. */
    public void exitApp(Context context) {
        for (Activity activity : new ArrayList<>(activities)) finishActivity(activity);
    }
}

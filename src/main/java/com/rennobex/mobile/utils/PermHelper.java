/*
 * Wraps Android runtime permission checks for activities and fragments. A caller first calls
 * checkAndRequestPermissions. If that returns false, the system request is under way, and the
 * caller's onRequestPermissionsResult passes the arrays to a checkResult overload. checkResult
 * returns true when everything was granted; otherwise it shows a dialog naming the denied
 * permissions in Chinese. That dialog either requests the same permissions again or opens the
 * app's system settings page with REQUEST_PERM as the request code. requestNotify separately opens
 * the app's notification settings.
 */
package com.rennobex.mobile.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.rennobex.mobile.common.dialog.CustomDialog;
import com.rennobex.mobile.common.dialog.CustomIconDialog;
import com.rennobex.mobile.common.dialog.PermissionDialog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Android M 权限管理相关类
 */

public class PermHelper {

    /**
     * Request code for the app-details settings screen started from checkResult; its result
     * arrives in the Activity's onActivityResult.
     */
    public static final int REQUEST_PERM = 11;

    /**
     * Return whether the this permission was granted.
     *
     * @param sActivity
     * @param permission The permission to test.
     * @return {@code true}: this permission was granted
     * {@code false}: this permission was not granted
     */
    public static boolean hasPermission(@Nullable Activity sActivity, @NonNull String permission) {
        // A null activity counts as not granted rather than throwing.
        return !(sActivity == null) && (ContextCompat.checkSelfPermission(sActivity, permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Return whether the this permission was granted.
     *
     * @param sContext
     * @param permission The permission to test.
     * @return {@code true}: this permission was granted
     * {@code false}: this permission was not granted
     */
    public static boolean hasPermission(@Nullable Context sContext, @NonNull String permission) {
        return !(sContext == null) && (ContextCompat.checkSelfPermission(sContext, permission)
                == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Whether should show request permission rationale.
     *
     * @param sActivity
     * @param permission The permission to test.
     * @return {@code true}: yes <br>{@code false}: no
     */
    public static boolean shouldShowRequestPermissionRationale(
            @Nullable Activity sActivity,
            @NonNull String permission) {
        // With no activity there is nothing to ask, so false is returned, which checkResult reads
        // as the no-rationale case.
        if (sActivity == null) {
            return false;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(sActivity, permission);
    }


    public static boolean checkAndRequestPermissions(Fragment sFragment, int requestCode, String... permissions) {
        // getActivity() is null for a detached fragment, which makes the call return false without
        // requesting anything.
        return checkAndRequestPermissions(sFragment.getActivity(), sFragment, requestCode, permissions);
    }

    public static boolean checkAndRequestPermissions(Activity sActivity, int requestCode, String... permissions) {
        return checkAndRequestPermissions(sActivity, null, requestCode, permissions);
    }


    private static boolean checkAndRequestPermissions(
            @Nullable Activity sActivity,
            @Nullable Fragment sFragment,
            int requestCode,
            String... permissions) {
        if (sActivity == null) {
            return false;
        }

        // A null or empty array means there is nothing to request, so the method falls through to
        // true.
        if (permissions != null && permissions.length >= 1) {
            for (String permission : permissions) {
                // At the first permission not yet held, the whole array is requested, not just the
                // missing ones, and false is returned at once. For a fragment, requestPermissions
                // delivers the result to the fragment's own callback. Example: with CAMERA granted
                // and ACCESS_FINE_LOCATION not, both are requested again.
                if (ContextCompat.checkSelfPermission(sActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (sFragment != null) {
                        sFragment.requestPermissions(permissions, requestCode);
                    } else {
                        ActivityCompat.requestPermissions(sActivity, permissions, requestCode);
                    }
                    return false;
                }
            }
        }

        return true;
    }


    public static boolean checkResult(Fragment sFragment, int requestCode, String[] permissions, int[] grantResults) {
        // The literal null selects the six-parameter overload that takes a PermissionDialog, so
        // these two public versions behave like the dialog-taking ones with no dialog given.
        return checkResult(sFragment.getActivity(), sFragment, null, requestCode, permissions, grantResults);
    }

    public static boolean checkResult(Activity sActivity, int requestCode, String[] permissions, int[] grantResults) {
        return checkResult(sActivity, null, null, requestCode, permissions, grantResults);
    }

    public static boolean checkResult(Fragment sFragment, PermissionDialog mDialog, int requestCode, String[] permissions, int[] grantResults) {
        return checkResult(sFragment.getActivity(), sFragment, mDialog, requestCode, permissions, grantResults);
    }

    public static boolean checkResult(Activity sActivity, PermissionDialog mDialog, int requestCode, String[] permissions, int[] grantResults) {
        return checkResult(sActivity, null, mDialog, requestCode, permissions, grantResults);
    }

    /**
     * Builds a CustomIconDialog rather than the CustomDialog used in the dialog-taking version,
     * with different labels and a rationale button that asks again.
     */
    private static boolean checkResult(
            @Nullable Activity sActivity,
            @Nullable Fragment sFragment,
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (sActivity == null) {
            return false;
        }
        if (permissions != null && permissions.length >= 1) {

            CustomIconDialog.Builder builder = new CustomIconDialog.Builder(sActivity);
            builder.setCancelable(false);

            Set<String> permissionSet = new HashSet<>();

            int noPermissions = 0;
            for (int i = 0; i < permissions.length; i++) {
                // A missing entry in grantResults counts as denied, so a result array shorter than
                // permissions, including an empty one, does not pass.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // noPermissions only rises: 0 means all granted, 1 means at least one denial
                    // with no rationale to show, and 2 means at least one denial for which the
                    // system would still show a rationale. Math.max keeps the highest level, so a
                    // single level-2 permission outweighs any number of level-1 ones.
                    noPermissions = Math.max(noPermissions, 1);

                    if (shouldShowRequestPermissionRationale(sActivity, permissions[i])) {
                        noPermissions = Math.max(noPermissions, 2);
                    }

                    // Only the permissions listed here get a name. A denied permission outside
                    // this list still changes noPermissions but adds no text. The Set merges
                    // paired permissions, such as read and write storage, into one name.
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])
                            || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        permissionSet.add("读写存储数据");
                    }

                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        permissionSet.add("相机");
                    }

                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                            || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        permissionSet.add("定位");
                    }

                    if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        permissionSet.add("获取手机信息");
                    }

                    if (Manifest.permission.NFC.equals(permissions[i])) {
                        permissionSet.add("NFC");
                    }
                }
            }


            if (noPermissions == 0) {
                return true;
            }


            StringBuilder message = new StringBuilder("使用该功能需要");

            Iterator<String> iterator = permissionSet.iterator();
            // HashSet order is not fixed, so names may appear in any order. Example: denied CAMERA
            // and ACCESS_FINE_LOCATION give 使用该功能需要, then 相机、定位 in some order, then 权限，. The
            // iterator and the index advance together, and the last name gets the closing suffix.
            for (int i = 0; i < permissionSet.size(); i++) {
                message.append(iterator.next());
                if (i == permissionSet.size() - 1) {
                    message.append("权限，");
                } else {
                    message.append("、");
                }
            }
            // At level 2, the positive button reruns checkAndRequestPermissions with the same
            // arguments, so the system dialog can appear again. At level 1, the button opens the
            // app details settings page instead.
            if (noPermissions == 2) {
                message.append("请设置允许。");
                builder.setPositiveButton("重新授权", 0, (dialog, which) -> {
                    dialog.dismiss();
                    checkAndRequestPermissions(sActivity, sFragment, requestCode, permissions);
                });
            } else {
                message.append("请前往设置允许。");
                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.fromParts("package", sActivity.getPackageName(), null));

                builder.setPositiveButton("去授权", 0, (dialog, which) -> {
                    dialog.dismiss();
                    // The settings screen is started from the activity even when a fragment was
                    // given, so the REQUEST_PERM result goes to the activity.
                    sActivity.startActivityForResult(mIntent, REQUEST_PERM);
                });
            }
            builder.setMessage(message.toString())
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();

            // False is returned right away; the dialog's buttons act later, and this method gives
            // no further result.
            return false;
        }
        return true;
    }

    private static boolean checkResult(
            @Nullable Activity sActivity,
            @Nullable Fragment sFragment,
            @Nullable PermissionDialog mDialog,
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // In this version, the caller's PermissionDialog is dismissed on every path that ends the
        // flow: no activity, all granted, empty input, level 2, and either button of the settings
        // dialog.
        if (sActivity == null) {
            if (mDialog != null) mDialog.dismiss();
            return false;
        }
        if (permissions != null && permissions.length >= 1) {

            CustomDialog.Builder builder = new CustomDialog.Builder(sActivity);
            builder.setCancelable(false);

            Set<String> permissionSet = new HashSet<>();

            int noPermissions = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    noPermissions = Math.max(noPermissions, 1);

                    if (shouldShowRequestPermissionRationale(sActivity, permissions[i])) {
                        noPermissions = Math.max(noPermissions, 2);
                    }

                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])
                            || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        permissionSet.add("存储与读取");
                    }

                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        permissionSet.add("相机");
                    }

                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                            || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        permissionSet.add("位置");
                    }

                    if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        permissionSet.add("获取手机信息");
                    }

                    if (Manifest.permission.NFC.equals(permissions[i])) {
                        permissionSet.add("NFC");
                    }

                    // This version also names BLUETOOTH_SCAN as 蓝牙 and CALL_PHONE as 电话, which the
                    // icon-dialog version does not.
                    if (Manifest.permission.BLUETOOTH_SCAN.equals(permissions[i])) {
                        permissionSet.add("蓝牙");
                    }

                    if (Manifest.permission.CALL_PHONE.equals(permissions[i])) {
                        permissionSet.add("电话");
                    }
                }
            }


            if (noPermissions == 0) {
                if (mDialog != null) mDialog.dismiss();
                return true;
            }


            StringBuilder message = new StringBuilder();
            StringBuilder title = new StringBuilder();

            Iterator<String> iterator = permissionSet.iterator();
            // Each name goes into both the title and the message. Example: denied CAMERA and
            // ACCESS_FINE_LOCATION give the title 相机、位置权限未开启 (order may differ) and a message
            // starting 相机、位置权限已被禁止，, followed by the fixed explanation.
            for (int i = 0; i < permissionSet.size(); i++) {
                String itemPermission = iterator.next();
                message.append(itemPermission);
                title.append(itemPermission);
                if (i == permissionSet.size() - 1) {
                    message.append("权限已被禁止，");
                    title.append("权限未开启");
                } else {
                    message.append("、");
                    title.append("、");
                }
            }
            message.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用");
            // At level 2 no dialog is shown at all: the caller's dialog is closed and false is
            // returned, leaving any new request to the caller.
            if (noPermissions == 2) {
                if (mDialog != null) mDialog.dismiss();
            } else {
                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.fromParts("package", sActivity.getPackageName(), null));

                // Both buttons also close the caller's dialog, so it stays open until the user
                // picks one.
                builder.setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    if (mDialog != null) mDialog.dismiss();
                    sActivity.startActivityForResult(mIntent, REQUEST_PERM);
                });
                builder.setMessageGravity(Gravity.START);
                builder.setDimAmount(0.3f);
                builder.setTitle(title.toString());
                builder.setMessage(message.toString())
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            if (mDialog != null) mDialog.dismiss();
                        })
                        .create()
                        .show();
            }

            return false;
        }
        if (mDialog != null) mDialog.dismiss();
        return true;
    }

    public static void requestNotify(Context mContext) {
        Intent intent = new Intent();
        // Both branches use ACTION_APP_NOTIFICATION_SETTINGS. From API 26 the package goes in
        // EXTRA_APP_PACKAGE; before that it goes in the app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
        }
        // No FLAG_ACTIVITY_NEW_TASK is set, so mContext is expected to be an Activity.
        mContext.startActivity(intent);
    }
}

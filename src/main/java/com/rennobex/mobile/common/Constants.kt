/*
 * Groups the app's shared constants into nested objects: H5 page addresses, ids used by the home
 * decoration page for components and dialogs, permission groups, and durations. Most are
 * compile-time constants. The two permission arrays are built when PermConstants is first used,
 * from the running device's SDK level. PHOTO_PERMISSIONS is built from STORAGE_PERMISSIONS, so it
 * follows the same SDK-level choice.
 */
package com.rennobex.mobile.common

import android.Manifest
import android.os.Build

/**
 * 应用内共用的常量：H5 页面地址、首页装修组件与弹窗 id、权限组、时长
 */
object Constants {

    /**
     * H5 页面地址；带 %s 的用 String.format 填入参数，以 = 结尾的直接拼接参数值
     */
    object UrlConstants {
        /** 扫码付：其后追加 &key=value */
        const val URL_SCAN_PAY = "https://www.tollportal.example/superplatform/svip-etc/?nativeNavigation=false#/scanPay?from=app"

        /** 权益说明：其后可追加 &level= */
        const val URL_RIGHTS_DESC = "https://www.tollportal.example/superplatform/svip-etc/#/rightsDesc?nativeNavigation=false"

        /** 会员升级 */
        const val URL_RIGHTS_UPGRADE = "https://www.tollportal.example/superplatform/svip-etc/#/rightsUpgrade?nativeNavigation=false"

        /** 景区门票预订须知：景区 id、票 code、游玩日期 */
        const val URL_TOURISM_INFORM = "https://www.tollportal.example/superplatform/svip-etc/#/tourism/inform?nativeNavigation=false&spotId=%s&ticketCode=%s&date=%s"

        /** 景区相册：景区 id */
        const val URL_TOURISM_ALBUM = "https://www.tollportal.example/superplatform/svip-etc/#/tourism/album?nativeNavigation=false&spotId=%s"

        /** 门票订单列表 */
        const val URL_TOURISM_ORDER_LIST = "https://www.tollportal.example/superplatform/svip-etc/#/tourism/orderList?nativeNavigation=false"

        /** 激活补录车辆信息：其后拼接订单号 */
        const val WEB_ACTIVE_VEHICLE_INFO = "https://www.etc-portal.example/superplatform/svip-etc/#/activeVehicleInfo?nativeNavigation=false&orderNo="

        /** 换卡/换签：其后拼接标签号 */
        const val WEB_CHG_CARD_OR_VEHICLE = "https://www.etc-portal.example/superplatform/svip-etc/#/changeCardOrVehicle?nativeNavigation=false&obuNo="
    }

    /**
     * 首页装修页面中组件（Components.id）与弹窗（DialogData.id）的 id
     */
    object DiyConstants {
        /**
         * Each value is a literal id string. Renaming a constant changes nothing at runtime, but
         * editing its text changes which id it names.
         */
        const val COMPONENT_BANNER = "banner"
        const val COMPONENT_MENU_SWIPER = "menuSwiper"
        const val COMPONENT_CARD_SINGLE_ROW = "cardSingleRow"
        const val COMPONENT_CARD_MULTIPLE_ROW = "cardMultipleRow"
        const val COMPONENT_IMAGE_BAR = "imageBar"
        const val COMPONENT_MAGIC_CUBE = "magicCube"
        const val COMPONENT_TITLE_TAB_CARD = "titleTabCard"
        const val COMPONENT_TO_DO_REMIND = "toDoRemind"
        const val COMPONENT_WATERFALL_FLOW = "waterfallFlow"

        /**
         * The dialog ids are kept apart from the component ids, and none of these strings equals a
         * component id above.
         */
        const val DIALOG_FLOW_VIEW = "flowView"
        const val DIALOG_POPOVER = "popover"
        const val DIALOG_EXCEPTION = "exception"
    }

    /**
     * 成组申请的权限
     */
    object PermConstants {
        /** 读写相册图片（Android 13 起为读取图片） */
        val STORAGE_PERMISSIONS: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Chosen once, when the object is initialised, from Build.VERSION.SDK_INT. On API
                // 33 and above only image reading is requested, so PHOTO_PERMISSIONS has 2 entries
                // there.
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                // Below API 33 both read and write are requested, which gives PHOTO_PERMISSIONS 3
                // entries: camera, read and write.
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

        /** 拍照并存取图片 */
        val PHOTO_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA) + STORAGE_PERMISSIONS
    }

    /**
     * 时长（毫秒）
     */
    object DurationConstants {
        /** 短信验证码倒计时 */
        const val COUNT_DURATION = 60_000L

        /** 渐显渐隐动画 */
        const val ALPHA_DURATION = 300L
    }
}

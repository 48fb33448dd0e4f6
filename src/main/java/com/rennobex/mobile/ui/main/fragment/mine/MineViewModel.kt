/*
 * Loads the data for the "mine" screen by sending asynchronous Retrofit calls and posting each
 * result into a SingleLiveEvent that the screen observes. Most calls post a fallback of false, 0
 * or null on error. getUserInfoById and getUserScopeManageByMobile post nothing on error. Some
 * results are kept in plain fields instead: issuerNo, writeOff and gdShow. Calling
 * pickupPermission without a menu runs a chain: the permission check, then getAfterSalePage, then
 * isExistByKeyAccount, so writeOff and gdShow are set before existMenu is posted.
 */
package com.rennobex.mobile.ui.main.fragment.mine

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.CustomIconUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.UserLevelData
import com.rennobex.mobile.dataclass.params.AppMenuParams
import com.rennobex.mobile.dataclass.params.CouponParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.CouponData
import com.rennobex.mobile.dataclass.resposne.DotData
import com.rennobex.mobile.dataclass.resposne.GiftData
import com.rennobex.mobile.dataclass.resposne.IntegralData
import com.rennobex.mobile.dataclass.resposne.StaffData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.dataclass.resposne.UserWhiteData
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.ParamsUtils
import retrofit2.Response

class MineViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Posted by getAppMenuList. It is null when the call fails or the response code is not 0.
     */
    val menuData by lazy { SingleLiveEvent<AppMenuData>() }
    val integralAmount by lazy { SingleLiveEvent<Int>() }
    val couponAmount by lazy { SingleLiveEvent<Int>() }
    val giftCount by lazy { SingleLiveEvent<Int>() }
    val isShowDot by lazy { SingleLiveEvent<Boolean>() }
    val staffData by lazy { SingleLiveEvent<StaffData>() }
    val isLeader by lazy { SingleLiveEvent<Boolean>() }
    val newUserData by lazy { SingleLiveEvent<UserData>() }
    val isExist by lazy { SingleLiveEvent<Boolean>() }
    val levelName by lazy { SingleLiveEvent<UserLevelData>() }
    val existMenu by lazy { SingleLiveEvent<AppMenuData>() }
    /**
     * Set only when whiteInfoIsExist succeeds. A failure does not clear it, so it can keep a value
     * from an earlier call.
     */
    var issuerNo: String? = null
    /**
     * Written by the menu-less path of pickupPermission, before getAfterSalePage runs.
     */
    var writeOff = false
    /**
     * Set in getAfterSalePage before isExistByKeyAccount is called, so an existMenu observer that
     * reads it sees the value from the same round.
     */
    var gdShow = false

    /***
     * 根据用户id获取基本信息
     */
    fun getUserInfoById(userNo: String) {
        SingleRetrofit.retrofitApiService.getUserRegisterInfoByGid(ParamsUtils.initParams(userNo))
            .enqueue(object : SingleSVipCallback<UserData>() {
                override fun onSuccess(result: UserData) {
                    newUserData.postValue(result)
                }

                // Errors are ignored, so newUserData gets no post on failure.
                override fun onError(code: Int, msg: String) {
                }

            })
    }

    fun getMessageDot() {
        SingleRetrofit.retrofitApiService.getByUserNo().enqueue(object : SingleSVipCallback<DotData>() {
            override fun onSuccess(result: DotData) {
                // unRead may be null, and comparing it with true turns null into false.
                isShowDot.postValue(result.unRead == true)
            }

            override fun onError(code: Int, msg: String) {
                isShowDot.postValue(false)
            }
        })
    }

    fun getAppMenuList() {
        SingleRetrofit.retrofitApiService.getAppMenuList(ParamsUtils.initParams(AppMenuParams("mine")))
            .enqueue(object : SingleApiCallback<OkResponse<AppMenuData>>() {
                override fun onSuccess(response: Response<OkResponse<AppMenuData>>) {
                    // Runs the base callback's handling before this class reads the body.
                    super.onSuccess(response)
                    val result = response.body()
                    // Only a body with code 0 counts as success. An HTTP success with any other
                    // code posts null, the same as onError.
                    if (result != null && result.code == 0) {
                        menuData.postValue(result.data)
                    } else {
                        menuData.postValue(null)
                    }
                }

                override fun onError(response: Response<OkResponse<AppMenuData>>?, msg: String) {
                    super.onError(response, msg)
                    menuData.postValue(null)
                }
            })
    }

    fun getIntegralAmount_2() {
        // With no logged-in account nothing is requested and integralAmount is not posted. The
        // account's userNo is the only parameter.
        GlobalVariables.accountInfo?.let {
            val params = ParamsUtils.initParams(CouponParams(it.userNo))
            SingleRetrofit.retrofitApiService.getIntegralAmount(params)
                .enqueue(object : SingleSVipCallback<IntegralData>() {
                    override fun onSuccess(result: IntegralData) {
                        integralAmount.postValue(result.pointTotalNumber)
                    }

                    override fun onError(code: Int, msg: String) {
                        // A failed call reports a total of 0.
                        integralAmount.postValue(0)
                    }
                })
        }
    }

    fun getCouponAmount_2() {
        // Same guard as getIntegralAmount_2: without an account, couponAmount is never posted.
        GlobalVariables.accountInfo?.let {
            val params = ParamsUtils.initParams(CouponParams(it.userNo))
            SingleRetrofit.retrofitApiService.getCouponAmount(params)
                .enqueue(object : SingleSVipCallback<CouponData>() {
                    override fun onSuccess(result: CouponData) {
                        couponAmount.postValue(result.couponTotalNumber)
                    }

                    override fun onError(code: Int, msg: String) {
                        couponAmount.postValue(0)
                    }
                })
        }
    }

    /***
     * 员工
     */
    fun getUserScopeManageByMobile() {
        // An empty Any() is wrapped as the request parameters.
        SingleRetrofit.retrofitApiService.getUserScopeManageByMobile(ParamsUtils.initParams(Any())).enqueue(object : SingleSVipCallback<StaffData>() {
            override fun onSuccess(result: StaffData) {
                staffData.postValue(result)
            }

            override fun onError(code: Int, msg: String) {
            }

        })
    }

    /***
     * 白名单用户判断是否有权限
     */
    fun getIsLeader() {
        SingleRetrofit.retrofitApiService.whitePhoneLeader(ParamsUtils.initParams(Any())).enqueue(object : SingleSVipCallback<UserWhiteData>() {
            override fun onSuccess(result: UserWhiteData) {
                isLeader.postValue(result.isLeader)
            }

            override fun onError(code: Int, msg: String) {
                // Any error is shown as "not a leader".
                isLeader.postValue(false)
            }
        })
    }

    /***
     * 用户等级权限，用于展示
     */
    fun getUserLevel() {
        // Uses retrofitNewService from the http.retrofit SingleRetrofit, not the imported
        // SingleRetrofit.
        com.rennobex.mobile.http.retrofit.SingleRetrofit.retrofitNewService.getUserLevel()
            .enqueue(object : SingleSVipCallback<UserLevelData>() {
                override fun onSuccess(result: UserLevelData) {
                    levelName.postValue(result)
                }

                override fun onError(code: Int, msg: String) {
                    levelName.postValue(null)
                }
            })
    }

    /***
     * 白名单接口
     */
    fun whiteInfoIsExist(phone: String) {
        val map = HashMap<String, String>()
        map["phone"] = phone
        // The phone is sent as a single-entry map under the key "phone".
        com.rennobex.mobile.http.retrofit.SingleRetrofit.retrofitNewService.whiteInfoIsExist(map).enqueue(object: SingleSVipCallback<String>(){
            override fun onSuccess(result: String) {
                // issuerNo is stored before isExist is posted, so an observer reacting to true can
                // read it.
                issuerNo = result
                isExist.postValue(true)
            }

            override fun onError(code: Int, msg: String) {
                isExist.postValue(false)
            }
        })
    }

    /***
     * 大客户账户菜单查询
     */
    fun isExistByKeyAccount() {
        com.rennobex.mobile.http.retrofit.SingleRetrofit.retrofitNewService.isExistByKeyAccount().enqueue(object : SingleSVipCallback<AppMenuData>() {
            override fun onSuccess(result: AppMenuData) {
                existMenu.postValue(result)
            }

            override fun onError(code: Int, msg: String) {
                existMenu.postValue(null)
            }

        })
    }

    /***
     * 礼券数量
     */
    fun queryTotalNum() {
        com.rennobex.mobile.http.retrofit.SingleRetrofit.retrofitNewService.queryTotalNum().enqueue(object : SingleSVipCallback<GiftData>() {
            override fun onSuccess(result: GiftData) {
                // Posts the gift total; an error posts 0.
                giftCount.postValue(result.totalNum)
            }

            override fun onError(code: Int, msg: String) {
                giftCount.postValue(0)
            }

        })
    }

    /***
     * 核销权限查询，无权限时提示没有核销权限
     */
    fun pickupPermission(menu: AppMenuData? = null, act: MainActivity? = null) {
        // With no account and no menu, no request is made. writeOff becomes false and the chain
        // continues straight to getAfterSalePage, so existMenu still gets loaded.
        if (GlobalVariables.accountInfo == null && menu == null) {
            writeOff = false
            getAfterSalePage()
            return
        }
        // A non-null menu means a menu item is being opened. A loading message paired with false
        // is posted through the activity's mainVm.
        if (menu != null) {
            act?.mainVm?.showLoading?.postValue(mApp.getString(R.string.loading_wait) to false)
        }
        com.rennobex.mobile.http.retrofit.SingleRetrofit.retrofitNewService.pickupPermission().enqueue(object : SingleSVipCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                // With menu null the call only feeds the chain. For example, a server result of
                // true sets writeOff true, then getAfterSalePage runs. For a PERSONAL user whose
                // response has "show" true, gdShow becomes true and isExistByKeyAccount then posts
                // existMenu.
                if (menu == null) {
                    writeOff = result
                    getAfterSalePage()
                } else {
                    // Loading is hidden before the click is handled or the toast is shown.
                    act?.mainVm?.hideLoading?.postValue(true)
                    if (result) {
                        // With permission granted, the menu item's normal click handling runs
                        // through CustomIconUtils.
                        CustomIconUtils.onItemClick(act as BaseActivity, menu)
                    } else {
                        HToast.showShort("您没有核销权限")
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                // On error the chain still continues with writeOff false. In menu mode, the
                // server's error message is shown as a toast instead.
                if (menu == null) {
                    writeOff = false
                    getAfterSalePage()
                } else {
                    act?.mainVm?.hideLoading?.postValue(true)
                    HToast.showShort(msg)
                }
            }

        })
    }

    /***
     *查询售后综合查询是否展示
     */
    private fun getAfterSalePage() {
        // Only PERSONAL accounts query the after-sale page. A missing account or any other user
        // type sets gdShow false and moves on to isExistByKeyAccount.
        if (GlobalVariables.accountInfo == null || GlobalVariables.accountInfo?.userType != UserType.PERSONAL.code) {
            gdShow = false
            isExistByKeyAccount()
            return
        }
        com.rennobex.mobile.http.retrofit.SingleRetrofit.retrofitNewService.getAfterSalePage().enqueue(object : SingleSVipCallback<HashMap<String, Boolean>>() {
            override fun onSuccess(result: HashMap<String, Boolean>) {
                // A missing "show" key or a false value both give false.
                gdShow = result["show"] == true
                isExistByKeyAccount()
            }

            override fun onError(code: Int, msg: String) {
                gdShow = false
                // Every branch ends by calling isExistByKeyAccount, so the chain always reaches
                // existMenu.
                isExistByKeyAccount()
            }

        })
    }
}

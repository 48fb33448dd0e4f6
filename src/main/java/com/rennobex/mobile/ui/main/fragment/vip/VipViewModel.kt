/*
 * Loads membership level data and the benefit list for a level, claims a benefit, and publishes
 * the results through SingleLiveEvent fields. getBenefits depends on levelData already holding a
 * level. After a successful claim it requests the benefit list for that level again, and that
 * request's callback hides the loading indicator that getBenefits showed.
 */
package com.rennobex.mobile.ui.main.fragment.vip

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.rights.LevelData
import com.rennobex.mobile.dataclass.rights.RightsData
import com.rennobex.mobile.dataclass.rights.RightsList
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.retrofit.SingleRetrofit
import com.rennobex.mobile.utils.HToast

class VipViewModel(app: Application): BaseViewModel(app)  {

    /**
     * Holds the last level response, or null after a failed request.
     */
    val levelData: SingleLiveEvent<LevelData> by lazy { SingleLiveEvent<LevelData>() }

    //权益列表
    val rightsLive: SingleLiveEvent<ArrayList<RightsList>> by lazy { SingleLiveEvent<ArrayList<RightsList>>() }


    /**等级信息**/
    fun getLevelList(){
        SingleRetrofit.retrofitNewService.getLevelList().enqueue(object : SingleSVipCallback<LevelData>(){
                override fun onSuccess(data: LevelData) {
                    levelData.postValue(data)
                }

                override fun onError(code: Int, msg: String) {
                    levelData.postValue(null)
                }
            })
    }

    /**获取权益数据列表**/
    fun getBenefitsList(level: Int){
        SingleRetrofit.retrofitNewService.getBenefitsList(level)
            .enqueue(object : SingleSVipCallback<HashMap<String,ArrayList<RightsData>>>(){
                override fun onSuccess(data: HashMap<String, ArrayList<RightsData>>) {
                    hideLoading.postValue(true)
                    //构造数据类型
                    val arrayList = ArrayList<RightsList>()
                    // Each map entry with at least one RightsData becomes one RightsList. It takes
                    // value, level and displayLocation from the entry's first element and also
                    // keeps the whole list, so an entry of three items yields one RightsList
                    // carrying all three. Empty entries are skipped, and the order follows HashMap
                    // iteration.
                    data.forEach{
                        val value = it.value
                        if (value.isNotEmpty()){
                            arrayList.add(RightsList(value[0].value, value[0].level, value, value[0].displayLocation))
                        }
                    }
                    //数据列表
                    rightsLive.postValue(arrayList)
                }
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // On failure, observers get an empty list rather than null.
                    rightsLive.postValue(ArrayList())
                }
            })
    }

    fun getBenefits(benefitsId: Int, benefitsType: Int){
        val hashMap = HashMap<String, Any>()
        hashMap["benefitsId"] = benefitsId
        hashMap["benefitsType"] = benefitsType
        // Requires a logged-in account, because a null accountInfo throws here.
        hashMap["userId"] = GlobalVariables.accountInfo!!.userNo
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitNewService.getBenefits(hashMap)
            .enqueue(object : SingleSVipCallback<Any>(){
                override fun onSuccess(data: Any) {
                    // With no level known there is no list to refresh, so the loading indicator is
                    // simply hidden.
                    if (levelData.value == null){
                        hideLoading.postValue(true)
                    }else{
                        HToast.showLong("领取成功")
                        getBenefitsList(levelData.value!!.level)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    HToast.showLong(msg)
                }
            })
    }
}

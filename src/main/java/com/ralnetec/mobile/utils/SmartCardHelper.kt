/*
 * Reads a stored-value transit card through SuTongSmart callbacks, decides whether it can be
 * topped up, asks the backend purse-card-info-sd endpoint which amounts are pending, writes those
 * amounts to the card and reports each outcome to a caller's Handler as a Message.
 * queryBeforeRecharge chains card info, eligibility checks, balance, transaction prove and the
 * MAC1 initialization, then calls the backend and may run one load. queryAfterRecharge re-reads
 * the same card, checks the card number, gathers the same data and hands the response amounts to
 * loadMoney. The after path collects its result keys in one shared bundle field across many nested
 * callbacks, so its steps must run in that order. The before path builds a local Bundle for each
 * response instead.
 */
package com.ralnetec.mobile.utils

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message

import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.utils.Base64
import com.rennobex.mobile.utils.BitConverter
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.rennobex.smartcard.util.SuTongSmart
import com.ralnetec.mobile.dataclass.params.PurseCardParams
import com.ralnetec.mobile.entity.AccountOperationResponse
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack

import java.io.UnsupportedEncodingException
import java.util.Arrays

/**
 * activity is used for the network check, the toast and finish on a null failure; smartManager
 * performs every card read and write.
 */
class SmartCardHelper(private val activity: Activity, private val smartManager: SuTongSmart) {
    private var orderInfo: OrderInfo? = null

    /**
     * Shared by queryAfterRecharge, purseCardInfoAfterRecharge and loadMoney; it is cleared only
     * when queryAfterRecharge starts, so keys pile up across the callbacks and this same object is
     * placed in every message of that path.
     */
    private val bundle=Bundle()
    /**
     * Set only by queryBeforeRecharge; if GBK decoding throws, it keeps the value from the
     * previous read.
     */
    private var carPlateNumber: String? = null

    /**
     * @param handler 数据回调Handler
     */
    fun queryBeforeRecharge(handler: Handler) {

        // Any exception that reaches the catch below is reported as a CODE_QUERY_MESSAGE asking
        // the user to choose a read mode.
        try {
            smartManager.getCardInfo { serviceCommand ->
                val serviceCode = serviceCommand.serviceCode
                // Every card call in this class treats 43520 as success; any other code is turned
                // into text by parseErrorCode and ends the flow.
                if (serviceCode != 43520) {//读卡失败
                    sendMessage(handler, CODE_QUERY_MESSAGE, parseErrorCode(serviceCommand.serviceCode))
                    return@getCardInfo
                }
                val info = SuTongCardInfo()
                // A null friendly view after parsing the raw bytes is reported as the generic read
                // failure, and no card number is used.
                info.file0015Content = File0015Content(serviceCommand.serviceObject as ByteArray)
                if (info.file0015Content.file0015Friendly == null) {
                    sendMessage(handler, CODE_QUERY_MESSAGE, "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！")
                    return@getCardInfo
                }

                try {
                    // The plate bytes are decoded as GBK, and trim with it <= ' ' removes spaces,
                    // NULs and other control characters from both ends.
                    val strPlate = String(info.file0015Content.NumOfPlate, charset("GBK"))
                    carPlateNumber = strPlate.trim { it <= ' ' }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                val cardInfo = info.file0015Content.file0015Friendly.cardNumber
                // Each result from 1 to 6 maps to its own refusal message and stops; any other
                // value falls through to the charge-card and deposit-card checks.
                when (FormatUtils.isRechargeable(cardInfo)) {
                    1 -> {
                        sendMessage(handler, CODE_QUERY_MESSAGE, "您是银行联名卡用户，不能使用APP进行充值操作，请通过银行充值！")
                        return@getCardInfo
                    }
                    2 -> {
                        sendMessage(handler, CODE_QUERY_MESSAGE, "很抱歉，您的卡类型不支持APP充值！")
                        return@getCardInfo
                    }
                    3 -> {
                        sendMessage(handler, CODE_QUERY_MESSAGE, "非本系统卡不能进行充值操作！")
                        return@getCardInfo
                    }
                    4 -> {
                        sendMessage(handler, CODE_QUERY_MESSAGE, "充值天津的ETC卡请将发卡方切换至天津发卡方再进行卡充值操作！")
                        return@getCardInfo
                    }
                    5 -> {
                        sendMessage(handler, CODE_QUERY_MESSAGE, "充值北京的ETC卡请将发卡方切换至北京发卡方再进行卡充值操作！")
                        return@getCardInfo
                    }
                    6 -> {
                        sendMessage(handler, CODE_QUERY_MESSAGE, "充值河北的ETC卡请将发卡方切换至河北发卡方再进行卡充值操作！")
                        return@getCardInfo
                    }
                }

                if (FormatUtils.isTJChargeCard(cardInfo)) {
                    sendMessage(handler, CODE_QUERY_MESSAGE, "您是天津速通记账卡用户，不能使用APP进行充值操作！ ")
                    return@getCardInfo
                }

                // Only deposit cards go on to read the balance and prepare a load; every other
                // card goes straight back to the caller with its number and plate.
                if (FormatUtils.isDepositCard(cardInfo)) {//储值卡
                    smartManager.getBalance { serviceCommand ->
                        if (serviceCommand.serviceCode == 43520) {
                            info.cardBalance = SuTongCardInfo.CardBalance(serviceCommand.serviceObject as ByteArray)
                            beforePurseCardInfo(handler, info)
                        } else
                            sendMessage(handler, CODE_QUERY_MESSAGE, parseErrorCode(serviceCommand.serviceCode))
                    }
                } else {
                    // This local Bundle hides the shared field, so the before path never changes
                    // the bundle used by the after path.
                    val bundle = Bundle()
                    bundle.putString("cardNumber", cardInfo)
                    bundle.putString("carPlateNumber", carPlateNumber)
                    sendMessage(handler, CODE_QUERY_RECHARGE, bundle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sendMessage(handler, CODE_QUERY_MESSAGE, "请选择读卡模式！")
        }

    }

    /**
     * 圈存充值前获取圈存信息
     *
     * @param handler  数据回调Handler
     * @param cardInfo SuTongCardInfo.java
     */
    private fun beforePurseCardInfo(handler: Handler, cardInfo: SuTongCardInfo) {
        /*1、获取交易凭证TAC*/
        smartManager.getTransactionProve { serviceCommand ->
            if (serviceCommand.serviceCode == 43520) {
                // The transaction prove must be read before MAC1 initialization, and the backend
                // call starts only when both steps return 43520.
                cardInfo.cardTransactionProve = SuTongCardInfo.CardTransactionProve(serviceCommand.serviceObject as ByteArray)
                /*2、通过PBOC电子现金初始化获取MAC1 */
                val cardVersionNo = cardInfo.file0015Content.CardVersionNo
                // The MAC1 initialization takes the card version number from file 0015, so it
                // cannot run before the card info read.
                smartManager.getCreditGetMac1(cardVersionNo) { serviceCommand ->
                    if (serviceCommand.serviceCode == 43520) {
                        cardInfo.cardInitializeForLoad = SuTongCardInfo.CardInitializeForLoad(serviceCommand.serviceObject as ByteArray)
                        purseCardInfoBeforeRecharge(handler, cardInfo)
                    } else
                        sendMessage(handler, CODE_QUERY_MESSAGE, parseErrorCode(serviceCommand.serviceCode))
                }
            } else
                sendMessage(handler, CODE_QUERY_MESSAGE, parseErrorCode(serviceCommand.serviceCode))
        }
    }

    /**
     * 圈存充值前获取圈存信息
     *
     * @param handler  数据回调Handler
     * @param cardInfo SuTongCardInfo.java
     */
    private fun purseCardInfoBeforeRecharge(handler: Handler, cardInfo: SuTongCardInfo) {
        // The issuer bytes are reversed before ToUInt16; for example [0x01, 0x02] becomes [0x02,
        // 0x01]. The after path puts an order sequence number in this same parameter slot.
        val byteSorting = getReverseBytes(cardInfo.cardInitializeForLoad.isss)
        val isss = BitConverter.ToUInt16(byteSorting)//发卡行编号
        // Only cardNo is encoded with DESUtils.encodeV4; cardNetNo is sent as read.
        val cardNo = DESUtils.encodeV4("DES_KEY_PLACEHOLDER", cardInfo.file0015Content.file0015Friendly.cardNo)
        val cardNetNo = cardInfo.file0015Content.file0015Friendly.cardNetNo
        val f_cardBalance = cardInfo.cardBalance.f_cardBalance
        val cardTac = Base64.encode(cardInfo.cardTransactionProve.tac)//圈存充值TAC
        val random = Base64.encode(cardInfo.cardInitializeForLoad.random)//圈存充值随机数
        val cardInitializeForLoadDLKK = cardInfo.cardInitializeForLoad.DLKK//圈存充值交易类型
        val cardInitializeForLoadDLK = cardInfo.cardInitializeForLoad.DLK//UNpoint后4位
        val cardInitializeForLoadMAC1 = Base64.encode(cardInfo.cardInitializeForLoad.MAC1)
        val cardInitializeForLoadBalance = Base64.encode(cardInfo.cardInitializeForLoad.balance)
        val deviceId = smartManager.deviceId//电子钱包设备唯一标识
        val params = PurseCardParams(cardInitializeForLoadDLKK, f_cardBalance, "", cardInitializeForLoadMAC1, cardNetNo, cardNo, cardInitializeForLoadDLK,
                deviceId, isss, cardTac, cardInitializeForLoadBalance, random)
        LogUtils.w(cardInfo.file0015Content.file0015Friendly.cardNumber)
        // Stores the network number followed by the card number under "queryCardNo" in shared
        // preferences.
        SharedPreUtils.putString("queryCardNo", cardInfo.file0015Content.file0015Friendly.cardNetNo + cardInfo.file0015Content.file0015Friendly.cardNo)
        LogUtils.dTag("shine_fire", params)
        TjSingleRetrofit.retrofitTjService.purseCardInfoSd(params).enqueue(object : SingleTjObjCallBack<AccountOperationResponse>() {
            override fun onSuccess(accountOperationResponse: AccountOperationResponse) {
                try {
                    LogUtils.e("预圈存接口purseCardInfo：/purse-card-info-sd success:$accountOperationResponse")
                    val money1 = accountOperationResponse.amount1
                    val money2 = accountOperationResponse.amount2
                    val bundle = Bundle()
                    // maxRecharge is looked up from the card version and put in the bundle, so
                    // every message built from this response carries it.
                    val maxRecharge = CommonUtils.getMaxRecharge(cardInfo.file0015Content.CardVersionNo).toLong()
                    bundle.putLong("maxRecharge", maxRecharge)
                    // There are three cases. If money1 > 0, the limit is checked and money1 is
                    // loaded onto the card. If only money2 > 0, CODE_QUERY_LOAD is sent. If
                    // neither is positive, CODE_QUERY_RECHARGE is sent. For example, a balance of
                    // 900 with money1 200 and a limit of 1000 gives 1100 > 1000, so the user is
                    // told about the limit and nothing is loaded.
                    if (money1!! > 0) {
                        if (money1 + cardInfo.cardBalance.f_cardBalance > maxRecharge) {
                            sendMessage(handler, CODE_QUERY_MESSAGE, "卡内余额与圈存金额之和大于电子钱包限额" + FormatUtils.getFormatMoney(maxRecharge) + "元！")
                            return
                        }
                        // The load is given the timestamp from the backend response; the after
                        // path passes an empty string here instead.
                        SuTongCardLoad(smartManager).load(money1, accountOperationResponse.getTimeStamp(), object : SuTongCardLoad.SuTongCardLoadListener {
                            override fun onLoadFinish(code: Int, errorMsg: String) {
                                if (code == 0) {
                                    // A successful load with money2 exactly 0 ends with
                                    // CODE_QUERY_RECHARGE. cardBalance is the balance read before
                                    // the load, because cardInfo is not read again.
                                    if (money2 != null && money2 == 0) {
                                        bundle.putString("cardNumber", cardInfo.file0015Content.file0015Friendly.cardNumber)
                                        try {
                                            val strPlate = String(cardInfo.file0015Content.NumOfPlate, charset("GBK"))
                                            bundle.putString("carPlateNumber", strPlate.trim { it <= ' ' })
                                        } catch (e: UnsupportedEncodingException) {
                                            e.printStackTrace()
                                        }

                                        bundle.putLong("cardBalance", cardInfo.cardBalance.f_cardBalance)
                                        sendMessage(handler, CODE_QUERY_RECHARGE, bundle)
                                        return
                                    }
                                }
                                // The if has no braces, so it guards only the money1 line. money1
                                // is put only when the load failed, while money2, payBalance and
                                // the rest are always put. For example, money1 200 and money2 300
                                // give payBalance 500.
                                if (code != 0)
                                    bundle.putLong("money1", money1.toLong())
                                bundle.putLong("money2", money2!!.toLong())
                                bundle.putLong("payBalance", (money1 + money2).toLong())
                                bundle.putString("cardNumber", cardInfo.file0015Content.file0015Friendly.cardNumber)
                                try {
                                    val strPlate = String(cardInfo.file0015Content.NumOfPlate, charset("GBK"))
                                    bundle.putString("carPlateNumber", strPlate.trim { it <= ' ' })
                                } catch (e: UnsupportedEncodingException) {
                                    e.printStackTrace()
                                }

                                bundle.putLong("cardBalance", cardInfo.cardBalance.f_cardBalance)
                                bundle.putBoolean("readCard", true)
                                sendMessage(handler, CODE_QUERY_LOAD, bundle)
                            }
                        })
                    } else {
                        // No card load happens on this branch; payBalance is money2 alone.
                        if (money2!! > 0) {
                            bundle.putLong("payBalance", money2.toLong())
                            bundle.putString("cardNumber", cardInfo.file0015Content.file0015Friendly.cardNumber)
                            try {
                                val strPlate = String(cardInfo.file0015Content.NumOfPlate, charset("GBK"))
                                bundle.putString("carPlateNumber", strPlate.trim { it <= ' ' })
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }

                            bundle.putLong("cardBalance", cardInfo.cardBalance.f_cardBalance)
                            bundle.putBoolean("readCard", true)
                            sendMessage(handler, CODE_QUERY_LOAD, bundle)
                        } else {
                            bundle.putString("cardNumber", cardInfo.file0015Content.file0015Friendly.cardNumber)
                            try {
                                val strPlate = String(cardInfo.file0015Content.NumOfPlate, charset("GBK"))
                                bundle.putString("carPlateNumber", strPlate.trim { it <= ' ' })
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }

                            bundle.putLong("cardBalance", cardInfo.cardBalance.f_cardBalance)
                            sendMessage(handler, CODE_QUERY_RECHARGE, bundle)
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    HToast.show("不能进行，圈存操作！")
                    activity.finish()
                }

            }

            // The message depends on connectivity: with no network a fixed prompt is sent,
            // otherwise the backend's own message is passed on.
            override fun onError(code: Int, msg: String) {
                if (!NetworkUtils.isConnected(activity))
                    sendMessage(handler, CODE_QUERY_MESSAGE, "网络未连接，请检查网络")
                else
                    sendMessage(handler, CODE_QUERY_MESSAGE, msg)
                LogUtils.e("预圈存接口purseCardInfo：/purse-card-i∂nfo-sd failure:" + code)
            }


        })

    }

    /**
     * 数据回显操作
     *
     * @param handler    数据回调Handler
     * @param cardNumber 充值卡卡号
     * @param orderInfo  充值订单实体类
     */
    fun queryAfterRecharge(handler: Handler, cardNumber: String, orderInfo: OrderInfo?) {

        // Clearing the shared bundle keeps keys such as msg or payBalance from an earlier run out
        // of this run's messages.
        this.orderInfo = orderInfo
        bundle.clear()

        //充值验证时读卡
        smartManager.getCardInfo { serviceCommand ->
            if (serviceCommand.serviceCode != 43520) {//读卡失败
                bundle.putString("msg", parseErrorCode(serviceCommand.serviceCode))
                sendMessage(handler, CODE_LOAD_FAILED, bundle)
                return@getCardInfo
            }

            val info = SuTongCardInfo()
            info.file0015Content = File0015Content(serviceCommand.serviceObject as ByteArray)
            if (info.file0015Content.file0015Friendly == null) {
                bundle.putString("msg", "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！")
                sendMessage(handler, CODE_LOAD_FAILED, bundle)
                return@getCardInfo
            }
            //判断充值卡卡号和当前卡是否一致
            if (cardNumber != info.file0015Content.file0015Friendly.cardNumber) {
                bundle.putString("msg", "读到的卡片与充值卡片不符！")
                sendMessage(handler, CODE_LOAD_FAILED, bundle)
                return@getCardInfo
            }

            //获取交易凭证TAC
            smartManager.getTransactionProve { serviceCommand ->
                if (serviceCommand.serviceCode == 43520) {
                    // The raw prove bytes are kept because purseCardInfoAfterRecharge slices the
                    // TAC out of them directly.
                    info.transactionProve = serviceCommand.serviceObject as ByteArray?
                    info.cardTransactionProve = SuTongCardInfo.CardTransactionProve(info.transactionProve)
                } else {
                    bundle.putString("msg", parseErrorCode(serviceCommand.serviceCode))
                    sendMessage(handler, CODE_LOAD_FAILED, bundle)
                    return@getTransactionProve
                }

                //通过PBOC电子现金初始化获取MAC1
                smartManager.getCreditGetMac1(info.file0015Content.CardVersionNo) { serviceCommand ->
                    if (serviceCommand.serviceCode == 43520) {
                        // The raw initialize-for-load bytes are kept because the order sequence
                        // number is read from them later.
                        info.initializeForLoad = serviceCommand.serviceObject as ByteArray?
                        info.cardInitializeForLoad = SuTongCardInfo.CardInitializeForLoad(info.initializeForLoad)
                    } else {
                        bundle.putString("msg", parseErrorCode(serviceCommand.serviceCode))
                        sendMessage(handler, CODE_LOAD_FAILED, bundle)
                        return@getCreditGetMac1
                    }

                    //快速获取卡内余额
                    smartManager.getBalance { serviceCommand ->
                        if (serviceCommand.serviceCode == 43520) {
                            // The balance is read last; readCard, cardBalance, cardNumber and the
                            // plate are added to the shared bundle before the backend call, so
                            // every later success or failure message carries them.
                            info.cardBalance = SuTongCardInfo.CardBalance(serviceCommand.serviceObject as ByteArray)
                            bundle.putBoolean("readCard", true)
                            bundle.putLong("cardBalance", info.cardBalance.f_cardBalance)
                        } else {
                            bundle.putString("msg", parseErrorCode(serviceCommand.serviceCode))
                            sendMessage(handler, CODE_LOAD_FAILED, bundle)
                            return@getBalance
                        }
                        bundle.putString("cardNumber", info.file0015Content.file0015Friendly.cardNumber)
                        try {
                            val strPlate = String(info.file0015Content.NumOfPlate, charset("GBK"))
                            bundle.putString("carPlateNumber", strPlate.trim { it <= ' ' })
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }

                        purseCardInfoAfterRecharge(handler, info)
                    }
                }
            }
        }
    }

    /**
     * 获取充值订单状态
     *
     * @param handler  数据回调Handler
     * @param cardInfo SuTongCardInfo.java
     */
    private fun purseCardInfoAfterRecharge(handler: Handler, cardInfo: SuTongCardInfo) {
        val cardInitializeForLoadDLKK = cardInfo.cardInitializeForLoad.DLKK//圈存充值交易类型
        val f_cardBalance = cardInfo.cardBalance.f_cardBalance
        val cardInitializeForLoadMAC1 = Base64.encode(cardInfo.cardInitializeForLoad.MAC1)
        val cardNetNo = cardInfo.file0015Content.file0015Friendly.cardNetNo
        val cardNo = DESUtils.encodeV4("DES_KEY_PLACEHOLDER", cardInfo.file0015Content.file0015Friendly.cardNo)
        val cardInitializeForLoadDLK = cardInfo.cardInitializeForLoad.DLK//UNpoint后4位
        val deviceId = smartManager.deviceId//电子钱包设备唯一标识
        // The arguments 4 and 2 select part of the raw initialize-for-load bytes; that part is
        // reversed and read with ToUInt16, the same way the issuer bytes are read in the before
        // path.
        val bytesByte = FounctionResource.GetByteFromSpecialPosition(cardInfo.initializeForLoad, 4, 2)
        val bytesInt = getReverseBytes(bytesByte)
        val orderseq = BitConverter.ToUInt16(bytesInt)//圈存交易顺序号

        // copyOfRange(4, 8) takes the four bytes at indexes 4 to 7 of the prove response as the
        // TAC.
        val cardTac = Base64.encode(Arrays.copyOfRange(cardInfo.transactionProve, 4, 8))//圈存充值TAC

        val cardInitializeForLoadBalance = Base64.encode(cardInfo.cardInitializeForLoad.balance)

        val cardRandom = Base64.encode(cardInfo.cardInitializeForLoad.random)

        val purseCardInfo = PurseCardParams(cardInitializeForLoadDLKK, f_cardBalance, "", cardInitializeForLoadMAC1, cardNetNo, cardNo, cardInitializeForLoadDLK,
                deviceId, orderseq, cardTac, cardInitializeForLoadBalance, cardRandom)
        TjSingleRetrofit.retrofitTjService.purseCardInfoSd(purseCardInfo).enqueue(object : SingleTjObjCallBack<AccountOperationResponse>() {
            override fun onSuccess(accountOperationResponse: AccountOperationResponse) {
                LogUtils.e("预圈存接口purseCardInfo2：/purse-card-info-sd success:$accountOperationResponse")
                val maxRecharge1 = CommonUtils.getMaxRecharge(cardInfo.file0015Content.CardVersionNo)
                val money1 = accountOperationResponse.getAmount1()
                var money2 = accountOperationResponse.getAmount2()

                // money2 is capped so that the total stays within the limit. For example, with a
                // limit of 1000, money1 200, money2 500 and a balance of 400, the total is 1100,
                // so money2 becomes 1000 - 200 - 400 = 400. If money1 plus the balance already
                // exceeds the limit, money2 becomes negative, and the money1 check in loadMoney
                // rejects the load.
                if (money1 + money2 + cardInfo.cardBalance.f_cardBalance > maxRecharge1)
                    money2 = (maxRecharge1.toLong() - money1 - cardInfo.cardBalance.f_cardBalance).toInt()
                // isSuccess starts as false because nothing has been loaded yet.
                loadMoney(handler, cardInfo, money1, money2, false)
            }

            override fun onError(code: Int, msg: String) {
                LogUtils.e("预圈存接口purseCardInfo2：/purse-card-info-sd failure:$code")
                if (!NetworkUtils.isConnected(activity))
                    bundle.putString("msg", "网络未连接，请检查网络")
                else
                    bundle.putString("msg", msg)
                sendMessage(handler, CODE_LOAD_FAILED, bundle)
            }
        })
    }

    /**
     * 执行圈存操作
     *
     * @param handler  Handler
     * @param cardInfo SuTongCardInfo
     * @param money1   money1
     * @param money2   money2
     */
    private fun loadMoney(handler: Handler, cardInfo: SuTongCardInfo, money1: Int, money2: Int, isSuccess: Boolean, loaded: Int = 0) {
        // Works as a two-step recursion. money1 is loaded first; on success the method calls
        // itself with money1 = 0, isSuccess = true and loaded = money1, and then loads money2. For
        // example, money1 200 and money2 300 load 200, then 300, and report payBalance 200 + 0 +
        // 300 = 500.
        val maxRecharge = CommonUtils.getMaxRecharge(cardInfo.file0015Content.CardVersionNo).toLong()
        if (money1 > 0) {

            // Both limit checks use the balance read before any load, so the money2 check does not
            // count the money1 just written.
            if (money1 + cardInfo.cardBalance.f_cardBalance > maxRecharge) {
                bundle.putString("msg", "卡内余额与圈存金额之和大于电子钱包限额" + FormatUtils.getFormatMoney(maxRecharge) + "元！")
                sendMessage(handler, CODE_LOAD_FAILED, bundle)
                return
            }

            SuTongCardLoad(smartManager).load(money1, "", object : SuTongCardLoad.SuTongCardLoadListener {
                override fun onLoadFinish(code: Int, errorMsg: String) {
                    if (code == 0)
                        loadMoney(handler, cardInfo, 0, money2, true, money1)
                    else {
                        // A failed money1 load is described through parseErrorCode, while a failed
                        // money2 load below passes on the loader's own errorMsg.
                        bundle.putString("msg", parseErrorCode(code))
                        sendMessage(handler, CODE_LOAD_FAILED, bundle)
                    }
                }
            })
        } else if (money2 > 0) {
            if (money2 + cardInfo.cardBalance.f_cardBalance > maxRecharge) {
                bundle.putString("msg", "卡内余额与圈存金额之和大于电子钱包限额" + FormatUtils.getFormatMoney(maxRecharge) + "元！")
                sendMessage(handler, CODE_LOAD_FAILED, bundle)
                return
            }
            SuTongCardLoad(smartManager).load(money2, "", object : SuTongCardLoad.SuTongCardLoadListener {
                override fun onLoadFinish(code: Int, errorMsg: String) {
                    if (code == 0) {
                        bundle.putLong("payBalance", (loaded + money1 + money2).toLong())
                        sendMessage(handler, CODE_LOAD_SUCCESS, bundle)
                    } else {
                        bundle.putString("msg", errorMsg)
                        sendMessage(handler, CODE_LOAD_FAILED, bundle)
                    }
                }
            })
        } else {
            // Reached when neither amount is positive. It counts as success only after an earlier
            // load in this chain, for example money1 200 with money2 0 gives payBalance 200.
            // Otherwise it fails with payBalanceType set to true.
            if (isSuccess) {
                bundle.putLong("payBalance", (loaded + money1 + money2).toLong())
                sendMessage(handler, CODE_LOAD_SUCCESS, bundle)
            } else {
                bundle.putString("msg", "暂无圈存金额，请稍后重试！")
                bundle.putBoolean("payBalanceType", true)
                sendMessage(handler, CODE_LOAD_FAILED, bundle)
            }
        }
    }

    /**
     * 字节数组倒序
     */
    private fun getReverseBytes(data: ByteArray): ByteArray {
        // Builds a new reversed copy, for example [a, b, c] becomes [c, b, a], and an empty input
        // gives an empty array. The input array is left unchanged.
        val bytes = ByteArray(data.size)
        for (i in data.indices) {
            bytes[i] = data[data.size - i - 1]
        }
        return bytes
    }

    /**
     * 发送消息
     */
    private fun sendMessage(handler: Handler, what: Int, obj: Any) {
        // Message.obtain takes a pooled message. obj is a String for CODE_QUERY_MESSAGE and a
        // Bundle for every other code sent in this class.
        val msg = Message.obtain()
        msg.obj = obj
        msg.what = what
        handler.sendMessage(msg)
    }

    /**
     * The Handler given by the caller tells the outcomes apart by these what values, 0x65 to 0x69.
     */
    companion object {

        /**
         * 查询消息
         */
        const val CODE_QUERY_MESSAGE = 0x65

        /**
         * 查询充值
         */
        const val CODE_QUERY_RECHARGE = 0x66

        /**
         * 查询圈存
         */
        const val CODE_QUERY_LOAD = 0x67

        /**
         * 圈存失败
         */
        const val CODE_LOAD_FAILED = 0x68

        /**
         * 圈存成功
         */
        const val CODE_LOAD_SUCCESS = 0x69

        /**
         * 错误信息
         */
        fun parseErrorCode(errorCode: Int): String {
            // Any code not listed below, including an unknown reader status, gets this generic
            // read-failure text.
            var errorMessage: String = "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！"
            when (errorCode) {
                43522 -> errorMessage = "读卡失败，请检查卡片是否放置正确！"
                43521 -> errorMessage = "请打开NFC开关！"
                43525 -> errorMessage = "请打开蓝牙开关！"
                43524 -> errorMessage = "没有可用的读写卡工具！"
                43526 -> errorMessage = "读卡超时！"
                37635 -> errorMessage = "卡异常！"
                43656 -> errorMessage = "电子标签安装异常，请联系厂家重新安装设备。"
            }
            return errorMessage
        }
    }
}

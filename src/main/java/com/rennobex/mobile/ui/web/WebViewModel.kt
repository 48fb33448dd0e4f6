/*
 * Runs an ETC card-reader workflow for a web page host. It scans for and connects to a Bluetooth
 * reader through the inherited smartManager, reads the smart card and the OBU tag, and relays each
 * result to the screen by posting to SingleLiveEvent fields or to the inherited loading, toast and
 * error events. Three reader chains are built by nesting callbacks: a card-number read; a
 * two-write activation sequence, in which the page supplies each data-and-MAC command after
 * receiving the random posted before it; and a reactivation chain that ends by posting the OBU and
 * card pair. The activationOrderInfo field switches connectBle and readCard onto the reactivation
 * chain, while plate signing, a sign-status query and payToWechat work apart from the reader.
 * Every reader callback treats serviceCode 43520 as success.
 */
package com.rennobex.mobile.ui.web

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.PayWechatInfo
import com.rennobex.mobile.dataclass.platePayment.ChannelData
import com.rennobex.mobile.dataclass.platePayment.ChannelParams
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.smartcard.callback.ScanDeviceResultCallBack
import com.rennobex.smartcard.util.SuTongSmart
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.nio.charset.Charset

/**
 * Uses mApp, smartManager and the showLoading, hideLoading, showToast, smartError and bundleInfo
 * events from BaseViewModel, which receives the Application directly; each lazy event below is
 * created on first access.
 */
class WebViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Posted by readCardByBluetooth after a card reset: true with an empty message on serviceCode
     * 43520, otherwise false with the failure text for the screen.
     */
    val readCardSuccess by lazy { SingleLiveEvent<Pair<Boolean, String>>() }

    val purseInit by lazy { SingleLiveEvent<Pair<String, String>>() }

    val toPurse by lazy { SingleLiveEvent<Pair<String, String>>() }

    val isNeedWriteUp by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Carries the card number from readCard, and only after FormatUtils.isBankCard accepts it.
     */
    val readCardNo by lazy { SingleLiveEvent<String>() }

    /**
     * Set by readObu from the parsed OBU response and read with !! in doReadCardOne, so that step
     * depends on readObu having run first in the same chain.
     */
    private var obuBaseInfo: OBUBaseInfo? = null

    /**
     * First part is the hex of the getCardRandom(0) reply with its last two bytes dropped, second
     * is the card version number as text; the page answers by calling doWriteActiveOne.
     */
    val read0016RandomRes by lazy { SingleLiveEvent<Pair<String, String>>() }

    /**
     * Hex of the getCardRandom(1) reply minus its last two bytes; the page answers with
     * doWriteActiveTwo.
     */
    val read0015RandomRes by lazy { SingleLiveEvent<String>() }

    val vehicleAuth by lazy { SingleLiveEvent<String>() }

    val superCardPay by lazy { SingleLiveEvent<String>() }

    /**
     * Forwards the scanner's onIsEnable flag from either scan method.
     */
    val isOpenBluetooth by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Devices found by scanBle or activationScanBle, handed to the UI as one list per scan result.
     */
    val deviceListEvent by lazy { SingleLiveEvent<List<BluetoothDevice>>() }

    /**
     * Stored by signUpPlatePay and set back to null whenever vehPlateChannelStatusQuery gets a
     * reply, success or error.
     */
    var channelParams: ChannelParams? = null

    /**
     * Pairs the chosen channel with what to open: a locally built path for WXPAY, or the server's
     * reply for ALIPAY.
     */
    val plateSign by lazy { SingleLiveEvent<Pair<PayType, ChannelData>>() }

    /**
     * Posted true only when the status query returns signStatus "1"; any other status posts
     * nothing.
     */
    val plateSignStatus by lazy { SingleLiveEvent<Boolean>() }

    //静默支付中，页面跳转后关闭加载框
    var isSilientTransfer = false

    /**
     * While non-null, connectBle goes to activationBeginReadCard, and readCard takes the
     * reactivation branch instead of posting a card number.
     */
    var activationOrderInfo: BleActivateData? = null

    /**
     * Filled by activationReadObu and posted together with activationCardInfo.
     */
    var activationObuBaseInfo: OBUBaseInfo? = null

    /**
     * Replaced by a fresh SuTongCardInfo on every successful read in readCard or
     * activationReadCard, before the card type is checked, so a rejected card still remains here.
     */
    var activationCardInfo: SuTongCardInfo? = null

    /**
     * Posted at the end of the reactivation chain; both halves are nullable by type.
     */
    val activationObuAndCard by lazy { SingleLiveEvent<Pair<OBUBaseInfo?, SuTongCardInfo?>>() }

    /**
     * When Bluetooth is already open, only resets the card and reports the outcome, hiding the
     * loading dialog on failure only. If the open check is false, including when smartManager is
     * null, it falls back to scanning.
     */
    fun readCardByBluetooth() {
        if (smartManager?.isOpenBle() == true) {
            showLoading.postValue("正在读卡，请稍候！" to false)
            smartManager?.piccReset {
                LogUtils.iTag("piccReset", "---${it.serviceCode}")
                if (it.serviceCode == 43520) {
                    readCardSuccess.postValue(true to "")
                } else {
                    readCardSuccess.postValue(
                            false to "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！"
                    )
                    hideLoading.postValue(true)
                }
            }
        } else {
            scanBle()
        }
    }

    private fun scanBle() {
        showLoading.postValue(mApp.getString(R.string.scan_to_ble) to false)
        // onLeScan is left empty, so nothing is posted per device; only the final list and the
        // enabled flag reach the UI.
        smartManager?.scanBle(object : ScanDeviceResultCallBack {
            override fun onLeScan(
                    bluetoothDevice: BluetoothDevice?,
                    i: Int,
                    bytes: ByteArray?
            ) {
            }

            override fun onScanResult(
                    mDeviceList: java.util.ArrayList<BluetoothDevice>
            ) {
                hideLoading.postValue(true)
                deviceListEvent.postValue(mDeviceList)
            }

            override fun onIsEnable(isEnable: Boolean) {
                isOpenBluetooth.postValue(isEnable)
            }
        })
    }

    fun connectBle(device: BluetoothDevice, businessType: String) {
        showLoading.postValue(mApp.getString(R.string.connecting_to_ble) to false)
        // The library's serviceInfo text is toasted first for every result. On success, the next
        // read depends on activationOrderInfo; on failure, loading is hidden.
        smartManager?.connect(device) {
            HToast.show(it.serviceInfo)
            // statusTrx only feeds the report below, and the follow-up read is started before that
            // report is written.
            val statusTrx = if (it.serviceCode == 43520) {
                if (activationOrderInfo != null) {
                    activationBeginReadCard()
                } else {
                    readCardByBluetooth()
                }
                "success"
            } else {
                hideLoading.postValue(true)
                "fail"
            }

            // 充值连接数据上报
            if (businessType != "联名卡重新激活") {
                val dataMap = HashMap<String, Any>()
                dataMap["order_no"] = "100000000000000000"
                dataMap["controlName"] = "连接"
                dataMap["result"] = statusTrx
                dataMap["timestamp"] = DateUtils.getTimestamp()
                // One timeMillis is taken and given to both EventDao and BigDataUtils along with
                // the same map, so the stored and the sent records carry matching times.
                val timeMillis = DateUtils.getTimeMillis().toString()
                EventDao.insertHttpData("充值连接", "recharge_connect", GsonUtils.toGson(dataMap), timeMillis)
                BigDataUtils.onEvent("充值连接", "recharge_connect", dataMap, timeMillis, null)
            }
        }
    }

    /**
     * 读卡
     */
    @Synchronized
    fun readCard() {
        // @Synchronized holds the monitor only while this body runs, so the getCardInfo callback
        // is covered only if it is invoked before getCardInfo returns. With activationOrderInfo
        // set, only the OBU_REACTIVE order type continues; any other type ends after the loading
        // is hidden.
        showLoading.postValue("正在读卡，请稍候！" to false)
        smartManager?.getCardInfo {
            hideLoading.postValue(true)
            if (it.serviceCode == 43520) {
                if (activationOrderInfo == null) {
                    val file0015Content = File0015Content(it.serviceObject as ByteArray)
                    val cardNo = file0015Content.file0015Friendly.cardNumber
                    if (!FormatUtils.isBankCard(cardNo)) {
                        showToast.postValue(1 to "当前卡片不是银行联名卡")
                        return@getCardInfo
                    }
                    readCardNo.postValue(cardNo)
                } else {
                    if (activationOrderInfo?.orderType == OrderType.OBU_REACTIVE.code) {
                        activationCardInfo = SuTongCardInfo().apply {
                            file0015Content = File0015Content(it.serviceObject as ByteArray)
                        }
                        val cardReadable = activationCardInfo?.let { it1 ->
                            FormatUtils.getCardType(it1.file0015Content.file0015Friendly.cardType)
                        }
                        // Any card whose type string is not "速通卡" stops the chain here with a
                        // toast.
                        if ("速通卡" != cardReadable) {
                            hideLoading.postValue(true)
                            showToast.postValue(1 to "您的卡非本系统卡，无法使用此功能")
                            return@getCardInfo
                        }
                        activationBeginReadObu()
                    }
                }
            } else {
                showToast.postValue(1 to SmartCardHelper.parseErrorCode(it.serviceCode))
            }
        }
    }

    /**
     * 开始读OBU
     */
    fun beginToReadObu() {
        // Starts the two-write chain: readObu, then doReadCardOne, then a pause for the page's
        // command. Because of !!, smartManager must be set before this is called. Only device type
        // "01" proceeds; "00" and every other value just toast.
        if (smartManager!!.isBluetoothAcsReader()) { // 蓝牙读卡模式
            val deviceType = smartManager!!.getBluetoothDeviceType()
            if ("01" == deviceType) {
                showLoading.postValue("正在查询，请稍后！" to false)
                smartManager!!.esamReset {
                    // Loading is hidden as soon as the reset answers, and the later steps of this
                    // chain show no dialog of their own.
                    hideLoading.postValue(true)
                    if (it.serviceCode == 43520) { // OBU复位成功
                        LogUtils.e("obu复位成功")
                        LogUtils.e("------------开始读obu----------------")
                        readObu()
                    } else {
                        // A failed reset is only logged; no event reaches the screen.
                        LogUtils.e("OBU复位不成功")
                    }
                }
            } else if ("00" == deviceType) {
                showToast.postValue(0 to "请您核实是否正确连接到您的智能终端")
            } else {
                showToast.postValue(0 to "未知设备！")
            }
        } else { // 非蓝牙读卡模式
            showToast.postValue(0 to "请选择蓝牙读卡模式！")
        }
    }

    private fun readObu() {
        // The OBU response is parsed into obuBaseInfo first, then an OBU random is requested with
        // argument 1. Only after that request succeeds is postSN saved and doReadCardOne called; a
        // failure of either call goes to smartError with an empty second part.
        smartManager?.getObuInfo {
            if (it.serviceCode == 43520) { // 读obu成功
                val obuData = it.serviceObject as ByteArray
                obuBaseInfo = SplitOBUInfoUtil.
                spiltOBUBaseInfo(Hex.toHexString(obuData))

                smartManager?.getObuRandom(1) {
                    if (it.serviceCode == 43520) { // OBU随机数成功
                        val obuDatas = it.serviceObject as ByteArray
                        // 客户端生成的8字节随机数
                        val ef04Rand = Hex.toByteArray(SplitOBUInfoUtil.getHexByte(8))
                        LogUtils.e("返回的obu指令串======getItemData" + Hex.toHexString(obuData))
                        LogUtils.e("返回的obuRandom指令串=========" + Hex.toHexString(obuDatas))

                        LogUtils.e("obuBaseInfo====" + obuBaseInfo.toString())
                        LogUtils.e("客户端生成的16进制8字节byte数组 ====" + Hex.toHexString(ef04Rand))

                        // The key "postSN" is also written by activationReadObu, so whichever
                        // chain ran last determines the stored value.
                        val postSN = this.obuBaseInfo!!.postSN
                        SharedPreUtils.putString("postSN", postSN)

                        doReadCardOne()
                    } else { // OBU随机数失败
                        LogUtils.e("fail is -- " + it.serviceCode)
                        smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
                    }
                }
            } else { // 读obu失败
                LogUtils.e("fail is -- " + it.serviceCode)
                smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
            }
        }
    }

    /**
     * 首次读卡（下一步 获取0016指令写卡返回数据）
     */
    @Synchronized
    private fun doReadCardOne() {
        // Rejects non-"速通卡" cards, then requires the OBU and card versions to form an accepted
        // pair before it reads the card random that feeds read0016RandomRes.
        smartManager?.getCardInfo {
            if (it.serviceCode == 43520) { // 读卡成功
                val file0015Content = File0015Content(it.serviceObject as ByteArray)
                val cardType = FormatUtils.getCardType(file0015Content.file0015Friendly.cardType)
                if ("速通卡" != cardType) {
                    LogUtils.e("您的卡非本系统卡，无法使用此功能")
                    smartError.postValue("您的卡非本系统卡，无法使用此功能" to "")
                    return@getCardInfo
                }
                // 判断卡版本信息与obu的车辆信息是否相符 ，相符则继续，不相符则提示错误信息。
                // 区分客车业务与货车业务
                LogUtils.e((obuBaseInfo!!.obuVersion.toInt().toString() + " -- " + file0015Content.CardVersionNo.toInt()))
                // Versions are compared as Int. OBU 22 with card 17, or OBU 64 with card 64, pass;
                // for example, OBU 22 with card 64 falls through to the mismatch error.
                if (obuBaseInfo!!.obuVersion.toInt() == 22 && file0015Content.CardVersionNo.toInt() == 17) {
                    // 客车业务
                    LogUtils.e("客车业务")
                } else if (obuBaseInfo!!.obuVersion.toInt() == 64 && file0015Content.CardVersionNo.toInt() == 64) {
                    // 货车业务
                    LogUtils.e("货车业务")
                } else { // 信息错误，提示，无法继续操作
                    LogUtils.e("ETC设备或卡类型与您的车型不符")
                    smartError.postValue("ETC设备或卡类型与您的车型不符" to "")
                    return@getCardInfo
                }
                // 获取0016指令写卡返回数据
                smartManager?.getCardRandom(0) {
                    if (it.serviceCode == 43520) { // 获取写卡返回数据指令成功
                        // 随机数
                        val datas = it.serviceObject as ByteArray
                        // Drops the last two bytes of the reply, so a 10-byte reply leaves 8 bytes
                        // for the hex string; a reply shorter than two bytes makes copyOf throw.
                        val arg0 = datas.copyOf(datas.size - 2)
                        read0016RandomRes.postValue(
                                FounctionResource.bytesToHexString(arg0) to file0015Content.CardVersionNo.toString()
                        )
                    } else { // 获取写卡返回数据指令失败
                        LogUtils.w("fail is -- " + it.serviceCode)
                        smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
                    }
                }
            } else { // 读卡失败
                LogUtils.w("fail is -- " + it.serviceCode)
                smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
            }
        }
    }

    /**
     * 执行第一条写卡指令，成功后第二次读卡
     */
    fun doWriteActiveOne(dataAndMAC: String) {
        LogUtils.e("-----------正在写卡-----------------")
        // The page-supplied command string is sent as it is. The chain continues only on success;
        // otherwise the error goes to smartError and the chain stops.
        smartManager?.executeCommand(dataAndMAC) {
            if (it.serviceCode == 43520) {
                doReadCardTwo()
            } else {
                LogUtils.e("fail is -- " + it.serviceCode)
                smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
            }
        }
    }

    /**
     * 第二次读卡
     */
    @Synchronized
    private fun doReadCardTwo() {
        LogUtils.e("--------------start  doReadCardTwo----------------------")
        // Re-checks the card type after the first write, then requests the random with argument 1,
        // not the 0 used in doReadCardOne.
        smartManager?.getCardInfo {
            if (it.serviceCode == 43520) { // 读卡成功
                val file0015Content = File0015Content(it.serviceObject as ByteArray)
                val cardType = FormatUtils.getCardType(file0015Content.file0015Friendly.cardType)
                if ("速通卡" != cardType) {
                    LogUtils.e("您的卡非本系统卡，无法使用此功能")
                    smartError.postValue("您的卡非本系统卡，无法使用此功能" to "")
                    return@getCardInfo
                }
                // 获取0015随机数
                smartManager?.getCardRandom(1) {
                    if (it.serviceCode == 43520) { // 读卡成功
                        // 随机数
                        val datas = it.serviceObject as ByteArray
                        // Same trimming as in doReadCardOne: the two final bytes are removed
                        // before hex encoding.
                        val arg0 = datas.copyOf(datas.size - 2)
                        read0015RandomRes.postValue(FounctionResource.bytesToHexString(arg0))
                    } else { // 读卡失败
                        LogUtils.e("fail is -- " + it.serviceCode)
                        smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
                    }
                }
            } else { // 读卡失败
                LogUtils.e("fail is -- " + it.serviceCode)
                smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
            }
        }
    }

    /**
     * 执行第二条写卡指令，成功后读卡
     */
    fun doWriteActiveTwo(dataAndMAC: String) {
        LogUtils.e("--------------start doWriteActiveTwo-----------------------------")
        // Works like doWriteActiveOne, but a success ends in readCardAfterWriteSuccess.
        smartManager?.executeCommand(dataAndMAC) {
            if (it.serviceCode == 43520) {
                readCardAfterWriteSuccess()
            } else {
                LogUtils.e("fail is -- " + it.serviceCode)
                smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
            }
        }
    }

    /**
     * 写卡成功后读卡并获取证件号
     */
    private fun readCardAfterWriteSuccess() {
        // Final step of the write chain: the card must pass isBankCard, then the user-info reply
        // supplies the identity number, which is bundled with the open and end times from this
        // same card read.
        smartManager?.getCardInfo {
            if (it.serviceCode == 43520) { // 读卡成功
                val file0015Content = File0015Content(it.serviceObject as ByteArray)
                val cardNo = file0015Content.file0015Friendly.cardNumber
                if (!FormatUtils.isBankCard(cardNo)) {
                    LogUtils.e("当前卡片不是银行联名卡")
                    smartError.postValue("当前卡片不是银行联名卡" to "")
                    return@getCardInfo
                }
                smartManager?.getUserInfo {
                    // A failed getUserInfo posts nothing, so the chain ends without an error
                    // event.
                    if (it.serviceCode == 43520) {
                        val datas = it.serviceObject as ByteArray
                        val arg0 = datas.copyOf(datas.size - 2)
                        // Indexes are counted after the two trailing bytes are dropped: bytes 22
                        // up to 54, which is 32 bytes, hold the number, and arg0 must be at least
                        // 54 bytes long or copyOfRange throws.
                        val identifyNoByte = arg0.copyOfRange(22, 54)
                        LogUtils.i("identifyNoByte " + identifyNoByte)
                        // Decoded as GBK, then trimmed of every char at or below a space, which
                        // strips NUL padding as well as blanks; for example, 18 digit bytes
                        // followed by 14 zero bytes give an 18-character string.
                        val identifyNo = String(identifyNoByte, Charset.forName("GBK")).trim { it <= ' ' }
                        LogUtils.d("======identifyNo: " + identifyNo.length)
                        LogUtils.d("======identifyNo: $identifyNo")

                        val b = Bundle()
                        b.putString("identifyNo", identifyNo)
                        b.putString("startTime", file0015Content.file0015Friendly.openTime)
                        b.putString("endTime", file0015Content.file0015Friendly.endTime)
                        // CODE_BRANDED_ACTIVE tags this bundle so the observer can tell it from
                        // other bundleInfo posts.
                        bundleInfo.postValue(SmartCardHelper.CODE_BRANDED_ACTIVE to b)
                    }
                }
            } else { // 读卡失败
                LogUtils.e("fail is -- " + it.serviceCode)
                smartError.postValue(SmartCardHelper.parseErrorCode(it.serviceCode) to "")
            }
        }
    }

    /**
     * 车牌签约
     */
    fun signUpPlatePay(params: ChannelParams) {
        // Stores the params first, then branches on channelType: WXPAY builds a path locally with
        // no network call, ALIPAY goes through channelBind, and any other channel does nothing
        // beyond the store.
        this.channelParams = params
        if (params.channelType == PayType.WXPAY) {
            val channelOperationSts = params.channelOperationSts
            val openLocalSts = params.isOpenLocalSts
            val vehplateNo = params.vehplateNo //车牌号
            val channelType = params.channelType
            val vehplateColorCode = params.vehplateColorCode
            val refreshToken = Constants.refreshToken
            val authToken = Constants.singleToken
            val refreshExpiresIn = Constants.refreshExpiresIn
            val expiresInDate = Constants.tokenExpiresIn
            // Values are interpolated as they are, including the current tokens and expiry values
            // read from Constants at call time, plus fixed openEntrance, clientType and version
            // fields.
            val path =
                    "pages/sign/vehplatePay?channelOperationSts=$channelOperationSts&isOpenLocalSts=$openLocalSts&vehplateNo=${vehplateNo}&channelType=${channelType}&openEntrance=1&vehplateColorCode=${vehplateColorCode}&refreshToken=${refreshToken}&authToken=${authToken}&refreshExpiresIn=${refreshExpiresIn}&expiresInDate=${expiresInDate}&clientType=Android&version=419"
            // Only the middle field of ChannelData is filled, with the path.
            val channeData = ChannelData(null, path, null)
            plateSign.postValue(PayType.WXPAY to channeData)
        } else if (params.channelType == PayType.ALIPAY) {
            channelBind(PayType.ALIPAY, params)
        }
    }


    /**
     * 签约请求
     */
    private fun channelBind(channelType: PayType, channelParams: ChannelParams) {
        // On success, the server's ChannelData is posted under the requested channel; errors are
        // only toasted through HToast, and plateSign is not posted.
        val params = ParamsUtils.initParams(channelParams)
        SingleRetrofit.retrofitApiService.channelBind(params)
                .enqueue(object : SingleSVipCallback<ChannelData>() {
                    override fun onSuccess(data: ChannelData) {
                        hideLoading.postValue(true)
                        plateSign.postValue(channelType to data)
                    }

                    override fun onError(code: Int, msg: String) {
                        hideLoading.postValue(true)
                        HToast.show(msg)
                    }

                })
    }

    /**
     * 查询车牌签约状态
     */
    fun vehPlateChannelStatusQuery(channelParams: ChannelParams) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val params = ParamsUtils.initParams(channelParams)
        SingleRetrofit.retrofitApiService.vehplateChannelStatusQuery(params)
                .enqueue(object : SingleSVipCallback<ChannelData>() {
                    override fun onSuccess(data: ChannelData) {
                        hideLoading.postValue(true)
                        // Clearing the field on both outcomes means a later query relies only on
                        // its argument, never on the stored value.
                        this@WebViewModel.channelParams = null
                        if ("1" == data.signStatus)
                            plateSignStatus.postValue(true)
                    }

                    override fun onError(code: Int, msg: String) {
                        hideLoading.postValue(true)
                        showToast.postValue(1 to msg)
                        this@WebViewModel.channelParams = null
                    }
                })
    }

    fun payToWechat(context: Context, pw: PayWechatInfo) {

        val appId = pw.appid

        // The SDK is created with mApp, but the toasts below use the context passed in.
        val api = WXAPIFactory.createWXAPI(mApp, appId, false)
        api.registerApp(appId)
        val isPayInstall = api.isWXAppInstalled // 判断是否安装了微信
        val isSupport = api.wxAppSupportAPI >= 570425345 // 判断是否支持微信支付
        // The install check comes first, so a missing app always gives the install toast; the
        // version threshold is checked only when WeChat is present.
        if (isPayInstall) {
            if (isSupport) {
                val request = PayReq()
                request.appId = pw.appid
                request.partnerId = pw.partnerid
                request.prepayId = pw.prepayid
                request.packageValue = pw.packageX
                request.nonceStr = pw.noncestr
                request.timeStamp = pw.timestamp
                request.sign = pw.paysign
                // Every field of PayWechatInfo is copied into the PayReq, and the app id is saved
                // as wxPayAppId only after sendReq.
                api.sendReq(request)
                SharedPreUtils.putString("wxPayAppId", pw.appid)
            } else {
                Toast.makeText(context, "该微信版本不支持微信支付，请先对微信进行升级再进行付款操作！", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "未安装微信，请先安装微信再进行付款操作！", Toast.LENGTH_SHORT).show()
        }
    }

    // 激活流程

    //读取OBU和卡：已连接蓝牙时直接读卡，否则先扫描设备
    fun readObuAndCard() {
        // Entry to the reactivation chain, which ends in activationObuAndCard; a connected reader
        // goes straight to the device-type check.
        if (smartManager?.isOpenBle() == true) activationBeginReadCard() else activationScanBle()
    }

    private fun activationScanBle() {
        showLoading.postValue(mApp.getString(R.string.scan_to_ble) to false)
        // Posts to the same deviceListEvent and isOpenBluetooth as scanBle, so observers cannot
        // tell the two scans apart from the event alone.
        smartManager?.scanBle(object : ScanDeviceResultCallBack {
            override fun onLeScan(
                    bluetoothDevice: BluetoothDevice?,
                    i: Int,
                    bytes: ByteArray?
            ) {
            }

            override fun onScanResult(
                    mDeviceList: java.util.ArrayList<BluetoothDevice>
            ) {
                hideLoading.postValue(true)
                deviceListEvent.postValue(mDeviceList)
            }

            override fun onIsEnable(isEnable: Boolean) {
                isOpenBluetooth.postValue(isEnable)
            }
        })
    }

    fun activationConnectBle(device: BluetoothDevice) {
        showLoading.postValue(mApp.getString(R.string.connecting_to_ble) to false)

        // Unlike connectBle, this writes no connect report and toasts only on failure.
        smartManager?.connect(device) {
            // On failure the connecting loading is hidden and the library message is shown.
            if (it.serviceCode == 43520) {
                activationBeginReadCard()
            } else {
                hideLoading.postValue(true)
                HToast.show(it.serviceInfo)
            }
        }
    }

    private fun activationBeginReadCard() {
        // Only device type "01" goes on to the card reset and read. "00", other values, and a null
        // smartManager (whose null type matches neither string) end with a long toast.
        val deviceType = smartManager?.getBluetoothDeviceType()
        LogUtils.i("deviceType -- $deviceType")
        if ("01" == deviceType) {
            showLoading.postValue("正在查询，请稍后！" to false)
            smartManager?.piccReset {
                if (it.serviceCode == 43520) {
                    LogUtils.e("------------开始读卡----------------")
                    activationReadCard()
                } else {
                    hideLoading.postValue(true)
                    HToast.show("卡复位失败")
                }
            }
        } else if ("00" == deviceType) {
            hideLoading.postValue(true)
            HToast.showLong("请您核实是否正确连接到您的智能终端")
        } else {
            hideLoading.postValue(true)
            HToast.showLong("未知设备")
        }
    }

    /**
     * 读卡
     */
    private fun activationReadCard() {
        // Stores the parsed card in activationCardInfo, checks its type, and only then moves on to
        // the OBU; a failed read toasts the parsed error code.
        showLoading.postValue("正在读卡，请稍候！" to false)
        smartManager?.getCardInfo {
            hideLoading.postValue(true)
            if (it.serviceCode == 43520) {
                activationCardInfo = SuTongCardInfo().apply {
                    file0015Content = File0015Content(it.serviceObject as ByteArray)
                }
                val cardReadable = activationCardInfo?.let { it1 ->
                    FormatUtils.getCardType(it1.file0015Content.file0015Friendly.cardType)
                }
                if ("速通卡" != cardReadable) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to "您的卡非本系统卡，无法使用此功能")
                    return@getCardInfo
                }
                activationBeginReadObu()
            } else {
                showToast.postValue(1 to SmartCardHelper.parseErrorCode(it.serviceCode))
            }
        }
    }

    /**
     * 开始读OBU
     */
    private fun activationBeginReadObu() {
        // Needs type "01" and an open Bluetooth link; if isOpenBle is false, nothing happens. The
        // !! relies on a "01" type having come from a non-null smartManager.
        val deviceType = smartManager?.getBluetoothDeviceType()
        LogUtils.w("deviceType -- $deviceType")
        if ("01" == deviceType) {
            if (smartManager!!.isOpenBle()) {
                showLoading.postValue("正在查询，请稍后！" to false)
                smartManager?.esamReset {
                    if (it.serviceCode == 43520) {
                        LogUtils.i("obu复位成功")
                        activationReadObu()
                    } else {
                        // A failed reset hides loading and is only logged.
                        hideLoading.postValue(true)
                        LogUtils.e("OBU复位不成功")
                    }
                }
            }
        } else if ("00" == deviceType) {
            hideLoading.postValue(true)
            HToast.showLong("请您核实是否正确连接到您的智能终端")
        } else {
            hideLoading.postValue(true)
            HToast.showLong("未知设备")
        }
    }

    private fun activationReadObu() {
        // Parses the OBU as readObu does but without the random step, saves postSN under the same
        // key, and posts the OBU together with the card that activationReadCard stored just
        // before.
        showLoading.postValue("正在读取标签，请稍候！" to false)
        smartManager?.getObuInfo {
            hideLoading.postValue(true)
            if (it.serviceCode == 43520) {
                val obuData = it.serviceObject as ByteArray
                val obuInfo = SplitOBUInfoUtil.
                spiltOBUBaseInfo(Hex.toHexString(obuData))
                activationObuBaseInfo = obuInfo
                SharedPreUtils.putString("postSN", obuInfo.postSN)
                activationObuAndCard.postValue(activationObuBaseInfo to activationCardInfo)
            } else {
                val errorInfo = SmartCardHelper.parseErrorCode(it.serviceCode)
                LogUtils.e("readOBU====== $errorInfo")
                showToast.postValue(1 to errorInfo)
            }

        }
    }
}

/*
 * Shows a bottom-sheet form for applying for or renewing a parking lease package and hands the
 * filled order to a listener. The caller passes the park's packages and any existing order through
 * setLessData, which selects the first package and fills the start and end dates. Package clicks,
 * the count buttons, the count text watcher and the date picker all write to the shared lessInfo
 * and portionNum and then recompute the two amount labels and the end date. On submit, the plate
 * is checked and an ParkOrderPayParams is built from those fields and the labels' text.
 */
package com.rennobex.mobile.ui.park.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Calendar
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogParkLeaseBinding
import com.rennobex.mobile.dataclass.params.ParkOrderPayParams
import com.rennobex.mobile.dataclass.resposne.ParkLessData
import com.rennobex.mobile.dataclass.resposne.ParkLessOrderData
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.park.adapter.LessPackageAdapter
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

class ParkLeaseDialog(private val activity: AppCompatActivity) : Dialog(activity, R.style.dialog_bottom_full) {

    companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val DAY_TIME_MILLIS = 24 * 60 * 60 * 1000L
    }

    private val binding by lazy { DialogParkLeaseBinding.inflate(activity.layoutInflater) }
    private var listener: OnApplyListener? = null
    /**
     * Built on first use in init; a click selects a new package, resets the count to 1 and
     * recomputes totals and the end date from the current start date.
     */
    private val adapter by lazy {
        LessPackageAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                setPosition(position)
                lessInfo = adapter.getItem(position) as ParkLessData.LessPackageData
                portionNum = 1
                // lessInfo is assigned first because this setText fires the count watcher, which
                // reads lessInfo's applyCount and amount.
                binding.etPackageNum.setText(portionNum.toString())
                binding.tvAmount.text = String.format("%s元", FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum))
                binding.tvOrderAmount.text = FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum)
                setEndTime(lessInfo!!.productType, binding.tvStartDate.text.toString())
            }
        }
    }
    /**
     * Created lazily; confirming writes the picked date to the start field and recomputes the end
     * date for the selected package's productType.
     */
    private val dateDialog by lazy {
        ParkDatePickerDialog(activity).apply {
            setOnDateSelectListener(object : ParkDatePickerDialog.OnDateSelectListener {
                override fun onConfirm(date: String) {
                    binding.tvStartDate.text = date
                    setEndTime(lessInfo!!.productType, date)
                }
            })
        }
    }
    /**
     * Set only by setLessData; submit dereferences it, so setLessData must run before the dialog
     * can submit.
     */
    private var parkLessInfo: ParkLessData? = null
    internal var lessInfo: ParkLessData.LessPackageData? = null
    private var portionNum = 1
    private var operationType = 1 // 1 新办 2 续租

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        // Makes the window full width, content height, pinned to the bottom with no decor padding
        // and a 50% dim.
        window?.let {
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }.let { lp -> it.setGravity(Gravity.BOTTOM) }
            it.setWindowAnimations(R.style.bottom_dialog_animation)
            it.decorView.setPadding(0, 0, 0, 0)
            // Reassigning the attributes object pushes the changed width and height back to the
            // window.
            it.attributes = it.attributes
            it.setDimAmount(0.5f)
        }

        binding.llParkLocation.background = DrawUtil.gradientDrawable(floatArrayOf(16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f), ContextCompat.getColor(activity, R.color.gray_f7))
        // Packages are laid out two per row.
        binding.rvLessPackage.layoutManager = GridLayoutManager(activity, 2)
        binding.rvLessPackage.adapter = adapter
        // The count is written before initListener registers the text watcher, because that
        // watcher dereferences lessInfo, which is still null here.
        portionNum = 1
        binding.etPackageNum.setText(portionNum.toString())
        initListener()
    }

    private fun initListener() {
        binding.btnSubmit.checkIsLogin {
            // Removes leading and trailing characters whose code is at or below a space.
            val trim = binding.etPlateNo.text.toString().trim { it <= ' ' }
            if (!FormatUtils.checkVehicleLicense(trim)) {
                HToast.show("请输入正确的车牌号")
                return@checkIsLogin
            }
            // A plate that passes the format check but is longer than 7 characters is turned away
            // with a toast.
            if (trim.length > 7) {
                HToast.show("暂不支持新能源车辆办理")
                return@checkIsLogin
            }
            // Without a listener or a selected package nothing is sent, but the dialog is still
            // dismissed below.
            if (listener != null && lessInfo != null) {
                listener!!.onSubmit(parkLessInfo!!.parkName, ParkOrderPayParams(
                    applyCount = lessInfo!!.applyCount,
                    count = binding.etPackageNum.text.toString().toIntOrNull() ?: portionNum,
                    endDate = binding.tvEndDate.text.toString(),
                    isMutiCar = lessInfo!!.isMutiCar,
                    isRenew = lessInfo!!.isRenew,
                    operationType = operationType,
                    orderAmount = FormatUtils.getFormatMoneyYuanInt(binding.tvOrderAmount.text.toString()).toLong(),
                    parkId = parkLessInfo!!.parkId,
                    productAmount = lessInfo!!.amount,
                    productDescribe = lessInfo!!.productDescribe,
                    productId = lessInfo!!.productId,
                    productName = lessInfo!!.productName,
                    productType = lessInfo!!.productType,
                    productTypeName = lessInfo!!.productTypeName,
                    startDate = binding.tvStartDate.text.toString(),
                    vehplateNoList = arrayListOf(ParkOrderPayParams.VehplateInfo(
                        vehicleType = lessInfo!!.vehicleType,
                        vehplateNo = trim
                    ))
                ))
            }
            // Goes through the overridden dismiss, which also clears the package list.
            dismiss()
        }
        binding.tvPackageNumSub.setOnClickListener {
            // The count cannot drop below 1; the minus button works from portionNum rather than
            // the field text.
            if (portionNum <= 1) {
                HToast.show("最低办理1份")
                return@setOnClickListener
            }
            portionNum--
            binding.etPackageNum.setText(portionNum.toString())
            binding.tvAmount.text = String.format("%s元", FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum))
            binding.tvOrderAmount.text = FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum)
        }
        binding.tvPackageNumAdd.setOnClickListener {
            // The plus button reads the field, so a typed value counts; with applyCount 3 and the
            // field at 3 it toasts and does not increment.
            val num = binding.etPackageNum.text.toString().toIntOrNull() ?: portionNum
            lessInfo?.let {
                if (num >= it.applyCount) {
                    HToast.show("最多办理${num}份")
                    return@setOnClickListener
                }
                portionNum++
                binding.etPackageNum.setText(portionNum.toString())
                binding.tvAmount.text = String.format("%s元", FormatUtils.getFormatMoney(it.amount * portionNum))
                binding.tvOrderAmount.text = FormatUtils.getFormatMoney(it.amount * portionNum)
            }
        }
        binding.etPackageNum.addTextChangedListener {
            // Clearing the field leaves portionNum and both totals at their previous values.
            if (it.isNullOrEmpty()) {
                return@addTextChangedListener
            }
            var packageNum = it.toString().toInt()
            // A typed count above applyCount is replaced by applyCount; the setText re-enters this
            // watcher with the clamped value, which then passes.
            if (lessInfo!!.applyCount < packageNum) {
                packageNum = lessInfo!!.applyCount
                binding.etPackageNum.setText(packageNum.toString())
                HToast.show("最多办理${packageNum}份")
            }

            portionNum = packageNum
            binding.tvAmount.text = String.format("%s元", FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum))
            binding.tvOrderAmount.text = FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum)
        }
        binding.tvStartDate.singleClick {
            dateDialog.show()
        }
    }

    /**
     * operationType becomes 2 when an existing order is passed, otherwise 1, and the first product
     * becomes the selected package.
     */
    fun setLessData(data: ParkLessData, orderInfo: ParkLessOrderData?) {
        parkLessInfo = data
        operationType = if (orderInfo == null) 1 else 2
        lessInfo = data.longCarProductInfo[0] as ParkLessData.LessPackageData
        binding.tvParkName.text = data.parkName
        // Uses the current portionNum, which is 1 unless the count was changed earlier.
        binding.tvAmount.text = String.format("%s元", FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum))
        binding.tvOrderAmount.text = FormatUtils.getFormatMoney(lessInfo!!.amount * portionNum)
        adapter.setList(data.longCarProductInfo)
        // A new lease starts today at 00:00.
        binding.tvStartDate.text = String.format("%s 00:00", DateUtils.getDateForPattern("yyyy-MM-dd", DateUtils.getTimeMillis()))
        setEndTime(lessInfo!!.productType, binding.tvStartDate.text.toString())

        // For a renewal the plate field stops taking focus and the start date stops taking clicks.
        if (orderInfo != null) {
            binding.etPlateNo.isFocusable = false
            binding.etPlateNo.setText(orderInfo.vehplateNo)
            binding.tvStartDate.isClickable = false
            // Only the first 10 characters of the order's end date are parsed, dropping any time
            // part.
            val oneAfterDate = DateUtils.getDateForString("yyyy-MM-dd", orderInfo.endDate.subSequence(0, 10).toString())
            // The start becomes whatever DateUtils.getOneBeforeDate returns for that end date and
            // 1, at 00:00, and the end date is then recomputed from it.
            binding.tvStartDate.text = String.format("%s 00:00", DateUtils.getDateForPattern("yyyy-MM-dd", DateUtils.getOneBeforeDate(oneAfterDate, 1)))
            setEndTime(lessInfo!!.productType, binding.tvStartDate.text.toString())
        }
    }

    /**
     * Parses the yyyy-MM-dd prefix of date, adds an offset chosen by productType and writes the
     * result with 23:59; an unrecognised type leaves the end date unchanged.
     */
    internal fun setEndTime(productType: String, date: String) {
        val formatDate = date.substring(0, 10)
        val startTime = DateUtils.stringToTimeMillis("yyyy-MM-dd", formatDate)
        when (productType) {
            "D" -> {
                // A daily package ends on its start day at 23:59.
                val nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime)
                binding.tvEndDate.text = String.format("%s 23:59", nextDate)
            }
            "M" -> {
                val month = DateUtils.getSetupMonth(startTime)
                var nextDate = ""
                when (month) {
                    // When getSetupMonth returns one of these, 2,592,000,000 ms (30 days) is
                    // added; for February one day less than its length; otherwise
                    // 2,505,600,000 ms (29 days).
                    1, 3, 5, 10, 12, 7, 8 -> {
                        nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime + 2592000000L)
                    }
                    2 -> {
                        // Uses the length of the month containing startTime: 28 gives 27 added
                        // days, 29 gives 28.
                        val febDays = Calendar.getInstance().apply { timeInMillis = startTime }.getActualMaximum(Calendar.DAY_OF_MONTH)
                        nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime + (febDays - 1) * DAY_TIME_MILLIS)
                    }
                    else -> {
                        nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime + 2505600000L)
                    }
                }
                binding.tvEndDate.text = String.format("%s 23:59", nextDate)
            }
            "Q" -> {
                val month = DateUtils.getSetupMonth(startTime)
                var nextDate = ""
                when (month) {
                    // For these months 7,689,600,000 ms (89 days) is added; for April and
                    // September 90 days; otherwise 7,862,400,000 ms (91 days).
                    1, 2,12 -> {
                        nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime + 7689600000L)
                    }
                    4, 9 -> {
                        // 90 × 86,400,000 = 7,776,000,000 ms.
                        nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime + 90 * DAY_TIME_MILLIS)
                    }
                    else -> {
                        nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime + 7862400000L)
                    }
                }
                binding.tvEndDate.text = String.format("%s 23:59", nextDate)
            }
            "Y" -> {
                // 更新结束日期
                val nextDate = DateUtils.getDateForPattern("yyyy-MM-dd", startTime + (364 * DAY_TIME_MILLIS))
                // A yearly package adds 364 days, so over a 365-day year it ends at 23:59 on the
                // day before the same date a year later.
                binding.tvEndDate.text = String.format("%s 23:59", nextDate)
            }
        }
    }

    fun setOnApplyListener(listener: OnApplyListener) {
        this.listener = listener
    }

    override fun dismiss() {
        // Clearing the list and resetting the selected position to 0 leaves the adapter empty
        // until setLessData supplies packages again.
        adapter.setList(arrayListOf())
        adapter.setPosition(0)
        super.dismiss()
    }

    /**
     * Receives the park name and the assembled order parameters when the form is submitted.
     */
    interface OnApplyListener {
        fun onSubmit(parkName: String, params: ParkOrderPayParams)
    }

}

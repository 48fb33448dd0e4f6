/*
 * Shows one tourism site: a banner of album images, opening details, date tabs that filter the
 * ticket list, recommended links and a floating shortcut to the order list. On each resume a
 * pull-to-refresh asks TourismViewModel for the site details. The tourismLive observer fills the
 * views and requests the bookable dates. The tourismDates observer stores today, tomorrow and the
 * last bookable date and selects today. ticketsLive then fills the ticket list. The fragment keeps
 * the selected day in currentDate; every tab change must set it before calling checkTicketDate,
 * which marks the tab and asks for tickets for that date.
 */
package com.rennobex.mobile.ui.culture.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.FragmentTourismBinding
import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.dataclass.resposne.TourismRecommend
import com.rennobex.mobile.dataclass.resposne.TourismTicket
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.common.activity.map.LocationMapActivity
import com.rennobex.mobile.ui.common.adapter.BannerImageAdapter
import com.rennobex.mobile.ui.culture.adapter.RecommendAdapter
import com.rennobex.mobile.ui.culture.adapter.TicketAdapter
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.transport.dialog.DialogCalendar
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.utils.PermHelper
import com.alrilin.fire.calendar.data.DateBean
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

/**
 * Extends BaseFragment, which supplies the permDialog that the permission callback dismisses on
 * every exit path.
 */
class TourismFragment: BaseFragment() {

    companion object {
        /**
         * Takes no arguments; everything shown comes from the view model after the first refresh.
         */
        fun newInstance() = TourismFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so delayed or posted work must check
     * it before touching views.
     */
    private var _binding: FragmentTourismBinding? = null
    /**
     * Throws a NullPointerException if read while no view exists.
     */
    private val binding: FragmentTourismBinding get() = _binding!!

    /**
     * Scoped to this fragment; its tourismData holds the last loaded site, which the click
     * handlers read for ids, coordinates and albums.
     */
    private val tourismVm: TourismViewModel by viewModels()

    /**
     * Lazy so requireContext runs only once the fragment is attached, the first time initBanner
     * uses it.
     */
    private val bannerAdapter: BannerImageAdapter by lazy {
        BannerImageAdapter(requireContext()).apply {
            setPlaceholderId(R.mipmap.banner_tourism_defalut,R.mipmap.banner_tourism_defalut)
        }
    }

    /**
     * Handles clicks on the two child views registered below. A logged-out user is sent to login.
     * A ticket on sale gets an analytics event, adult when suitable is "1" and the other event
     * otherwise, and then opens a web page.
     */
    private val ticketAdapter: TicketAdapter by lazy {
        TicketAdapter().apply {
            addChildClickViewIds(R.id.btn_tourism_ticket, R.id.tv_tourism_instructions)
            setOnItemChildClickListener { adapter, view, position ->
                if (GlobalVariables.accountInfo == null){
                    GlobalVariables.logoutAccountInfo()
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    return@setOnItemChildClickListener
                }
                val ticket = adapter.getItem(position) as TourismTicket
                // Tickets whose isSale is anything but 1 ignore the click.
                if ((view.id == R.id.btn_tourism_ticket || view.id == R.id.tv_tourism_instructions) && ticket.isSale == 1) {
                    FinderUtil.getInstance().putJson("group_people", if (ticket.suitable == "1") "成人" else "学生")
                    FinderUtil.getInstance().putJson("sight_spot", "西山")
                    if (ticket.suitable == "1") {
                        FinderUtil.getInstance().onEventV3("tour_adult_schedule_click")
                    } else {
                        FinderUtil.getInstance().onEventV3("tour_teen_schedule_click")
                    }
                    // The page URL is built from the site id, the ticket code and the selected
                    // date. After the close tab clears the date, currentDate is empty, so the
                    // empty string is passed as the date.
                    val url = String.format(Constants.UrlConstants.URL_TOURISM_INFORM, tourismVm.tourismData?.id, ticket.ticketCode, currentDate)
                    startActivity(WebActivity.newInstance(requireContext(), "", url))
                }
            }
        }
    }

    /**
     * Opens the tapped recommendation's url in WebActivity, after the same login gate as the
     * ticket list.
     */
    private val recommendAdapter: RecommendAdapter by lazy {
        RecommendAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                if (GlobalVariables.accountInfo == null){
                    GlobalVariables.logoutAccountInfo()
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    return@setOnItemClickListener
                }
                val recommend: TourismRecommend = adapter.getItem(position) as TourismRecommend
                startActivity(WebActivity.newInstance(requireContext(), "", recommend.url))
            }
        }
    }

    /**
     * A date picked in the calendar is formatted as yyyy-MM-dd and shown on the custom tab, which
     * is position 2 in ticketDateList.
     */
    private val calendarDialg: DialogCalendar by lazy {
        DialogCalendar(requireContext()).apply {
            setOnSelectedListener(object : DialogCalendar.OnSelectedListener {
                override fun onSelected(dateBean: DateBean) {
                    currentDate = DateUtils.getDateForPattern("yyyy-MM-dd", dateBean.date)
                    checkTicketDate(2)
                }
            })
        }
    }

    /**
     * The order must match the positions used by checkTicketDate. Built on each read so it always
     * holds the tabs of the current view.
     */
    private val ticketDateList: ArrayList<AppCompatTextView>
        get() = arrayListOf(binding.tvTourismToday, binding.tvTourismTomorrow, binding.tvTourismCustomDate)

    /**
     * Registered as a property so that it exists before the fragment starts, which the Activity
     * Result API requires. The result maps each requested permission to whether it was granted.
     * mustGranted stays true only if every entry was granted.
     */
    private val requestLocation =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            var mustGranted = true
            var refuseNotTip = false
            // A set, so a denied fine and coarse location pair appears as a single group name in
            // the dialog.
            val permissions = HashSet<String>()
            for (item in result.entries) {
                mustGranted = mustGranted && item.value
                if (!item.value) {
                    refuseNotTip = if (!refuseNotTip) {
                        false
                    } else {
                        true
                    }
                    // While the system would still show a rationale for any denied permission, no
                    // settings dialog is shown; the callback only closes permDialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), item.key)) {
                        refuseNotTip = true
                    }
                    when (item.key) {
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            permissions.add("读写存储数据")
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            permissions.add("定位")
                        }
                        Manifest.permission.READ_PHONE_STATE -> {
                            permissions.add("获取手机信息")

                        }
                        Manifest.permission.CAMERA -> {
                            permissions.add("相机")
                        }
                        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> {
                            permissions.add("蓝牙")
                        }
                        Manifest.permission.NFC -> {
                            permissions.add("NFC")
                        }
                    }
                } else {
                    // A granted permission starts the SDKs that depend on it, with phone state
                    // also starting location and crash reporting.
                    when (item.key) {
                        Manifest.permission.READ_PHONE_STATE -> {
                            LstInitManager.initJPush(requireContext().applicationContext)
                            LstInitManager.initBaiduMap(requireContext().applicationContext)
                            LstInitManager.initBugly(requireContext().applicationContext)
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            LstInitManager.initBaiduMap(requireContext().applicationContext)
                        }
                    }
                }
            }
            if (mustGranted) {
                tourismVm.tourismData?.let {
                    val location = LocationData(it.name, it.address, it.latitude.toDouble(), it.longitude.toDouble())
                    LocationMapActivity.newInstance(requireContext(), location)
                }
                if (this is BaseFragment) {
                    permDialog.dismiss()
                }
                return@registerForActivityResult
            }
            if (refuseNotTip) {
                if (this is BaseFragment) {
                    permDialog.dismiss()
                }
                return@registerForActivityResult
            }
            // Builds the title and the message by joining the group names with a separator and
            // adding a suffix after the last one. For example, a single location denial gives the
            // title 定位权限未开启. HashSet gives no fixed order for two or more names.
            val desc = StringBuilder()
            val perm = StringBuilder()
            var index = 0
            permissions.forEach {
                desc.append(it)
                perm.append(it)
                if (index == permissions.size - 1) {
                    desc.append("权限已被禁止，")
                    perm.append("权限未开启")
                } else {
                    desc.append("、")
                    perm.append("、")
                }
                index++
            }
            desc.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
            // Not cancelable, so the user must choose a button. Both buttons also close
            // permDialog.
            val builder = CustomDialog.Builder(requireContext()).setCancelable(false).setDimAmount(0.3f).setMessageGravity(Gravity.START)
            // Opens the system details page for this app's own package, where permissions can be
            // turned on by hand.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            builder.setPositiveButton("去设置") { dialog, _ ->
                if (this is BaseFragment) {
                    permDialog.dismiss()
                }
                dialog.dismiss()
                startActivity(intent)
            }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                    if (this is BaseFragment) {
                        permDialog.dismiss()
                    }
                }
                .setTitle(perm.toString())
                .setMessage(desc.toString())
                .create()
                .show()
        }

    /**
     * Last date the calendar allows, yyyy-MM-dd. It stays empty until the dates load or after a
     * failed load, and while empty the custom tab does nothing.
     */
    private var lastDate = ""
    /**
     * today and tomorrow are the server's date strings, assigned to currentDate by the matching
     * tabs.
     */
    private var today = ""
    private var tomorrow = ""
    /**
     * Date sent with every ticket request and built into ticket URLs; empty means no tab is
     * selected.
     */
    private var currentDate = ""

    /**
     * Keeps the binding so the other methods can reach the views until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentTourismBinding.inflate(inflater, container, false).also {
        this._binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }

    /**
     * initView attaches the adapters before the observers can deliver lists. The observers use
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        initListener()
        initObserve()
    }

    /**
     * Every resume reloads the site and shows the floating order view again, even if the user
     * closed it. It also reports page analytics.
     */
    override fun onResume() {
        super.onResume()
        binding.srlCulture.autoRefresh()
        binding.fvTourism.visibility = View.VISIBLE
        // The parking page event is sent when operationButtonId is null, empty or equal to
        // "home_tcjf".
        FinderUtil.getInstance().operationButtonId?.let {
            if (it.isEmpty() || FinderUtil.getInstance().operationButtonId == "home_tcjf") {
                FinderUtil.getInstance().setCarserviceTypePage("park", "停车")
                FinderUtil.getInstance().onEventV3("carservice_typepage_view")
            }
        }?: run {
            FinderUtil.getInstance().setCarserviceTypePage("park", "停车")
            FinderUtil.getInstance().onEventV3("carservice_typepage_view")
        }
        FinderUtil.getInstance().setCurrentPage("首页")
        FinderUtil.getInstance().putJson("operation_to_menucode", "culturalTravel")
        FinderUtil.getInstance().setOperationToPage(resources.getString(R.string.title_owner_culture), "")
        FinderUtil.getInstance().onEventV3("wenlv-pindaoye-view")
    }

    /**
     * Both lists scroll vertically; the adapters are the lazily built ones above, created here on
     * first use.
     */
    private fun initView() {
        initBanner()
        binding.rvTourismTicket.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTourismTicket.adapter = ticketAdapter
        binding.rvTourismRecommend.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTourismRecommend.adapter = recommendAdapter
    }

    /**
     * Until data arrives, the banner shows a single placeholder entry, loops every 2000 ms and
     * stops with the lifecycle observer.
     */
    private fun initBanner() {
        val bannerList: ArrayList<String> = arrayListOf("R.mipmap.banner_default")
        binding.bannerCulture.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setDatas(bannerList).setLoopTime(2000).isAutoLoop(true).setOnBannerListener(object: OnBannerListener<String> {
            // A banner tap needs a login. The album page opens only when the loaded site has at
            // least one album.
            override fun OnBannerClick(imageUrl: String, position: Int) {
                if (GlobalVariables.accountInfo == null){
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    return
                }
                val tourismData = tourismVm.tourismData
                if (tourismData != null && !tourismData.albums.isNullOrEmpty()) {
                    val url = String.format(Constants.UrlConstants.URL_TOURISM_ALBUM, tourismData.id)
                    startActivity(WebActivity.newInstance(requireContext(), "", url))
                }
            }
        }).addOnPageChangeListener(object: OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Shows a one-based page counter, for example "1/3" for the first of three real
                // pages.
                binding.tvIndicator.text = String.format("%s/%s", position + 1, binding.bannerCulture.realCount)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }).start()
        // Sets the banner area to 32/75 of the screen width. For example, a width of 1080 gives
        // 34560 / 75, which integer division makes 460. The 100 ms delay can outlive the view,
        // hence the _binding check.
        binding.rlBannerBg.postDelayed({
            val bannerWidth = DensityUtils.getScreenWidth(LstApplication.appCtx)
            val bannerHeight = bannerWidth * 32 / 75
            val layoutParams = LinearLayoutCompat.LayoutParams(bannerWidth, bannerHeight)
            if (_binding != null) {
                binding.rlBannerBg.layoutParams = layoutParams
            }
        }, 100)
        // Gives the album label a background in #80000000, which is black at half alpha.
        val bgImg = DrawUtil.gradientDrawable(DrawUtil.DEFAULT_WIDTH, DrawUtil.DEFAULT_COLOR, DensityUtils.dp2px(requireContext(), 302f), Color.parseColor("#80000000"))
        binding.tvBannerCultureAlbum.background = bgImg
        // The eight radius values use 22 dp in the first two and last two slots and zero in the
        // middle four.
        val tvIndicator = DrawUtil.gradientDrawable(
            floatArrayOf(DensityUtils.dp2px(requireContext(), 22f).toFloat(), DensityUtils.dp2px(requireContext(), 22f).toFloat(), 0f, 0f, 0f, 0f, DensityUtils.dp2px(requireContext(), 22f).toFloat(), DensityUtils.dp2px(requireContext(), 22f).toFloat()),
            Color.parseColor("#80000000")
        )
        binding.tvIndicator.background = tvIndicator
    }

    private fun initData() {
        // Starts the error view in state 4, the same state the retry tap restores before
        // refreshing.
        binding.abnormalViewTourism.setErrorType(4)
    }

    private fun initListener() {
        // Without a network the refresh is ended at once and the error view is put in state 3 with
        // a toast, so the spinner does not hang.
        binding.srlCulture.setOnRefreshListener {
            if (NetworkUtils.isConnected(binding.srlCulture.context)) {
                tourismVm.getTourismDetails()
            } else {
                binding.srlCulture.finishRefresh()
                binding.abnormalViewTourism.setErrorType(3)
                binding.srlCulture.finishRefresh()
                HToast.showLong("网络连接不可用，请检测网络")
            }
        }
        binding.llTourismLocation.setOnClickListener {
            // Ignores taps within 800 ms of the previous accepted one. For example, a tap 500 ms
            // after the last one is dropped and one 900 ms after is handled. The second test also
            // accepts a tap when the stored time is more than 800 ms ahead of the clock.
            if ((System.currentTimeMillis() - it.getLastClickTime() > 800) || (it.getLastClickTime() - System.currentTimeMillis() > 800)) {
                it.setLastClickTime(System.currentTimeMillis())
                // Does nothing until details have loaded, because the granted callback needs the
                // site's coordinates.
                if (tourismVm.tourismData != null) {
                    checkAndRequestPermissions(requestLocation, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                }
            }
        }
        binding.tvTourismToday.setOnClickListener {
            if ((System.currentTimeMillis() - it.getLastClickTime() > 800) || (it.getLastClickTime() - System.currentTimeMillis() > 800)) {
                it.setLastClickTime(System.currentTimeMillis())
                // currentDate must be set before checkTicketDate, since that method requests
                // tickets for whatever date it holds.
                currentDate = today
                checkTicketDate(0)
            }
        }
        binding.tvTourismTomorrow.setOnClickListener {
            if ((System.currentTimeMillis() - it.getLastClickTime() > 800) || (it.getLastClickTime() - System.currentTimeMillis() > 800)) {
                it.setLastClickTime(System.currentTimeMillis())
                currentDate = tomorrow
                checkTicketDate(1)
            }
        }
        binding.tvTourismCustomDate.setOnClickListener {
            if ((System.currentTimeMillis() - it.getLastClickTime() > 800) || (it.getLastClickTime() - System.currentTimeMillis() > 800)) {
                it.setLastClickTime(System.currentTimeMillis())
                // The calendar opens only after the dates have loaded, limited by lastDate.
                if (lastDate.isNotEmpty()) {
                    calendarDialg.showSelectDate(null, lastDate)
                }
            }
        }
        binding.tvTourismClose.setOnClickListener {
            if ((System.currentTimeMillis() - it.getLastClickTime() > 800) || (it.getLastClickTime() - System.currentTimeMillis() > 800)) {
                it.setLastClickTime(System.currentTimeMillis())
                // Clearing the date with position -1 deselects every tab, hides this close button
                // and requests tickets with an empty date.
                currentDate = ""
                checkTicketDate(-1)
            }
        }
        binding.abnormalViewTourism.setOnClickListener {
            if ((System.currentTimeMillis() - it.getLastClickTime() > 800) || (it.getLastClickTime() - System.currentTimeMillis() > 800)) {
                it.setLastClickTime(System.currentTimeMillis())
                // A retry puts the error view back in state 4 and reloads through the refresh
                // listener.
                binding.abnormalViewTourism.setErrorType(4)
                binding.srlCulture.autoRefresh()
            }
        }
        binding.ivTourismFloatClose.setOnClickListener {
            if ((System.currentTimeMillis() - it.getLastClickTime() > 800) || (it.getLastClickTime() - System.currentTimeMillis() > 800)) {
                it.setLastClickTime(System.currentTimeMillis())
                // Only hides the floating view until the next onResume.
                binding.fvTourism.visibility = View.GONE
            }
        }
        binding.fvTourism.checkIsLogin {
            // Releasing a drag of the floating view does not count as a tap on it.
            if (binding.fvTourism.isDrag()) {
                return@checkIsLogin
            }
            startActivity(WebActivity.newInstance(requireContext(), "", Constants.UrlConstants.URL_TOURISM_ORDER_LIST))
        }
    }

    private fun initObserve() {
        // Casts the host to MainActivity, so this fragment works only inside that activity; a null
        // value is ignored.
        tourismVm.showLoading.observe(viewLifecycleOwner) {
            it?.let {
                (requireActivity() as MainActivity).apply {
                    showLoadingView(it.first, it.second)
                }
            }
        }
        // Every result ends the refresh spinner, whether or not the load succeeded.
        tourismVm.tourismLive.observe(viewLifecycleOwner) {
            binding.srlCulture.finishRefresh()
            if (it != null) {
                binding.tvTourismDateOpening.visibility = View.VISIBLE
                binding.tvTourismTimeOpening.visibility = View.VISIBLE
                binding.tvTourismCheckEndTime.visibility = View.VISIBLE
                binding.tvTourismDistance.visibility = View.VISIBLE
                binding.tvTourismAddress.visibility = View.VISIBLE
                binding.tvTourismMap.visibility = View.VISIBLE
                binding.tvBannerCultureAlbum.visibility = View.VISIBLE
                binding.tvIndicator.visibility = View.VISIBLE
                binding.tvTourismRecommend.visibility = View.VISIBLE
                binding.rvTourismRecommend.visibility = View.VISIBLE
                // Resets the list heights to wrap content, undoing the fixed heights set by an
                // earlier failed load.
                binding.rvTourismTicket.post {
                    val layoutParams = binding.rvTourismTicket.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.rvTourismTicket.layoutParams = layoutParams
                }
                binding.rvTourismRecommend.post {
                    val layoutParams = binding.rvTourismRecommend.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.rvTourismRecommend.layoutParams = layoutParams
                }
                // The banner shows the first album's images, using each thumbnail when present and
                // the full image otherwise.
                if (!it.albums.isNullOrEmpty()) {
                    val bannerList = arrayListOf<String>()
                    it.albums[0].info.forEach { info ->
                        val currentImg = if (info.thumbnailUrl.isNullOrEmpty()) info.imgUrl else info.thumbnailUrl
                        bannerList.add(currentImg)
                    }
                    binding.bannerCulture.setDatas(bannerList)
                } else {
                    val bannerList = arrayListOf<String>("R.mipmap.banner_default")
                    binding.bannerCulture.setDatas(bannerList)
                    binding.tvBannerCultureAlbum.visibility = View.GONE
                    binding.tvIndicator.visibility = View.GONE
                }
                // Asks for the bookable dates, then clears the selection. The tourismDates
                // observer selects today when the dates arrive.
                tourismVm.getTourismTicketDate(it.id)
                currentDate = ""
                checkTicketDate(-1)
                binding.tvTourismDateOpening.text = it.status
                binding.tvTourismName.text = it.name
                binding.tvTourismTimeOpening.text = String.format("%s-%s", it.workStartTime, it.workEndTime)
                binding.tvTourismCheckEndTime.text = String.format("%s停止检票", it.checkEndTime)
                // The distance is shown only with fine location granted; otherwise the label asks
                // the user to turn location on.
                if (PermHelper.hasPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    binding.tvTourismDistance.text = String.format("距你%s公里", it.distance)
                } else {
                    binding.tvTourismDistance.text = "打开定位"
                }
                binding.tvTourismAddress.text = it.address
                recommendAdapter.setList(it.recommends)
                // An empty recommendation list hides both the title and the list.
                if (it.recommends.isEmpty()) {
                    binding.tvTourismRecommend.visibility = View.GONE
                    binding.rvTourismRecommend.visibility = View.GONE
                }
            } else {
                // A failed load hides the details, empties both lists, resets the banner and the
                // dates, and sets fixed heights of 162 dp and 302 dp on the lists.
                binding.tvTourismDateOpening.visibility = View.INVISIBLE
                binding.tvTourismTimeOpening.visibility = View.INVISIBLE
                binding.tvTourismCheckEndTime.visibility = View.INVISIBLE
                binding.tvTourismDistance.visibility = View.INVISIBLE
                binding.tvTourismAddress.visibility = View.INVISIBLE
                binding.tvTourismMap.visibility = View.INVISIBLE
                binding.tvTourismClose.visibility = View.GONE
                binding.tvBannerCultureAlbum.visibility = View.GONE
                binding.tvIndicator.visibility = View.GONE
                binding.tvTourismRecommend.visibility = View.VISIBLE
                binding.rvTourismRecommend.visibility = View.VISIBLE
                binding.tvTourismToday.visibility = View.GONE
                binding.tvTourismTomorrow.visibility = View.GONE
                ticketAdapter.setList(null)
                recommendAdapter.setList(null)
                val bannerList: ArrayList<String> = arrayListOf("R.mipmap.banner_default")
                binding.bannerCulture.setDatas(bannerList)
                binding.tvTourismName.text = "数据异常....."
                lastDate = ""
                currentDate = ""
                checkTicketDate(-1)
                binding.rvTourismTicket.post {
                    val height = DensityUtils.dp2px(requireContext(), 162f)
                    val layoutParams = binding.rvTourismTicket.layoutParams
                    layoutParams.height = height
                    binding.rvTourismTicket.layoutParams = layoutParams
                }
                binding.rvTourismRecommend.post {
                    val height = DensityUtils.dp2px(requireContext(), 302f)
                    val layoutParams = binding.rvTourismRecommend.layoutParams
                    layoutParams.height = height
                    binding.rvTourismRecommend.layoutParams = layoutParams
                }
            }
        }
        tourismVm.tourismDates.observe(viewLifecycleOwner) {
            if (it != null) {
                // lastDate is computed from the server's endDate by DateUtils.getOneBeforeDate
                // with 1, then formatted as yyyy-MM-dd for the calendar.
                lastDate = DateUtils.getDateForPattern("yyyy-MM-dd", DateUtils.getOneBeforeDate(DateUtils.getDateForString("yyyy-MM-dd", it.endDate),1))
                today = it.today.date
                tomorrow = it.tomorrow.date
                binding.tvTourismToday.visibility = View.VISIBLE
                binding.tvTourismTomorrow.visibility = View.VISIBLE
                binding.tvTourismToday.text = it.today.desc
                binding.tvTourismTomorrow.text = it.tomorrow.desc
                // Marks the today tab as selected and uses today's date.
                currentDate = today
                checkTicketDate(0)
            } else {
                // Without dates only the two day tabs are hidden; the custom tab stays, but it
                // does nothing while lastDate is empty.
                binding.tvTourismToday.visibility = View.GONE
                binding.tvTourismTomorrow.visibility = View.GONE
            }
        }
        // Each ticket result hides the host's loading view and replaces the whole list.
        tourismVm.ticketsLive.observe(viewLifecycleOwner) {
            (requireActivity() as MainActivity).apply {
                dissLoadingView()
            }
            ticketAdapter.setList(it)
        }
    }

    /**
     * Positions 0, 1 and 2 select today, tomorrow or the custom tab; any other value, such as -1,
     * selects none. The close button is shown only when a tab matches. Position 2 puts the chosen
     * date on the custom tab and drops its arrow; every other position restores the label and the
     * arrow.
     */
    private fun checkTicketDate(position: Int) {
        binding.tvTourismClose.visibility = View.GONE
        if (position == 2) {
            binding.tvTourismCustomDate.text = currentDate
            binding.tvTourismCustomDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.tvTourismCustomDate.text = "指定日期"
            binding.tvTourismCustomDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_need_dealt_with_tips, 0)
        }
        ticketDateList.forEachIndexed { index, appCompatTextView ->
            if (position == index) {
                appCompatTextView.isSelected = true
                binding.tvTourismClose.visibility = View.VISIBLE
            } else {
                appCompatTextView.isSelected = false
            }
        }
        // Tickets are requested only once site details exist, using the site id and the current
        // date.
        tourismVm.tourismData?.let {
            tourismVm.getTourismTicketInfo(it.id, currentDate)
        }
    }
}

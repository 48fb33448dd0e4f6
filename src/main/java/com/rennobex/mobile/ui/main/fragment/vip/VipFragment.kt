/*
 * Shows the member-level screen: a horizontal banner of levels on top and a list of rights for the
 * selected level below, with a title bar that fades in as the page scrolls. A pull-to-refresh
 * starts loading: logged-in users get their level list from VipViewModel, and guests get a single
 * guest level plus default rights built from string resources. The level observer fills the banner
 * and picks the page matching the user's level, and each selected page asks the view model for
 * that level's rights. currentPosition is shared by the page listener, the level observer and the
 * guest path, and it tracks the selected index in the level list.
 */
package com.rennobex.mobile.ui.main.fragment.vip

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.databinding.FragmentVipBinding
import com.rennobex.mobile.dataclass.rights.LevelData
import com.rennobex.mobile.dataclass.rights.MemberLevelX
import com.rennobex.mobile.dataclass.rights.RightsData
import com.rennobex.mobile.dataclass.rights.RightsList
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.main.fragment.vip.adapter.BannerLevelAdapter
import com.rennobex.mobile.ui.main.fragment.vip.adapter.RightsAdapter
import com.rennobex.mobile.ui.main.fragment.vip.dialog.CouponDialog
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.StatusBarUtil
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import org.jetbrains.anko.backgroundColor

@Suppress("DEPRECATION")
class VipFragment : BaseFragment() {

    private var _binding: FragmentVipBinding? = null

    /**
     * Throws if read while _binding is null, so it is only usable between onCreateView and the
     * view being torn down.
     */
    private val binding get() = _binding!!

    internal val vipVm: VipViewModel by viewModels()

    /**
     * Set only by the level observer; the banner's level-icon click reads it to show the expiry
     * date and does nothing while it is null.
     */
    var levelData: LevelData? = null

    /**
     * Stays 0 until the delayed block in initBanner runs, and titleAnima divides by it only when
     * the scroll offset is below it.
     */
    private var bannerHeight = 0

    private val bannerAdapter: BannerLevelAdapter by lazy {
        BannerLevelAdapter(requireContext()).apply {
            setOnItemClickListener(object : BannerLevelAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    when (view?.id) {
                        // The upgrade button and the current-value text both open the upgrade
                        // page.
                        R.id.btn_item_upgrade, R.id.tv_item_level_current_value -> {
                            startActivity(
                                WebActivity.newInstance(
                                    requireContext(),
                                    "",
                                    Constants.UrlConstants.URL_RIGHTS_UPGRADE
                                )
                            )
                        }
                        // The level icon and number show a dialog with levelData.expireTime
                        // formatted as yyyy.MM.dd.
                        R.id.iv_item_level, R.id.tv_item_level_number -> {
                            val levels = levelData
                            levels?.let {
                                DialogUtils.showNoCancelDialog(
                                    requireContext(),
                                    getString(R.string.dialog_warm_tips),
                                    String.format(
                                        getString(R.string.dialog_level_last_date),
                                        DateUtils.getDateForPattern("yyyy.MM.dd", it.expireTime)
                                    ),
                                    Gravity.START,
                                    getString(R.string.dialog_i_known),
                                    { dialog, _ -> dialog.dismiss() }
                                ).show()
                            }
                        }
                    }
                }
            })
        }
    }

    private val rightsAdapter: RightsAdapter by lazy {
        // Reading rightsAdapter also creates couponDialog, which needs an attached context.
        RightsAdapter(couponDialog).apply {
            addChildClickViewIds(R.id.tv_item_rights_desc)
            setOnItemChildClickListener { adapter, view, position ->
                val r = adapter.getItem(position) as RightsList
                when (view.id) {
                    R.id.tv_item_rights_desc -> {
                        // A level of -1 opens the base description URL; any other level is
                        // appended, so level 3 gives URL_RIGHTS_DESC + "&level=3".
                        val uri =
                            if (r.level == -1) Constants.UrlConstants.URL_RIGHTS_DESC else Constants.UrlConstants.URL_RIGHTS_DESC + "&level=${r.level}"
                        startActivity(
                            WebActivity.newInstance(
                                requireContext(),
                                "",
                                uri
                            )
                        )
                    }
                }
            }
        }
    }

    private val couponDialog: CouponDialog by lazy {
        CouponDialog(requireContext()).apply {
            setOnConfirmListener(object : CouponDialog.OnConfirmListener {
                // The dialog closes first, and benefits are requested only when the rights entry
                // has a benefitsId.
                override fun onConfirm(rightsData: RightsData) {
                    dismiss()
                    rightsData.benefitsId?.let {
                        vipVm.getBenefits(
                            it,
                            rightsData.benefitsType
                        )
                    }
                }
            })
        }
    }

    /**
     * -1 means no level has been selected yet; it is otherwise an index into the banner's level
     * list.
     */
    private var currentPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVipBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarHeight(binding.actionToolbar)
        initView()
        // Observers are registered before initData starts the refresh, so the first results reach
        // them.
        initObserve()
        initData()
        initListener()
    }

    private fun initView() {
        // Posted so the toolbar's layout params exist; the action bar starts fully transparent and
        // sits below the status bar.
        binding.actionToolbar.post {
            binding.llVipActionbar.background.alpha = 0
            (binding.actionToolbar.layoutParams as RelativeLayout.LayoutParams).topMargin =
                DensityUtils.getStatusBarHeight(requireContext())
        }

        initBanner()
        // The first four radius values are 8 dp and the last four are 0, with a white fill.
        binding.llRightsBg.background = DrawUtil.gradientDrawable(
            floatArrayOf(
                DensityUtils.dp2px(context, 8f).toFloat(),
                DensityUtils.dp2px(context, 8f).toFloat(),
                DensityUtils.dp2px(context, 8f).toFloat(),
                DensityUtils.dp2px(context, 8f).toFloat(),
                0f, 0f, 0f, 0f
            ), Color.WHITE
        )
        binding.rvRights.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = rightsAdapter
        }
    }

    private fun initBanner() {
        binding.bannerVip.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .setLoopTime(2000)
            .isAutoLoop(false)
            .setIndicator(CircleIndicator(requireContext()),false)
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .setBannerGalleryEffect(15, 8)
            .setOnBannerListener { _, _ -> }
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Each page change sets the adapter's level before requesting that level's rights,
                // which later arrive through rightsLive.
                override fun onPageSelected(currentP: Int) {
                    currentPosition = currentP
                    val data = binding.bannerVip.adapter.getData(currentPosition) as MemberLevelX
                    rightsAdapter.levelData = data
                    vipVm.getBenefitsList(data.level)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }).start()

        binding.bannerVip.postDelayed({
            val width = DensityUtils.getScreenWidth(LstApplication.appCtx)
            // Keeps a 329:153 width-to-height ratio, so a 1080 px wide screen gives 1080 * 153 /
            // 329 = 502 px.
            bannerHeight = width * 153 / 329
            // The 200 ms delay can outlast the fragment; once it is detached, requireActivity would
            // throw.
            if (_binding!=null && isAdded) {
                val params= FrameLayout.LayoutParams(width,bannerHeight)
                params.topMargin=DensityUtils.getStatusBarHeight(requireActivity())
                binding.bannerVip.layoutParams = params
            }
        }, 200)
    }

    private fun initData() {
        binding.refreshVip.autoRefresh()
    }

    private fun initObserve() {
        vipVm.showLoading.observe(viewLifecycleOwner) {
            it?.let { m ->
                (requireActivity() as MainActivity).showLoadingView(m.first, m.second)
            }
        }
        vipVm.hideLoading.observe(viewLifecycleOwner) {
            (requireActivity() as MainActivity).dissLoadingView()
        }

        vipVm.levelData.observe(viewLifecycleOwner) { levels ->
            binding.refreshVip.finishRefresh()
            if (levels?.memberLevel == null) {
                binding.refreshVip.finishRefresh()
                return@observe
            }
            levelData = levels
            val levelLists = levels.memberLevel.memberLevelList
            var max = -1

            // A banner that has never moved (item 0) starts at levelLists.size; an item past the
            // list size is wrapped by the list size; otherwise the current item is kept.
            val start = if (binding.bannerVip.currentItem == 0) {
                // For example, with 5 levels, item 0 gives 5, item 7 gives 7 % 5 = 2, and item 3
                // stays 3.
                levelLists.size
            } else if (binding.bannerVip.currentItem > levelLists.size) {
                binding.bannerVip.currentItem % levelLists.size.coerceAtLeast(1)
            } else {
                binding.bannerVip.currentItem
            }

            // The user's own level goes to the rights adapter separately from the level of the
            // page being shown.
            rightsAdapter.currentLevel = levels.level
            if (levelLists.isNotEmpty()) {
                // currentPosition becomes the last index whose level equals the user's level, and
                // max becomes the highest level in the list, staying -1 only for an empty list.
                // With no match, currentPosition keeps whatever value it had before.
                levelLists.forEachIndexed { index, memberLevelX ->
                    if (levels.level == memberLevelX.level) {
                        currentPosition = index
                    }
                    if (memberLevelX.level > max) {
                        max = memberLevelX.level
                    }
                }
                // Banner data is cleared here and set again in the delayed block below. When
                // currentPosition is outside the list, the first level is shown instead and the
                // banner keeps its data until that block runs.
                val datum: MemberLevelX = if (currentPosition >= 0 && levelLists.size > currentPosition) {
                    binding.bannerVip.setDatas(null)
                    binding.bannerVip.setStartPosition(start)
                    levelLists[currentPosition]
                } else {
                    currentPosition = 0
                    levelLists[0]
                }
                rightsAdapter.levelData = datum
                // Rights are fetched for the chosen level right away instead of waiting for a
                // page-change event.
                vipVm.getBenefitsList(datum.level)
            }

            // Passes the growth value, expiry time, user level and highest level to the banner
            // items.
            bannerAdapter.setLevelData(levels.growthValue, levels.expireTime, levels.level, max)
            // Runs 5 ms later, after the clear and start position set above, and moves the banner
            // only when it is not already on the page.
            binding.bannerVip.postDelayed({
                binding.bannerVip.setDatas(levelLists)
                LogUtils.i(
                    "currentIndex -- $currentPosition\nbinding.bannerVip.currentItem -- ${binding.bannerVip.currentItem}"
                )
                // Banner pages are offset by one because of the looping placeholder page
                if (currentPosition + 1 != binding.bannerVip.currentItem) {
                    binding.bannerVip.setCurrentItem(currentPosition + 1)
                }
            }, 5)
        }

        vipVm.rightsLive.observe(viewLifecycleOwner) {
            // Ends the refresh animation when the rights come back, too, because either result can
            // arrive last.
            binding.refreshVip.finishRefresh()
            rightsAdapter.setList(it)
        }
    }

    private fun initListener() {
        binding.refreshVip.apply {
            // The refresh action re-checks login on every pull, so logging in or out changes what
            // the next refresh loads.
            checkNetRefresh {
                refreshCheckLoginStatus()
            }
        }

        // The scroll offset of the rights area drives the title bar fade.
        binding.scrollRights.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            titleAnima(scrollY)
        }
    }

    private fun initTourist() {
        val tourist = MemberLevelX(
            "R.mipmap.image_tourist",
            "#48494B",
            -1, -1,
            "R.mipmap.icon_tourist",
            -1,
            "游客"
        )
        // The guest banner has exactly one entry, so the selected index is 0.
        currentPosition = 0
        val dataList = arrayListOf(tourist)
        binding.bannerVip.setDatas(dataList)
        // Clears the rights list before the default guest rights are posted by noLoginRights.
        vipVm.rightsLive.postValue(arrayListOf())
        noLoginRights()
    }

    private fun noLoginRights() {
        val rightsList = arrayListOf<RightsList>()
        // Each of the two rows is built from one RightsData parsed from a JSON string resource.
        // The row takes its value, level and display location from that object, and its item list
        // holds the same object twice.
        val freeRights = GsonUtils.fromGson(getString(R.string.vip_default_free), RightsData::class.java)
        val vipFreeDatas = arrayListOf(
            freeRights,
            freeRights
        )
        rightsList.add(RightsList(vipFreeDatas[0].value, vipFreeDatas[0].level, vipFreeDatas, vipFreeDatas[0].displayLocation))
        val vipRights = GsonUtils.fromGson(getString(R.string.vip_default_vip), RightsData::class.java)
        val vipVipDatas = arrayListOf(
            vipRights,
            vipRights
        )
        rightsList.add(RightsList(vipVipDatas[0].value, vipVipDatas[0].level, vipVipDatas, vipVipDatas[0].displayLocation))
        vipVm.rightsLive.postValue(rightsList)
    }

    fun refreshCheckLoginStatus() {
        // A non-null accountInfo counts as logged in and loads the level list; otherwise the guest
        // banner and default rights are shown.
        if (GlobalVariables.accountInfo != null) {
            vipVm.getLevelList()
        } else {
            initTourist()
        }
    }

    private fun titleAnima(y: Int) {
        // alpha rises linearly with scroll until bannerHeight and is 1 from there on. For example,
        // with a height of 502, y = 251 gives 0.5, so the bar is white at 127 alpha and the title
        // is grey 127.
        val alpha = if (y < bannerHeight) y.toFloat() / bannerHeight else 1f
        val al = (255 * alpha).toInt()
        val argb = Color.argb(al,  255,255, 255)
        binding.llVipActionbar.backgroundColor = argb
        // The title goes from white to black as the bar becomes opaque, and the status-bar text
        // colour follows the same value.
        val text = (255 * (1 - alpha)).toInt()
        binding.actionToolbarTitle.setTextColor(Color.rgb(text, text, text))
        StatusBarUtil.setStatusBarTextColor(requireActivity(), Color.rgb(al, al, al))
        // Runs on every scroll event, keeping the window drawing behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    }

}

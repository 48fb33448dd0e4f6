package com.rennobex.mobile.ui.main.fragment.choice

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.databinding.FragmentChoiceBinding
import com.rennobex.mobile.dataclass.diy_page.BannerData
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.dataclass.diy_page.Components
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.dataclass.diy_page.DialogProperty
import com.rennobex.mobile.dataclass.resposne.ScrollData
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkLoginAndNetClick
import com.rennobex.mobile.ext.checkNetLoadMore
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.transport.dialog.WebViewDialog
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.CustomMenuUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.widget.banner.Banner
import com.rennobex.mobile.widget.card.adapter.CardRowAdapter
import com.rennobex.mobile.widget.card.adapter.CardTabAdapter
import com.rennobex.mobile.widget.card.view.CardTabView
import com.rennobex.mobile.widget.card.view.CardView
import com.rennobex.mobile.widget.image.MyImageView
import com.rennobex.mobile.widget.magic_cube.MagicCube
import com.rennobex.mobile.widget.menu.MenuPageAdapter
import com.rennobex.mobile.widget.menu.MenuView
import com.rennobex.mobile.widget.to_do.ToDoRemindView
import com.rennobex.mobile.widget.waterfall.WaterfallFlow

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChoiceFragment : BaseFragment() {

    private var _binding: FragmentChoiceBinding? = null

    private val binding get() = _binding!!

    private val choiceVm by activityViewModels<ChoiceViewModel>()

    private val mActivity by lazy {
        requireActivity() as BaseActivity
    }
    //瀑布流
    var mWaterfallFlow:WaterfallFlow ?= null
    //每页数量
    private val pageSize = 10
    var pageNo = 1
    private var mAppTabType = ""

    //代办事项提醒view
    private val remindView by lazy {
        ToDoRemindView(requireContext()).apply {
            checkIsLogin {
                FinderUtil.getInstance().setCurrentPage("首页")
                FinderUtil.getInstance().setEventKey("Shouye-daibanshixiang-click")
                CustomMenuUtils.onMenuClick(mActivity, "home_dbxtx")
            }
        }
    }
    //滚动消息
    private val scrollList = arrayListOf<ScrollData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChoiceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initObserve()
        initListener()
        choiceVm.pushScrollbarInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initListener() {
        binding.refreshChoice.setOnRefreshListener {
            if (NetworkUtils.isConnected(binding.refreshChoice.context)) {
                //刷新首页
                mOnRefreshListener?.onRefresh()
                //刷新消息
                choiceVm.pushScrollbarInfo()
            } else {
                //刷新首页
                mOnRefreshListener?.onRefresh()
                //刷新消息
                choiceVm.pushScrollbarInfo()
                binding.refreshChoice.finishRefresh()
                HToast.showLong("网络连接不可用，请检测网络")
            }
        }
        binding.refreshChoice.checkNetLoadMore{
            loadMoreWaterfall()
        }
        binding.ivHomeFloatClose.singleClick {
            binding.fvHome.visibility = View.GONE
        }
        binding.fvHome.checkLoginAndNetClick {
            if (binding.fvHome.isDrag) return@checkLoginAndNetClick
            val result = binding.fvHome.tag as String?
            FinderUtil.getInstance().setCurrentPage("首页")
            FinderUtil.getInstance().setEventKey("shouye-yxuanfuanniu-click")
            CustomMenuUtils.onMenuClick(mActivity, result)
        }
        binding.mtvTips.setOnTextClickListener { _, position ->
            if (scrollList.size > position) {
                val scrollData = scrollList[position]
                //大数据
                FinderUtil.getInstance().setCurrentPage("首页")
                FinderUtil.getInstance().setOperationBanner(scrollData.id, scrollData.scrollbarName)
                FinderUtil.getInstance().setOperationToPage(scrollData.scrollbarName, scrollData.jumpConnection)
                FinderUtil.getInstance().onEventV3("operation_banner_click")

                when (scrollData.scrollbarMode) {
                    "2" -> {
                        val content = "<document>" + scrollData.content + "</document>"
                        WebViewDialog(requireActivity()).show(content)
                    }

                    "3" -> requireActivity().openLocalActivity(scrollData.jumpConnection)
                    "4" -> if (!scrollData.jumpConnection.isNullOrEmpty()) {
                        startActivity(
                            WebActivity.newInstance(
                                requireContext(),
                                "",
                                scrollData.jumpConnection
                            )
                        )
                    }
                }
            }
        }
        binding.ivTipsClose.singleClick {
            binding.llTips.visibility = View.GONE
        }
    }

    private fun initObserve() {
        choiceVm.apply {
            showLoading.observe(viewLifecycleOwner) {
                it?.let {
                    val (message, isCancel) = it
                    (requireActivity() as MainActivity).showLoadingView(message, isCancel)
                }
            }
            hideLoading.observe(viewLifecycleOwner) {
                (requireActivity() as MainActivity).dissLoadingView()
            }
            waterfallFlowList.observe(viewLifecycleOwner){
                val (totalRows ,result )= it

                binding.refreshChoice.finishLoadMore()

                //延迟后再更新瀑布流列表
                lifecycleScope.launch {
                    delay(500)
                    if (result.isNotEmpty()) {
                        if (pageNo == 1){
                            mWaterfallFlow?.setList(result)
                        }else{
                            mWaterfallFlow?.addList(result)
                        }
                        if (totalRows > (mWaterfallFlow?.datas?.size
                                ?: 0)
                        ){
                            binding.refreshChoice.setNoMoreData(false)
                        }else{
                            binding.refreshChoice.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }

            scheduleLive.observe(viewLifecycleOwner) { pair ->
                val (time, result) = pair
                if (result.isNullOrEmpty()) {
                    remindView.setData(null)
                    remindView.visibility = View.GONE
                } else {
                    val list = arrayOfNulls<String>(result.size)
                    val pageTime = DateUtils.getCurrentDate()
                    result.forEachIndexed { index, data ->
                        list[index] = data.orderDescribe

                        //大数据
                        val properties = hashMapOf<String, Any>(
                            "page_aource_id" to "home_page",
                            "page_aource_name" to "首页",
                            "operation_time" to time,
                            "page_begin_time" to time,
                            "page_finish_time" to pageTime,
                            "order_type" to data.orderType
                        )
                        val event = when (data.orderTypeCode) {
                            "1" -> {
                                properties["order_no"] = "jhtx20240000000001"
                                properties["recommend_service_count"] = data.orderNum
                                properties["recommend_service_user_count"] = 1
                                "激活提醒"
                            }

                            "2" -> {
                                properties["order_no"] = "czqc20240000000001"
                                properties["recommend_recharge_count"] = data.orderNum
                                properties["recommend_recharge_user_count"] = 1
                                "充值圈存"
                            }

                            "3" -> {
                                properties["order_no"] = "sbwt20240000000001"
                                properties["recommend_service_count"] = data.orderNum
                                properties["recommend_service_user_count"] = 1
                                "ETC设备问题"
                            }

                            else -> {
                                properties["order_no"] = ""
                                ""
                            }
                        }
                        BigDataUtils.onEvent(event, "todo_remind_click", properties)
                    }
                    remindView.setData(list)
                    remindView.visibility = View.VISIBLE
                }
            }

            scrollLive.observe(viewLifecycleOwner) {
                scrollList.clear()
                binding.mtvTips.setScrollList(null)
                if (it.isNullOrEmpty()) {
                    binding.llTips.visibility = View.GONE
                } else {
                    scrollList.addAll(it)
                    binding.llTips.visibility = View.VISIBLE
                    if (!it[0].rollingTime.isNullOrEmpty()) {
                        binding.mtvTips.setFlipInterval(it[0].rollingTime!!.toInt() * 1000)
                    }
                    binding.mtvTips.setScrollList(it)
                }
            }
        }
    }

    private var components: ArrayList<Components>? = null

    /**轮播图*/
    private var topBanner: Banner? = null
    private fun initBanner(property: ComponentsProperty, index: Int) {
        val banner = Banner(requireContext(), viewLifecycleOwner, property, index)
        if (index == 0) {
            topBanner = banner
        }
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.bottomMargin = DensityUtils.dp2px(context, property.style.marginBottom)
        lp.topMargin = DensityUtils.dp2px(context, property.style.marginTop)
        lp.marginStart = DensityUtils.dp2px(context, property.style.marginLeft)
        lp.marginEnd = DensityUtils.dp2px(context, property.style.marginRight)
        //只有第一个轮播图注册页面切换回调
        if (index == 0) {
            bannerChangeCallback?.let {
                banner.addOnPageChangeCallback(it)
            }
        }
        banner.setOnBannerListener { item, position ->
            FinderUtil.getInstance().setCurrentPage("首页")
            FinderUtil.getInstance().setHomeIndex(position)
            FinderUtil.getInstance().setEventKey("shouye-lunbotu-click")
            if (GlobalVariables.accountInfo == null) {
                //跳转登录
                FinderUtil.getInstance().onEventV3()
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            } else {
                CustomMenuUtils.onMenuClick(mActivity, item.address)
            }
        }
        //将此View加入父布局
        binding.llChoicePageBg.addView(banner, lp)
    }

    /**初始化菜单导航
     *
     * @param property： MenuSwiper 数据源
     */
    private fun initMenu(property: ComponentsProperty) {
        val menuView = MenuView(requireContext(),
            viewLifecycleOwner,
            property,
            object : MenuPageAdapter.OnItemClickListener {
                override fun onItemClick(data: ComponentItem, pos: Int) {
                    //大数据
                    FinderUtil.getInstance().setCurrentPage("首页")
                    FinderUtil.getInstance().putJson("operation_button", data.title)
                    FinderUtil.getInstance().setHomeIndex(pos)
                    FinderUtil.getInstance().setEventKey("shouye-caidandaohang-click")

                    CustomMenuUtils.onMenuClick(mActivity, data.url)
                }
            })
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.llChoicePageBg.addView(menuView, lp)
    }

    /**
     * 初始化卡片
     */
    private fun initCardView(property: ComponentsProperty) {
        val cardView = CardView(
            requireContext(),
            property,
            object : CardRowAdapter.OnItemRowClickListener {
                override fun onItemClick(data: ComponentItem, rowPos: Int, pos: Int) {
                    FinderUtil.getInstance().setCurrentPage("首页")
                    if (rowPos != -1) {
                        FinderUtil.getInstance().putJson(
                            "rowindex",
                            rowPos.toString()
                        )
                        FinderUtil.getInstance().setEventKey("Shouye-duohangkapian-click")
                    } else {
                        FinderUtil.getInstance().setEventKey("Shouye-danhangkapian-click")
                    }
                    FinderUtil.getInstance().setHomeIndex(pos)

                    CustomMenuUtils.onMenuClick(mActivity, data.address)
                }
            })
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.llChoicePageBg.addView(cardView, lp)
    }

    /**
     * 标题标签卡片初始化
     */
    private fun initCardTab(property: ComponentsProperty) {
        val cardTabView = CardTabView(
            requireContext(),
            viewLifecycleOwner,
            property,
            object : CardTabAdapter.OnItemClickListener {
                override fun onItemClick(data: ComponentItem, pos: Int) {
                    FinderUtil.getInstance().setCurrentPage("首页")
                    FinderUtil.getInstance().putJson("operation_button", data.btnText)
                    FinderUtil.getInstance().setEventKey("Shouye-biaotibiaoqiankapian-click")
                    FinderUtil.getInstance().setHomeIndex(pos)

                    CustomMenuUtils.onMenuClick(mActivity, data.address)
                }
            })
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.llChoicePageBg.addView(cardTabView, lp)
    }

    /**
     * 图片
     */
    private fun initImageView(property: ComponentsProperty) {
        val imageView = MyImageView(requireContext(), property)
        imageView.singleClick {
            FinderUtil.getInstance().setCurrentPage("首页")
            FinderUtil.getInstance().setEventKey("shouye-tupianzhanshi-click")
            CustomMenuUtils.onMenuClick(mActivity, property.url)
        }
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.llChoicePageBg.addView(imageView, lp)
    }

    /**
     * 魔方
     */
    private fun initMagicCube(property: ComponentsProperty) {
        val cube = MagicCube(requireContext(), property)
        cube.setOnMagicClickListener(object : MagicCube.OnMagicClickListener {
            override fun onClick(data: ComponentItem) {
                FinderUtil.getInstance().setCurrentPage("首页")
                FinderUtil.getInstance().setEventKey("shouye-guanggaomofang-click")
                CustomMenuUtils.onMenuClick(mActivity, data.url)
            }
        })
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.llChoicePageBg.addView(cube, lp)
    }

    /**
     * 代办事项提醒
     */
    private fun initToDoRemind(property: ComponentsProperty) {

        remindView.setProperty(property)
        choiceVm.getScheduleList()
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.llChoicePageBg.addView(remindView, lp)
    }

    /**
     * 瀑布流
     */
    private fun initWaterfallFlow(property: ComponentsProperty) {
        mWaterfallFlow = WaterfallFlow(requireContext(), property)
        mWaterfallFlow!!.setOnSelectedAppTabListener(object :WaterfallFlow.OnSelectedAppTabListener{
            override fun onSelected(bannerData: BannerData) {
                refreshWaterfall(bannerData.appTabType)
            }
        })
        val lp = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.llChoicePageBg.addView(mWaterfallFlow, lp)

        //刷新默认请求
        if (property.items.isNotEmpty()){
            refreshWaterfall((property.items[0] as BannerData).appTabType)
        }
    }

    /**
     * 隐藏悬浮
     */
    fun hideFlowView() {
        binding.fvHome.visibility = View.GONE
    }

    /**
     * 显示悬浮
     */
    fun showFlowView(property: DialogProperty) {
        binding.fvHome.visibility = View.VISIBLE
        binding.fvHome.tag = property.address
        GlideUtils.loadImage(
            context,
            property.imgUrl,
            binding.ivHomeFloatBg
        )
        val layoutParams = binding.fvHome.layoutParams as RelativeLayout.LayoutParams
        //手机支持的点在375 x 1000 中间 取最小 保证显示完全
        val left = GlobalVariables.screenWidth * property.x / 375
        layoutParams.marginStart =
            if (left > (GlobalVariables.screenWidth - binding.fvHome.width)) {
                GlobalVariables.screenWidth - binding.fvHome.width
            } else {
                left
            }

        val top = GlobalVariables.screenHeight * property.y / 1000
        layoutParams.topMargin =
            if (top > (GlobalVariables.screenHeight - binding.fvHome.height)) {
                GlobalVariables.screenHeight - binding.fvHome.height
            } else {
                top
            }
        binding.fvHome.layoutParams = layoutParams
    }

    /**
     * 重置数据
     */
    fun setComponents(components: ArrayList<Components>?) {
        this.components = components
        binding.llChoicePageBg.removeAllViews()
        topBanner = null
        components?.forEachIndexed { index, component ->
            when (component.id) {
                Constants.DiyConstants.COMPONENT_BANNER -> {
                    initBanner(component.property, index)
                }

                Constants.DiyConstants.COMPONENT_MENU_SWIPER -> {
                    initMenu(component.property)
                }

                Constants.DiyConstants.COMPONENT_CARD_SINGLE_ROW,
                Constants.DiyConstants.COMPONENT_CARD_MULTIPLE_ROW -> {
                    initCardView(component.property)
                }

                Constants.DiyConstants.COMPONENT_IMAGE_BAR -> {
                    initImageView(component.property)
                }

                Constants.DiyConstants.COMPONENT_MAGIC_CUBE -> {
                    initMagicCube(component.property)
                }

                Constants.DiyConstants.COMPONENT_TITLE_TAB_CARD -> {
                    initCardTab(component.property)
                }

                Constants.DiyConstants.COMPONENT_TO_DO_REMIND -> {
                    initToDoRemind(component.property)
                }
                Constants.DiyConstants.COMPONENT_WATERFALL_FLOW -> {
                    initWaterfallFlow(component.property)
                }

            }
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshWaterfall(appTabType : String) {
        mAppTabType = appTabType
        pageNo = 1
        choiceVm.getHomeWaterfall(mAppTabType, pageNo, pageSize)
    }
    /**
     * 加载更多数据
     */
    private fun loadMoreWaterfall() {
        pageNo ++
        choiceVm.getHomeWaterfall(mAppTabType, pageNo, pageSize)
    }

    private var bannerChangeCallback: Banner.OnPageChangeCallback? = null

    fun addBannerPageChangeCallback(callback: Banner.OnPageChangeCallback) {
        bannerChangeCallback = callback
    }

    fun getCurrentColor(position: Int): Int {
        return topBanner?.getCurrentColor(position) ?: Color.WHITE
    }

    fun finishRefresh() {
        binding.refreshChoice.finishRefresh()
    }

    /**用户信息变化时调用*/
    fun accountChange() {
        remindView.setData(null)
        if (GlobalVariables.accountInfo != null) {
            choiceVm.getScheduleList()
        } else {
            choiceVm.scheduleLive.postValue("" to null)
        }
    }

    var mOnRefreshListener: OnRefreshListener? = null
        private set

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener) {
        this.mOnRefreshListener = onRefreshListener
    }

    interface OnRefreshListener {
        fun onRefresh()
    }
}

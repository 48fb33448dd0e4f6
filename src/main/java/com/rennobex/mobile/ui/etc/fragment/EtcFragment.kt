/*
 * The ETC tab, driven by the view model's LiveData. The fragment caches the last menus and card
 * list in fields and re-renders through showMenu and showCards whenever data arrives or the radio
 * group or "more" toggle changes. refreshETC starts the menu, advert, card and hall loads. Halls
 * also need the fine-location permission and a location fix before their request is sent. The
 * binding exists only between onCreateView and onDestroyView, so refreshETC and the location
 * callback check it before touching views.
 */
package com.rennobex.mobile.ui.etc.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.CustomIconUtils
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.databinding.FragmentEtcBinding
import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.CardAccount
import com.rennobex.mobile.enum_.AdvertType
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.ext.registerPermissionsForFragmentResult
import com.rennobex.mobile.ext.toAppMenuData
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.ui.common.activity.map.LocationMapActivity
import com.rennobex.mobile.ui.common.adapter.BannerImageAdapter
import com.rennobex.mobile.ui.common.adapter.GrideAdapter
import com.rennobex.mobile.ui.etc.adapter.EtcCardAdapter
import com.rennobex.mobile.ui.etc.adapter.EtcServiceAdapter
import com.rennobex.mobile.utils.HToast
import com.ralnetec.mobile.ui.card.add.ETCCardAddActivity

/**
 * 功能：ETC
 * The ETC tab of the main window: a banner, the ETC issue and ETC service menus (one radio button
 * each), the user's bound cards, and the service halls near the user.
 */
class EtcFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it lives across view re-creation.
     */
    private val etcVm: EtcViewModel by viewModels()

    private var _binding: FragmentEtcBinding? = null
    /**
     * Throws outside the view's lifetime. Code that may run then checks _binding first.
     */
    private val binding get() = _binding!!

    private var issueMenu: AppMenuData? = null
    private var serviceMenu: AppMenuData? = null

    /** All bound cards of the last result; the list shows the first only until "more" is checked. */
    private var cards: List<CardAccount> = emptyList()

    /**
     * One list object, refilled in place by the advert observer.
     */
    private val bannerList = mutableListOf("R.mipmap.banner_default")

    /**
     * Only page 1 is ever requested, so at most this many cards are loaded.
     */
    private val pageSize = 20

    /**
     * The click handler casts the host activity to BaseActivity, so the fragment must sit in one.
     */
    private val menuAdapter: GrideAdapter by lazy {
        GrideAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                CustomIconUtils.onItemClick(requireActivity() as BaseActivity, adapter.getItem(position) as AppMenuData)
            }
        }
    }

    private val cardAdapter: EtcCardAdapter by lazy {
        EtcCardAdapter(
            onButton = { CustomIconUtils.onItemClick(requireActivity() as BaseActivity, it.toAppMenuData()) },
            onTop = { etcVm.topEtcCard(it) },
            onUnbind = { etcVm.unbindEtcCard(it) }
        )
    }

    private val hallAdapter: EtcServiceAdapter by lazy {
        EtcServiceAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val hall = getItem(position)
                // Coordinates arrive as strings. A value that does not parse is sent as 0.0.
                LocationMapActivity.newInstance(
                    requireContext(),
                    LocationData(hall.agentName, hall.address, hall.locationLatitude.toDoubleOrNull() ?: 0.0, hall.locationLongitude.toDoubleOrNull() ?: 0.0)
                )
            }
        }
    }

    /**
     * Registered as a field initializer, before the fragment is created. When the permission is
     * denied nothing happens and the open-location prompt stays.
     */
    private val permLocation = registerPermissionsForFragmentResult { granted ->
        if (granted) loadHalls()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEtcBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Views, listeners and observers are set up before the first refresh, so the first results
     * find their adapters and observers in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()
        initObserve()
        refreshETC()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets late callbacks see that the view is gone.
        _binding = null
    }

    /**
     * Reloads menus, banner, bound cards and halls. The owner tab calls this on every resume, also
     * before this fragment has a view; then nothing is loaded until the view is created.
     */
    fun refreshETC() {
        // Returns early when there is no view. onViewCreated then performs the first load itself.
        if (_binding == null) return
        etcVm.getAppMenuList()
        etcVm.getAdvertList(AdvertType.ADBERT_ETC)
        // Asks for page 1 with false as the last argument, while the reload after topping a card
        // passes true.
        etcVm.bindEtcCardList(1, pageSize, false)
        loadHalls()
    }

    private fun initView() {
        // The menus show as a 4-column grid.
        binding.rvEtc.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvEtc.adapter = menuAdapter
        binding.rvEtcBind.layoutManager = LinearLayoutManager(requireContext())
        binding.rvEtcBind.adapter = cardAdapter
        binding.rvService.layoutManager = LinearLayoutManager(requireContext())
        binding.rvService.adapter = hallAdapter
        // Only pull-to-refresh is used, and it runs refreshETC.
        binding.srlEtcHome.setEnableLoadMore(false)
        binding.bannerEtc
            .setAdapter(BannerImageAdapter(requireContext()))
            .addBannerLifecycleObserver(this)
            .setDatas(bannerList)
            .setOnBannerListener { _, position ->
                etcVm.advertList.value?.let {
                    // The bounds check covers the default banner shown when there are no adverts.
                    // Position 0 with an empty or null advert list opens nothing.
                    if (position < it.size) requireActivity().openLocalActivity(it[position].advertUrl)
                }
            }
        // Cards is still empty here, so the unbound section shows until the first list arrives.
        showCards()
    }

    private fun initListener() {
        binding.srlEtcHome.checkNetRefresh { refreshETC() }
        // Switching tabs only re-renders from the cached menus and does not reload them.
        binding.rgEtc.setOnCheckedChangeListener { _, _ -> showMenu() }
        binding.tvEtcHomeMore.setOnClickListener {
            // The view's own checked state is the "more" flag, and showCards reads it after the
            // toggle.
            binding.tvEtcHomeMore.toggle()
            showCards()
        }
        binding.llEtcHomeAdd.checkIsLogin {
            startActivity(Intent(requireContext(), ETCCardAddActivity::class.java))
        }
        binding.btnOpenLocation.checkIsLogin {
            checkAndRequestPermissions(permLocation, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
    }

    private fun initObserve() {
        etcVm.showLoading.observe(viewLifecycleOwner) {
            it?.let { pair -> (requireActivity() as BaseActivity).showLoadingView(pair.first, pair.second) }
        }
        etcVm.hideLoading.observe(viewLifecycleOwner) {
            (requireActivity() as BaseActivity).dissLoadingView()
        }
        etcVm.showToast.observe(viewLifecycleOwner) {
            it?.let { pair -> HToast.show(pair.second, pair.first) }
        }
        // The menu result and the card result each end the pull-to-refresh.
        etcVm.issueData.observe(viewLifecycleOwner) {
            binding.srlEtcHome.finishRefresh()
            issueMenu = it
            showMenu()
        }
        etcVm.serviceData.observe(viewLifecycleOwner) {
            serviceMenu = it
            showMenu()
        }
        etcVm.advertList.observe(viewLifecycleOwner) {
            // An empty or null advert list falls back to the single default entry, so the banner
            // never gets an empty list.
            bannerList.clear()
            it?.forEach { advert -> bannerList.add(advert.logo) }
            if (bannerList.isEmpty()) bannerList.add("R.mipmap.banner_default")
            binding.bannerEtc.setDatas(bannerList)
        }
        etcVm.cardList.observe(viewLifecycleOwner) {
            binding.srlEtcHome.finishRefresh()
            // Only the pair's second value, the list, is used here. A null result clears the
            // cards.
            cards = it?.second ?: emptyList()
            showCards()
        }
        // The issuer's answer carries the current card details; it replaces the bound list.
        etcVm.cardInfoList.observe(viewLifecycleOwner) {
            // A null or empty answer is ignored and the current list is kept.
            if (!it.isNullOrEmpty()) {
                cards = it
                showCards()
            }
        }
        // Drops every card with the same cardNo without reloading. With a null card it drops cards
        // whose cardNo is null.
        etcVm.unbindSuccess.observe(viewLifecycleOwner) { card ->
            cards = cards.filter { it.cardNo != card?.cardNo }
            showCards()
        }
        etcVm.topSuccess.observe(viewLifecycleOwner) {
            // After topping, the list is reloaded from the server instead of being reordered
            // locally.
            etcVm.bindEtcCardList(1, pageSize, true)
        }
        etcVm.hallsList.observe(viewLifecycleOwner) {
            val halls = it?.agentList
            if (halls.isNullOrEmpty()) {
                // A null result shows the location-error text, and a result with no halls shows
                // the none text. The open-location button is hidden because this path already had
                // the permission.
                binding.tvEtcLocationMsg.setText(if (it == null) R.string.etc_location_error else R.string.etc_location_none)
                binding.llEtcNoLocation.visibility = View.VISIBLE
                binding.btnOpenLocation.visibility = View.GONE
            } else {
                binding.llEtcNoLocation.visibility = View.GONE
            }
            // Runs in both branches, so old halls are cleared when none come back.
            hallAdapter.setList(halls ?: emptyList())
        }
    }

    /** Shows the children of the menu whose radio button is checked. */
    private fun showMenu() {
        // The issue menu is shown whenever the service button is not checked, including before
        // either menu arrives.
        val menu = if (binding.rbEtcService.isChecked) serviceMenu else issueMenu
        menuAdapter.setMenuList(menu?.children ?: emptyList())
    }

    private fun showCards() {
        binding.llEtcBind.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        binding.llEtcUnbind.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
        // For example, with 3 cards and "more" unchecked, the toggle shows and one card is listed.
        // With 1 card the toggle hides.
        binding.tvEtcHomeMore.visibility = if (cards.size > 1) View.VISIBLE else View.GONE
        cardAdapter.setList(if (binding.tvEtcHomeMore.isChecked) cards else cards.take(1))
    }

    /** Halls need the user's location: without the permission the open-location prompt is shown. */
    private fun loadHalls() {
        // Only the fine-location permission is checked, which matches the one the open-location
        // button requests.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            binding.llEtcNoLocation.visibility = View.VISIBLE
            binding.btnOpenLocation.visibility = View.VISIBLE
            return
        }
        // The fix can arrive after the view is destroyed. The callback therefore returns when the
        // binding is gone.
        LocationManager.getInstance().initLocation(requireContext()) { location ->
            if (_binding == null) return@initLocation
            if (location != null) {
                etcVm.getServiceHallList(location.latitude, location.longitude)
            } else {
                binding.tvEtcLocationMsg.setText(R.string.etc_location_error)
                binding.llEtcNoLocation.visibility = View.VISIBLE
            }
        }
    }
}

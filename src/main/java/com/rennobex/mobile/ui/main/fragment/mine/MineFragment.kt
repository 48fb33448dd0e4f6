/*
 * Drives the "mine" tab. It reads the logged-in account from GlobalVariables and asks the
 * activity-scoped MineViewModel to load the profile, counts, badges, menus and message dot. Each
 * LiveData result is then bound to the view. Observers are registered in onViewCreated against
 * viewLifecycleOwner, so updates stop once the view is destroyed. refreshUserInfo is the full
 * reload used at start and on pull-to-refresh, while refreshMessageDot runs on every resume.
 * Scanning asks for permission first, then opens the capture screen through a result launcher
 * created at construction.
 */
package com.rennobex.mobile.ui.main.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.CustomIconUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.databinding.FragmentMineBinding
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ext.registerPermissionsForFragmentResult
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ext.startScanActivityForResult
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.ui.main.fragment.service.adapter.GridAdapter
import com.rennobex.mobile.ui.setting.activity.SettingActivity
import com.rennobex.mobile.ui.user.mine.MineInfoActivity
import com.rennobex.mobile.ui.wallet.mine.MyWalletActivity

/**
 * 我的：用户信息、积分/优惠券/礼券数量、消息红点和“我的”菜单
 */
class MineFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no old view tree
     * between views.
     */
    private var _binding: FragmentMineBinding? = null

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with anything
     * else using the same activity.
     */
    private val mineVm by activityViewModels<MineViewModel>()
    /**
     * Requires the host to be a BaseActivity; it is used for the loading overlay and for menu item
     * clicks.
     */
    private val mActivity by lazy { requireActivity() as BaseActivity }

    //获取扫码权限
    val permScanCamera = registerPermissionsForFragmentResult {
        // Runs only after the permission callback reports success.
        startScanLauncher.launch(Intent(requireContext(), CaptureActivity::class.java))
    }

    /**
     * Declared after permScanCamera, but that callback reads it only when it runs later, by which
     * time this property is initialised.
     */
    private val startScanLauncher = startScanActivityForResult()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarHeight(binding.rlMineTitle)
        // Views and listeners are set up before observers are attached, and refreshUserInfo comes
        // last because it starts the requests whose results those observers bind.
        initView()
        initListener()
        initObserve()
        refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Only the dot is reloaded on resume; the other data waits for refreshUserInfo.
        refreshMessageDot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        // Four columns per row in each of the three menu grids.
        binding.rvMineCenter.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvMineService.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvMineThirdMenu.layoutManager = GridLayoutManager(requireContext(), 4)
        // The third menu block starts hidden and appears only when existMenu delivers a group that
        // has children.
        binding.llMineThirdMenu.visibility = View.GONE
    }

    private fun initListener() {
        // Pull-to-refresh reruns the full load, and the spinner is stopped when menuData arrives.
        binding.refreshMine.checkNetRefresh { refreshUserInfo() }
        binding.ivMineSet.singleClick {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
        binding.llMineInfo.checkIsLogin {
            startActivity(Intent(requireContext(), MineInfoActivity::class.java))
        }
        binding.llMineAssets.checkIsLogin {
            startActivity(Intent(requireContext(), MyWalletActivity::class.java))
        }
        binding.ivMineScan.singleClick {
            checkAndRequestPermissions(permScanCamera, Constants.PermConstants.PHOTO_PERMISSIONS)
        }
    }

    private fun initObserve() {
        mineVm.showLoading.observe(viewLifecycleOwner) {
            it?.let { mActivity.showLoadingView(it.first, it.second) }
        }
        mineVm.hideLoading.observe(viewLifecycleOwner) { mActivity.dissLoadingView() }
        mineVm.newUserData.observe(viewLifecycleOwner) {
            // The nickname from the response is applied only while an account is still set, so a
            // late response after logout does not replace the login prompt.
            if (it != null && GlobalVariables.accountInfo != null) binding.tvNickname.text = it.userName
        }
        // A null count is shown as 0.
        mineVm.integralAmount.observe(viewLifecycleOwner) { binding.tvMineIntegral.text = (it ?: 0).toString() }
        mineVm.couponAmount.observe(viewLifecycleOwner) { binding.tvMineCoupon.text = (it ?: 0).toString() }
        mineVm.giftCount.observe(viewLifecycleOwner) { binding.tvMineGiftVoucher.text = (it ?: 0).toString() }
        mineVm.isShowDot.observe(viewLifecycleOwner) {
            binding.ivMineMsgDot.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        mineVm.staffData.observe(viewLifecycleOwner) {
            binding.ivMineStaff.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        mineVm.isLeader.observe(viewLifecycleOwner) {
            binding.ivMineLeader.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        mineVm.levelName.observe(viewLifecycleOwner) {
            // The icon shows for any level object, even one whose name is empty, while setLabels
            // adds text only for a non-empty name.
            binding.ivMineSvip.visibility = if (it != null) View.VISIBLE else View.GONE
            setLabels(it?.levelName)
        }
        // 第一组菜单在中部，第二组为带标题的服务菜单
        mineVm.menuData.observe(viewLifecycleOwner) {
            // Menu data ends the refresh animation whether or not the other requests have
            // finished.
            binding.refreshMine.finishRefresh()
            val groups = it?.children
            // getOrNull keeps a response with fewer than two groups from throwing. With only one
            // group, the centre grid is filled, the service title becomes empty, and the service
            // grid gets a null list.
            setMenu(binding.rvMineCenter, groups?.getOrNull(0)?.children)
            binding.tvMineSecondMenuTitle.text = groups?.getOrNull(1)?.menuName ?: ""
            setMenu(binding.rvMineService, groups?.getOrNull(1)?.children)
        }
        // 大客户菜单
        mineVm.existMenu.observe(viewLifecycleOwner) {
            if (it == null || it.children.isNullOrEmpty()) {
                binding.llMineThirdMenu.visibility = View.GONE
            } else {
                binding.llMineThirdMenu.visibility = View.VISIBLE
                binding.tvMineThirdMenuTitle.text = it.menuName ?: ""
                setMenu(binding.rvMineThirdMenu, it.children)
            }
        }
    }

    private fun setMenu(view: RecyclerView, list: ArrayList<AppMenuData>?) {
        // A new adapter replaces the old one on each update.
        view.adapter = GridAdapter(list).apply {
            setOnItemClickListener { adapter, _, position ->
                CustomIconUtils.onItemClick(mActivity, adapter.getItem(position) as AppMenuData)
            }
        }
    }

    private fun setLabels(levelName: String?) {
        // Old labels are removed first, so repeated level updates never stack; at most one label
        // exists afterwards.
        binding.wwvMineLabels.removeAllViews()
        if (levelName.isNullOrEmpty()) return
        val label = AppCompatTextView(requireContext())
        label.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        label.text = levelName
        binding.wwvMineLabels.addView(label)
    }

    /**
     * 登录状态变化时刷新用户信息、数量和菜单
     */
    fun refreshUserInfo() {
        // Public and callable outside the view's lifetime, so it does nothing when no view exists.
        if (_binding == null) return
        val account = GlobalVariables.accountInfo
        if (account != null) {
            binding.tvNickname.text = account.userName
            // With an account present, all requests are fired together and each result arrives
            // through its own observer in any order.
            mineVm.getUserInfoById(account.userNo)
            mineVm.getIntegralAmount_2()
            mineVm.getCouponAmount_2()
            mineVm.queryTotalNum()
            mineVm.getUserScopeManageByMobile()
            mineVm.getIsLeader()
            mineVm.getUserLevel()
            mineVm.getMessageDot()
        } else {
            // When logged out, no request is made and every field and badge is reset locally.
            binding.tvNickname.text = getString(R.string.title_login)
            binding.tvMineIntegral.text = "0"
            binding.tvMineCoupon.text = "0"
            binding.tvMineGiftVoucher.text = "0"
            binding.ivMineMsgDot.visibility = View.GONE
            binding.ivMineStaff.visibility = View.GONE
            binding.ivMineLeader.visibility = View.GONE
            binding.ivMineSvip.visibility = View.GONE
            setLabels(null)
        }
        // Menus are reloaded whether or not an account is present.
        refreshIssuer()
    }

    fun refreshMessageDot() {
        // Nothing is requested when logged out.
        if (GlobalVariables.accountInfo != null) mineVm.getMessageDot()
    }

    /**
     * 菜单随发行方和权限变化，重新获取
     */
    fun refreshIssuer() {
        if (_binding == null) return
        mineVm.getAppMenuList()
        mineVm.pickupPermission()
    }
}

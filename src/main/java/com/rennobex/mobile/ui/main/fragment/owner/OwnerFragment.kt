/*
 * Hosts five child pages in one container and switches between them with a radio group. initViews
 * reuses pages that the child fragment manager restored under the tags "owner_tab_0" to
 * "owner_tab_4", or creates new ones, and stores them in fragments in the same order as checkTabs
 * and checkedId. When a radio button is checked, its id becomes an index for updateCheckedTab.
 * That method adds or shows the chosen page, hides the others and limits their lifecycle, so only
 * the visible page is resumed. Two stored flags decide whether the transport and culture tabs are
 * visible.
 */
package com.rennobex.mobile.ui.main.fragment.owner

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.databinding.FragmentOwnerBinding
import com.rennobex.mobile.ui.culture.fragment.TourismFragment
import com.rennobex.mobile.ui.etc.fragment.EtcFragment
import com.rennobex.mobile.ui.oil.fragment.OilHomeFragment
import com.rennobex.mobile.ui.park.fragment.ParkFragment
import com.rennobex.mobile.ui.transport.TransportFragment
import com.rennobex.mobile.utils.SharedPreUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OwnerFragment : BaseFragment() {

    private var _binding: FragmentOwnerBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private lateinit var oilHomeFragment: OilHomeFragment  // 油卡首页
    private lateinit var etcFragment: EtcFragment   // ETC
    private lateinit var parkFragment: ParkFragment  // 停车
    private lateinit var transportFragment: TransportFragment  // 商旅
    private lateinit var cultureFragment: TourismFragment  // 旅游
    
    /**
     * Radio ids in tab order. Position i here, in checkTabs and in fragments must be the same
     * page, because setCurrentTabAt and updateCheckedTab translate between them by index.
     */
    private val checkedId = intArrayOf(
        R.id.rb_owner_oils,
        R.id.rb_owner_etc,
        R.id.rb_owner_park,
        R.id.rb_owner_transport,
        R.id.rb_owner_culture
    )

    /**
     * Rebuilt from the current binding on every read, so it never keeps buttons of a destroyed
     * view.
     */
    private val checkTabs: ArrayList<AppCompatRadioButton>
        get() = arrayListOf(
            binding.rbOwnerOils,
            binding.rbOwnerEtc,
            binding.rbOwnerPark,
            binding.rbOwnerTransport,
            binding.rbOwnerCulture
        )
    /**
     * Filled by initViews in tab order 0 to 4.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOwnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initListener()
        // The check fires the listener set just before, so the ETC page (index 1) is shown first.
        // initListener must therefore run before this line.
        binding.navOwner.check(R.id.rb_owner_etc)
    }

    override fun onResume() {
        super.onResume()
        // Relies on onViewCreated having already assigned etcFragment. It runs even when ETC is
        // not the selected tab.
        etcFragment.refreshETC()

    }

    private fun initViews() {
        binding.rlOwnerActionbar.let {
            setStatusBarHeight(it)
        }
        // These tags match the ones used in updateCheckedTab, so after recreation the restored
        // child is reused instead of a second instance being added. If the tag is absent or holds
        // another type, the safe cast falls back to a new instance.
        oilHomeFragment = childFragmentManager.findFragmentByTag("owner_tab_0") as? OilHomeFragment ?: OilHomeFragment()
        etcFragment = childFragmentManager.findFragmentByTag("owner_tab_1") as? EtcFragment ?: EtcFragment()
        parkFragment = childFragmentManager.findFragmentByTag("owner_tab_2") as? ParkFragment ?: ParkFragment()
        transportFragment = childFragmentManager.findFragmentByTag("owner_tab_3") as? TransportFragment ?: TransportFragment.newInstance()
        cultureFragment = childFragmentManager.findFragmentByTag("owner_tab_4") as? TourismFragment ?: TourismFragment.newInstance()
        // Cleared first because initViews runs for every new view, while this fragment instance
        // and its list survive.
        fragments.clear()
        fragments.add(oilHomeFragment)
        fragments.add(etcFragment)
        fragments.add(parkFragment)
        fragments.add(transportFragment)
        fragments.add(cultureFragment)


        // Hiding a button with GONE leaves its page in fragments, so the indices stay fixed.
        SharedPreUtils.getBoolean("sys_is_tickets_show").let {
            if(it){
                binding.rbOwnerTransport.visibility = View.VISIBLE
            } else {
                binding.rbOwnerTransport.visibility = View.GONE
            }
        }
        SharedPreUtils.getBoolean("sys_travel_switch_status").let {
            binding.rbOwnerCulture.visibility = if(it)  View.VISIBLE else  View.GONE
        }
    }

    fun refreshEtcList(){

    }

    private fun initListener() {
        // Ids not listed here are ignored.
        binding.navOwner.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_owner_oils -> updateCheckedTab(0)
                R.id.rb_owner_etc -> updateCheckedTab(1)
                R.id.rb_owner_park -> updateCheckedTab(2)
                R.id.rb_owner_transport -> updateCheckedTab(3)
                R.id.rb_owner_culture -> updateCheckedTab(4)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 首页切换tab
     */
    fun setCurrentTabAt(tabAt: Int) {
        // The coroutine follows the fragment's lifecycle, not the view's. For example,
        // setCurrentTabAt(2) checks rb_owner_park, and its listener calls updateCheckedTab(2). An
        // index outside 0..4 throws.
        lifecycleScope.launch {
            // The binding is read when the delay ends, if the view still exists.
            delay(100L)
            _binding?.navOwner?.check(checkedId[tabAt])
        }
    }

    private fun updateCheckedTab(tab: Int) {
        // Only called while the park page is attached.
        if (parkFragment.isAdded) {
            parkFragment.hidePlateKeyboard()
        }
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        checkTabs.forEachIndexed { index, appCompatTextView ->
            val fragment = fragments[index]
            // Example for tab 2: index 2 gets 18sp bold text and is either added with tag
            // owner_tab_2 or shown. Indices 0, 1, 3 and 4 get 15sp normal text; if added, they are
            // hidden and capped at STARTED, so only one child reaches RESUMED.
            if (tab == index) {
                appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                appCompatTextView.setTypeface(null, Typeface.BOLD)
                if (!fragment.isAdded) {
                    ft.add(R.id.fragment_owner, fragment, "owner_tab_$index")
                } else {
                    ft.show(fragment)
                }
                ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                appCompatTextView.setTypeface(null, Typeface.NORMAL)
                if (fragment.isAdded) {
                    ft.hide(fragment)
                    ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
        }
        // Allowing state loss lets a switch after the state was saved go through without throwing.
        // Executing at once updates isAdded before the next switch.
        ft.commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

}

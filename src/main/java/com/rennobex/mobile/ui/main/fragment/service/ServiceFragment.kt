/*
 * Shows a list of menu entries loaded through the activity-scoped ServiceViewModel, and switches
 * an abnormal-state view between loading, empty and content states. onViewCreated sets up the
 * list, listeners and observers before it starts the first load. Pull-to-refresh reloads with
 * isRefresh true, which skips the loading state. Tapping the abnormal view in state 1 or 3 retries
 * only when the device is connected. Each menu result ends the refresh, picks a state from the
 * connectivity flag and whether the list is empty, and passes the list, which may be null, to the
 * adapter.
 */
package com.rennobex.mobile.ui.main.fragment.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.databinding.FragmentServiceBinding
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ui.main.fragment.service.adapter.ListAdapter
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.NetworkUtils

class ServiceFragment : BaseFragment() {

    private var _binding: FragmentServiceBinding? = null

    /**
     * Valid only while the view exists, between onCreateView and the view's destruction; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the same instance and its pending results are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    private val serviceVm by activityViewModels<ServiceViewModel>()
    private val mAdapter by lazy {
        ListAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarHeight(binding.fmServiceToolbar)
        initView()
        initListener()
        initObserve()
        // Passes false so the view model posts the loading state for the first load.
        serviceVm.getAppMenuAll(false)
    }

    private fun initView() {
        binding.fmRvService.layoutManager = LinearLayoutManager(requireContext())
        binding.fmRvService.adapter = mAdapter
        binding.abnormalViewService.setNoData(R.mipmap.no_data_service, "暂无数据")
    }

    private fun initListener() {
        binding.fmRefreshService.checkNetRefresh {
            // Passes true, so no loading state is posted and the swipe indicator shows progress
            // until the menuLive observer finishes it.
            serviceVm.getAppMenuAll(true)
        }
        binding.abnormalViewService.setOnAbnormalViewClickListener { _, state ->
            when (state) {
                // 1 and 3 are the states shown when loading produced no list
                1, 3 -> {
                    if (NetworkUtils.isConnected(requireContext())) {
                        serviceVm.getAppMenuAll(false)
                    } else {
                        HToast.showShort(R.string.network_error)
                    }
                }
            }
        }
    }

    private fun initObserve() {
        serviceVm.showLoading.observe(viewLifecycleOwner) {
            // state shown while a load is in progress
            binding.abnormalViewService.setErrorType(6)
        }
        serviceVm.menuLive.observe(viewLifecycleOwner) { pair ->
            val isNetwork = pair.first
            val data = pair.second
            // Called for every result, errors included, so the refresh indicator never stays after
            // a failed reload.
            binding.fmRefreshService.finishRefresh()
            // Example: a null list while connected at request time gives state 1, a null list
            // while offline gives 3, and a list of two entries gives 4.
            if (data.isNullOrEmpty()) {
                if (!isNetwork) {
                    binding.abnormalViewService.setErrorType(3)
                } else {
                    binding.abnormalViewService.setErrorType(1)
                }
            } else {
                binding.abnormalViewService.setErrorType(4)
            }
            // Reached on empty and failed results too, not only for a non-empty list.
            mAdapter.setList(data)
        }
    }
}

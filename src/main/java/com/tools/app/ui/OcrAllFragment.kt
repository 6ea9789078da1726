/*
 * Shows a two-column grid whose adapter chains a header adapter before a list of home items, and
 * refreshes the header's first row whenever the user becomes VIP or a scan event arrives.
 * onCreateView hands back the lazily inflated binding root. onViewCreated then builds the
 * adapters, and initView wires them in, so initView must run after that setup.
 */
package com.tools.app.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentOcrAllBinding
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.BaseFragment
import com.tools.app.common.DensityUtils
import com.tools.app.common.HomeItemData
import com.tools.app.common.ScanEvent
import com.tools.app.flowbus.observe
import com.tools.app.ui.adapter.HomeItemAdapter
import com.tools.app.ui.adapter.OcrHeaderAdapter
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OcrAllFragment : BaseFragment() {
    /**
     * Inflated once per fragment instance, so each onCreateView call returns the same root view.
     */
    private val binding by lazy {
        FragmentOcrAllBinding.inflate(layoutInflater)
    }

    /**
     * These three are assigned in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHeaderAdapter: OcrHeaderAdapter
    private lateinit var mItemAdapter: HomeItemAdapter
    private lateinit var mAdapter: ConcatAdapter

    private fun initView() {
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(false)

        // Two spans per row; the lookup decides which rows span both columns.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.setSpanSizeLookup(OcrAllSpanSizeLookup())
        binding.recyclerView.layoutManager = gridLayoutManager

        // The binding outlives a recreated view, so the decoration is added once.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Positions count across the concatenated adapters, so only the final row gets the
                // 30dp gap; with itemCount 11, only position 10 matches.
                if (position >= mAdapter.itemCount - 1) {
                    outRect.bottom = DensityUtils.dpToPx(30)
                }
            }
        })

        // 设置数据源
        mItemAdapter.setItems(HomeItemData.getItems())
        binding.recyclerView.adapter = mAdapter

        // Collection is tied to the view lifecycle; null or non-VIP updates are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            PaySdk.userInfoFlow().collectLatest {
                if (it?.isVip() == true) {
                    mHeaderAdapter.notifyItemChanged(0)
                }
            }
        }

        viewLifecycleOwner.observe<Any>(ScanEvent) {
            mHeaderAdapter.notifyItemChanged(0)
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        FunReportSdk.getInstance().reportEvent("home_w_p")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the host is not MainActivity.
        mHeaderAdapter = OcrHeaderAdapter(requireContext() as MainActivity)
        mItemAdapter = HomeItemAdapter(requireContext() as MainActivity)
        mAdapter = ConcatAdapter(mHeaderAdapter, mItemAdapter)

        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}

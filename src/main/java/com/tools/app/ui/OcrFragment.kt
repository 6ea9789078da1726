/*
 * Runs the home screen: a four-column grid fed by a ConcatAdapter that stacks a banner, the OCR
 * entries, a title placeholder and the "more" items, plus an image picker whose results are turned
 * upright and opened in CaptureResultActivity. onViewCreated must build all four adapters before
 * initView runs, because initView fills and wires them and they are lateinit. Two streams keep the
 * list current: user info switches the banner image set, and each ScanEvent refreshes the first
 * OCR item. Picked URIs go from resolved file paths through EXIF-based rotation, and only then to
 * the result screen.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentHomeBinding
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.BaseFragment
import com.tools.app.common.FileSizeHelper
import com.tools.app.common.HomeConfig
import com.tools.app.common.ScanEvent
import com.tools.app.common.registerImagePicker
import com.tools.app.flowbus.observe
import com.tools.app.ui.adapter.BannerAdapter
import com.tools.app.ui.adapter.HomeMoreAdapter
import com.tools.app.ui.adapter.HomeOcrAdapter
import com.tools.app.ui.adapter.PlaceholderAdapter
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OcrFragment : BaseFragment() {
    /**
     * Inflated on first access with the fragment's own inflater, and onCreateView returns its
     * root, so every view lookup in this class goes through this single binding.
     */
    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }
    private lateinit var bannerAdapter: BannerAdapter
    private lateinit var ocrAdapter: HomeOcrAdapter
    private lateinit var moreTitleAdapter: PlaceholderAdapter
    private lateinit var moreAdapter: HomeMoreAdapter
    private lateinit var concatAdapter: ConcatAdapter

    private fun initView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)

        binding.recyclerView.run {
            // Four spans per row, with each item's width decided by OcrSpanSizeLookup.
            layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = OcrSpanSizeLookup()
            }
            // Items and images are set before the ConcatAdapter is attached, so the first layout
            // pass already has the content.
            moreAdapter.setItems(HomeConfig.moreItems())
            bannerAdapter.updateImages(HomeConfig.bannerImages())
            adapter = concatAdapter
        }

        moreAdapter.setListener(object : HomeMoreAdapter.OnMoreItemClickListener {
            override fun onClick() {
                pickLauncher.launch(true)
            }
        })

        // collectLatest drops the previous handler when a new user value arrives. Collection lasts
        // for the view's lifetime.
        viewLifecycleOwner.lifecycleScope.launch {
            PaySdk.userInfoFlow().collectLatest {
                if (it != null && it.isVip()) {
                    // VIP users get subList(1, 3), which holds the images at indices 1 and 2, so
                    // bannerImages() must return at least three entries or this throws
                    // IndexOutOfBoundsException.
                    bannerAdapter.updateImages(HomeConfig.bannerImages().subList(1, 3))
                    ocrAdapter.notifyItemChanged(0)
                } else {
                    bannerAdapter.updateImages(HomeConfig.bannerImages())
                }
            }
        }

        viewLifecycleOwner.observe<Any>(ScanEvent) {
            ocrAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires to be before the fragment starts.
     */
    val pickLauncher: ActivityResultLauncher<Boolean> =
        registerImagePicker(
            this
        ) { uris ->
            if (uris.isEmpty()) {
                return@registerImagePicker
            }

            val paths = ArrayList<String>()
            for (uri in uris) {
                val path = FileSizeHelper.resolvePath(uri, requireContext())
                // URIs with no resolvable path are skipped and do not count toward the limit.
                if (path.isNullOrBlank()) {
                    continue
                }
                paths.add(path)
                // The check runs after the add, so the loop stops once 13 paths are collected; for
                // example, 20 resolvable URIs yield 13 paths.
                if (paths.size > 12) {
                    break
                }
            }

            if (paths.isNotEmpty()) {
                showCapturedImages(paths)
            }
        }

    private fun showCapturedImages(imagePaths: ArrayList<String>) {
        // Turns the EXIF orientation into degrees and, for a rotated photo, saves an upright copy
        // and returns its path, falling back to the original path when saving returns null or
        // empty.
        fun saveImage(image: String): String {
            val exif = ExifInterface(File(image))
            var orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            // Only the three pure rotations map to degrees, for example ORIENTATION_ROTATE_90
            // becomes 90, while flipped, transposed or missing values become 0 and leave the file
            // untouched.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    orientation = 90
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    orientation = 180
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    orientation = 270
                }

                else -> orientation = 0
            }

            Logger.e("captured saved:" + orientation)
            if (orientation != 0) {
                val bitmap = FileSizeHelper.loadBitmap(image)
                val correctedBitmap = bitmap?.let { FileSizeHelper.rotate(it, orientation) }
                return FileSizeHelper.saveBitmap(requireContext(), correctedBitmap)
                    .takeIf { it.isNullOrEmpty().not() } ?: image
            }

            return image
        }

        Logger.e("show:" + imagePaths)
        // Blank paths are dropped, each remaining image is rotated and saved synchronously on the
        // calling thread, and empty results are removed before the list is passed along with
        // "tp_pdf".
        CaptureResultActivity.start(
            requireContext(),
            ArrayList(imagePaths.filter { it.isNotBlank() }.map { saveImage(it) }.filter { it.isNotEmpty() }),
            "tp_pdf"
        )
    }

    override fun onPageShow() {
        super.onPageShow()
        // Reported on every page show, not only on the first one.
        FunReportSdk.getInstance().reportEvent("home_w_p")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException unless the fragment is hosted by MainActivity; the
        // same holds for the two adapters below.
        bannerAdapter = BannerAdapter(requireContext() as MainActivity)
        ocrAdapter = HomeOcrAdapter(requireContext() as MainActivity)
        moreTitleAdapter = PlaceholderAdapter()
        moreAdapter = HomeMoreAdapter(requireContext() as MainActivity)
        concatAdapter = ConcatAdapter(
            bannerAdapter,
            ocrAdapter,
            moreTitleAdapter,
            moreAdapter
        )

        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

}

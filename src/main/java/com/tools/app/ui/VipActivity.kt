/*
 * Shows the membership purchase screen. It fetches SKUs from PaySdk, splits them into channel 0
 * (the wechat views) and channel 1 (the alipay views), and uses state to choose one of two
 * layouts. In state 1 a horizontal SkuAdapter list lets the user tap a SKU. In state 2 an inflated
 * coupon stub with a countdown replaces the list, and pickSku chooses the cheapest or the dearest
 * SKU of the channel according to the sort check. Channel taps and selection changes pass through
 * selectChannel, refreshSkuList and refreshPayButton, which also rewrites the agreement text.
 * Paying needs the agreement box checked; it then reports events, runs the companion's
 * pendingCallback and closes the screen.
 */
package com.tools.app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.annotations.SerializedName
import com.tools.app.CountDownManager
import com.tools.app.PermissionTool
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.base.PreferenceStore
import com.tools.app.common.Data
import com.tools.app.common.EventKeys
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.PermissionManager
import com.tools.app.common.getVipIconRes
import com.tools.app.common.getVipPrivilegeText
import com.tools.app.common.isBlocked
import com.tools.app.common.isTrialChannel
import com.tools.app.common.isVivoEligible
import com.tools.app.common.showTrialTip
import com.tools.app.common.badgeText
import com.tools.app.common.setCornerRadius
import com.tools.app.common.DensityUtils
import com.tools.app.common.formatPrice
import com.tools.app.common.formatTimeUnit
import com.tools.app.common.gson
import com.tools.app.common.originalPriceText
import com.tools.app.common.renewalText
import com.tools.app.common.screenWidth
import com.tools.app.common.showToast
import com.tools.app.common.splitTime
import com.tools.app.flowbus.observe
import com.tools.app.ui.dialog.AgreementDialog
import com.tools.app.ui.dialog.LoginDialog
import com.tools.app.utils.FileUtils
import com.tools.app.utils.SpanUtils
import com.tools.pay.PaySdk
import com.tools.pay.ui.VipAccountDialog
import com.wenx.scanner.ai.R
import app.binding.ActivityVipBinding
import app.binding.ItemCommentBinding
import app.binding.ItemVipSkuBinding
import app.binding.PayCouponBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Sku
import shape.ShapeFactory

class VipActivity : BaseActivity(), PayBannerFragment.OnAnimationFinishedListener {

    /**
     * Returns the SKU to pay for. State 2 has no list selection: the current channel's SKUs are
     * sorted by ascending price, and a checked sort box takes the first (cheapest) while an
     * unchecked one takes the last. Otherwise the adapter's selection is used, which is null when
     * the filtered list is empty or the position is out of range.
     */
    private fun pickSku(): Sku? {
        if (state == 2) {
            val sortedSkus = skus.filter { it.channel == selectedChannel }.sortedWith(SkuPriceComparator())
            return if (couponBinding?.sortCheck?.isChecked == true) sortedSkus.firstOrNull() else sortedSkus.lastOrNull()
        }
        return skuAdapter.getSelectedSku()
    }

    /**
     * Switches to the coupon layout: it hides the SKU list, inflates the coupon stub and wires its
     * buttons. initData calls it at most once per activity, when state becomes 2.
     */
    private fun initCouponStyle() {
        binding.recyclerView.visibility = View.GONE
        val cb = PayCouponBinding.bind(binding.couponStub.inflate())
        cb.alipay.setOnClickListener { onAlipayCouponClick(it) }
        cb.wechat.setOnClickListener { onWechatCouponClick(it) }
        // Starts checked, so pickSku begins with the cheapest SKU; toggling only refreshes the pay
        // button.
        cb.sortCheck.isChecked = true
        cb.sortCheck.setOnCheckedChangeListener { b, c -> onCheckedChanged(b, c) }

        // The countdown start is persisted, so the 48 h window keeps running across launches
        // instead of restarting with each activity.
        val cache = PreferenceStore
        var startTime = cache.couponStartTime
        if (startTime <= 0) {
            startTime = System.currentTimeMillis()
            cache.couponStartTime = startTime
        }

        val window = TimeUnit.HOURS.toMillis(48L)
        val elapsed = System.currentTimeMillis() - startTime
        // Example: a start 10 h ago leaves 38 h. A start 50 h ago gives −2 h, and a stored time in
        // the future gives a negative elapsed; both reset below.
        var remaining = window - elapsed
        // Restart the 48h countdown once it has run out or the clock went back
        if (elapsed < 0 || remaining <= 0) {
            cache.couponStartTime = System.currentTimeMillis()
            remaining = window
        }

        // Ticks every second with the remaining milliseconds. The first four parts of splitTime
        // fill the day, hour, minute and second fields. The finish callback is empty, so nothing
        // happens here when it ends.
        CountDownManager.start(this, remaining, 1000L, { ms ->
            val t = ms.splitTime()
            cb.countdownDay.text = t[0].formatTimeUnit()
            cb.countdownHour.text = t[1].formatTimeUnit()
            cb.countdownMinute.text = t[2].formatTimeUnit()
            cb.countdownSecond.text = t[3].formatTimeUnit()
        }, {})

        couponBinding = cb
    }

    // ==================== Companion ====================
    companion object {
        /**
         * Shared by all instances. launchWithCallback sets it; it runs once after a successful
         * payment and is cleared on success or in onDestroy. launch leaves an earlier value in
         * place.
         */
        var pendingCallback: (() -> Unit)? = null

        private const val KEY_REPORT_TAG = "report_tag"

        /**
         * A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which starting an activity from
         * outside an activity context requires. reportTag is empty by default and names the
         * per-tag success event.
         */
        fun launch(context: Context, reportTag: String = "") {
            val intent = Intent(context, VipActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_REPORT_TAG, reportTag)
            context.startActivity(intent)
        }

        /**
         * Works like launch but first stores callback, which onPaySuccess invokes before closing.
         */
        fun launchWithCallback(context: Context, reportTag: String, callback: (() -> Unit)?) {
            VipActivity.pendingCallback = callback
            val intent = Intent(context, VipActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_REPORT_TAG, reportTag)
            context.startActivity(intent)
        }
    }

    // ==================== Initialization ====================
    private fun initView() {
        PaySdk.bindPayButton(binding.payBtn)
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.accountLink.setOnClickListener { onAccountLinkClick(it) }

        // Benefit slots 0 to 3 take their text and top icon by index from the common helpers.
        binding.benefit0.text = getVipPrivilegeText(0)
        binding.benefit1.text = getVipPrivilegeText(1)
        binding.benefit2.text = getVipPrivilegeText(2)
        binding.benefit3.text = getVipPrivilegeText(3)

        binding.benefit0.setCompoundDrawablesWithIntrinsicBounds(0, getVipIconRes(0), 0, 0)
        binding.benefit1.setCompoundDrawablesWithIntrinsicBounds(0, getVipIconRes(1), 0, 0)
        binding.benefit2.setCompoundDrawablesWithIntrinsicBounds(0, getVipIconRes(2), 0, 0)
        binding.benefit3.setCompoundDrawablesWithIntrinsicBounds(0, getVipIconRes(3), 0, 0)

        val screen = screenWidth()
        // Splits the leftover width into six equal gaps, one on each side of three 110 dp cards,
        // after 26 dp of padding. Example: if dpToPx(26) is 78 and dpToPx(110) is 330, a 1080 px
        // screen gives (1080 − 78 − 990) / 6 = 2 px per side.
        val margin = (screen - DensityUtils.dpToPx(26) - DensityUtils.dpToPx(110) * 3) / 6
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(MarginItemDecoration(margin))
        binding.recyclerView.adapter = skuAdapter

        binding.alipay.setCornerRadius(5f)
        binding.alipay.setOnClickListener { onAlipayClick(it) }

        binding.wechat.setCornerRadius(5f)
        binding.wechat.setOnClickListener { onWechatClick(it) }

        binding.payBtn.setOnClickListener { onPayButtonClick(it) }

        // Must be set before the pager callback can fire, because updateIndicator reads it. Its
        // four entries match the adapter's four pages.
        indicatorViews = listOf(
            binding.indicator0,
            binding.indicator1,
            binding.indicator2,
            binding.indicator3
        )
        // The banners' listener is this activity, so banners restored with it still advance.
        binding.bannerPager.adapter = BannerPagerAdapter(this, this)
        // Keeps currentBanner in step with swipes as well, so onFinished advances from the page
        // the user is on.
        binding.bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentBanner = position
                updateIndicator()
            }
        })

        binding.agreeRow.setOnClickListener { onAgreeToggleClick(it) }
        binding.commentList.layoutManager = LinearLayoutManager(this)
        binding.commentList.adapter = CommentAdapter(this)
    }

    /**
     * Called when a banner's animation ends. It wraps to the first page after the fourth; for
     * example, 3 becomes (3 + 1) % 4 = 0.
     */
    override fun onFinished() {
        currentBanner = (currentBanner + 1) % 4
        binding.bannerPager.currentItem = currentBanner
    }

    /**
     * Sets up the agreement box, loads SKUs and refreshes orders. Both coroutines run on the
     * lifecycle scope and are cancelled with the activity.
     */
    private fun initData() {
        binding.agreeCheck.isChecked = PreferenceStore.agreed
        // Until the user has agreed once, the box follows login state: the sticky observer replays
        // the latest login event and checks the box when the user is logged in.
        if (!PreferenceStore.agreed) {
            Data.startInit()
            observe<Any>(EventKeys.loginState, isSticky = true) {
                binding.agreeCheck.isChecked = Data.isLoggedIn()
            }
        }

        lifecycleScope.launch {
            // A null fetch counts as no SKUs, which lands in state 1 with both channel buttons
            // hidden.
            val skus = PaySdk.fetchSkus() ?: emptyList()
            val wechats = skus.filter { it.channel == 0 }
            val alis = skus.filter { it.channel == 1 }
            // True only for exactly two SKUs that share a group; one SKU, three SKUs or mixed
            // groups give false.
            fun isTwoSameSku(list: List<Sku>): Boolean {
                return list.size == 2 && list[0].group == list[1].group
            }
            // State 2 needs every non-empty channel to pass isTwoSameSku. Example: two same-group
            // wechat SKUs plus three alipay SKUs give 1, while two same-group SKUs in one channel
            // and none in the other give 2.
            state = when {
                wechats.isNotEmpty() && alis.isNotEmpty() -> if (isTwoSameSku(wechats) && isTwoSameSku(alis)) 2 else 1
                wechats.isNotEmpty() -> if (isTwoSameSku(wechats)) 2 else 1
                alis.isNotEmpty() -> if (isTwoSameSku(alis)) 2 else 1
                else -> 1
            }

            // The coupon layout must exist before updateChannelVisibility runs, because that
            // method sets the coupon buttons' visibility through couponBinding.
            if (state == 2) initCouponStyle()
            // Keeps the full list for both channels here; refreshSkuList filters it by
            // selectedChannel.
            this@VipActivity.skus.clear()
            this@VipActivity.skus.addAll(skus)

            updateChannelVisibility(alis.isNotEmpty(), wechats.isNotEmpty())
            refreshSkuList()
        }
        lifecycleScope.launch {
            PaySdk.refreshOrders()
        }
        // With no SKU chosen yet, the text links the user agreement and the privacy policy.
        updateAgreementText(null)
    }

    // ==================== Event Handlers ====================
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onAccountLinkClick(view: View) {
        // The dialog reports whether an existing account was found, and a found account is handled
        // like a successful payment.
        VipAccountDialog(this) {
            if (it) {
                showToast(R.string.pay_sdk_welcome_vip)
                onPaySuccess()
            } else {
                showToast(R.string.pay_sdk_failed_to_find_account)
            }
        }.show()
    }

    /**
     * The coupon layout's channel buttons act the same as the list layout's handlers below.
     */
    private fun onAlipayCouponClick(view: View) {
        selectChannel(1)
        refreshSkuList()
    }

    private fun onWechatCouponClick(view: View) {
        selectChannel(0)
        refreshSkuList()
    }

    private fun onAlipayClick(view: View) {
        selectChannel(1)
        refreshSkuList()
    }

    private fun onWechatClick(view: View) {
        selectChannel(0)
        refreshSkuList()
    }

    private fun onAgreeToggleClick(view: View) {
        // The whole row toggles the checkbox; onPayClick reads the checkbox's own state.
        binding.agreeCheck.isChecked = !binding.agreeCheck.isChecked
    }

    private fun onPayButtonClick(view: View) {
        onPayClick()
    }

    private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        refreshPayButton()
    }

    /**
     * The order matters. The eligibility check opens a login dialog and returns before any
     * reporting. The click event is reported even when no SKU is available. The agreement check
     * comes last, so the dialog can check the box and call back into this method to pay.
     */
    private fun onPayClick() {
        if (isVivoEligible()) {
            LoginDialog(this@VipActivity).show()
            return
        }
        FunReportSdk.getInstance().reportEvent("d_y_b")
        val sku = pickSku() ?: return
        if (!binding.agreeCheck.isChecked) {
            showAgreePop()
            return
        }
        // Captured now, so the success callback reports the channel used at the click even if the
        // user switches afterwards.
        val selectedChannel = selectedChannel
        PaySdk.pay(this, sku, {
            showToast(R.string.pay_sdk_pay_success)
            if (reportTag.isNotEmpty()) {
                FunReportSdk.getInstance().reportEvent("pay_" + reportTag + "_s")
            }
            when (selectedChannel) {
                0 -> FunReportSdk.getInstance().reportEvent("wx_z_f")
                1 -> FunReportSdk.getInstance().reportEvent("zfb_z_f")
            }
            // Maps the SKU's pay channel code to an event. A code with no case, such as 3, gets an
            // empty name, so neither that event nor a per-channel one is reported.
            val payEvent = when (sku.payChannelCode()) {
                0 -> "n_z_f"
                1 -> "j_z_f"
                2 -> "y_z_f"
                4 -> "zs_z_f"
                5 -> "z_z_f"
                else -> ""
            }
            if (payEvent.isNotEmpty()) {
                FunReportSdk.getInstance().reportEvent(payEvent)
                // Prefixes the same event with the channel; a selectedChannel of -1 yields no
                // event.
                val channelEvent = when (selectedChannel) {
                    0 -> "wx_" + payEvent
                    1 -> "zfb_" + payEvent
                    else -> ""
                }
                if (channelEvent.isNotEmpty()) {
                    FunReportSdk.getInstance().reportEvent(channelEvent)
                }
            }
            this@VipActivity.onPaySuccess()
        })
    }

    // ==================== UI State ====================
    private fun refreshPayButton() {
        val sku = pickSku()
        // Without a SKU (empty channel or nothing loaded yet), only the plain label is shown and
        // the agreement text is left as it was.
        if (sku == null) {
            binding.payBtn.setText(R.string.pay_vip_now)
            return
        }
        // State 0, before loading, changes neither the button nor the badge but still refreshes
        // the agreement text below.
        when (state) {
            1 -> {
                // Trial SKUs use the trial label, and the price is appended in a larger font.
                val text = getString(if (sku.isTrial) R.string.pay_vip_trial_now else R.string.pay_vip_now_money)
                binding.payBtn.text = SpanUtils.with(binding.payBtn).append(text).append(formatPrice(sku.price)).setFontSize(22, true).build()
                binding.payBtnBadge.visibility = View.GONE
                // The tip above the button appears only for trial SKUs when showTrialTip allows
                // it, with the price and the days highlighted in the same color.
                if (showTrialTip() && sku.isTrial) {
                    binding.payBtnTip.visibility = View.VISIBLE
                    val builder = SpanUtils()
                        .append(getString(R.string.pay_btn_top_tip_part1))
                        .append("¥${formatPrice(sku.price)}元").setForegroundColor(Color.parseColor("#D48E00"))
                        .append(getString(R.string.pay_btn_top_tip_part2))
                        .append("${sku.days}").setForegroundColor(Color.parseColor("#D48E00"))
                        .append(getString(R.string.pay_btn_top_tip_part3))
                    binding.payBtnTip.text = builder.build()
                } else {
                    binding.payBtnTip.visibility = View.GONE
                }
            }

            2 -> {
                // The coupon layout puts no price on the button; the badge carries the SKU's
                // badgeText.
                binding.payBtnBadge.visibility = View.VISIBLE
                binding.payBtnBadge.text = getString(R.string.pay_btn_badge_text, sku.badgeText())
                binding.payBtn.text = getString(R.string.pay_vip_now)
            }
            else -> {}
        }
        updateAgreementText(sku)
    }

    /**
     * Only updates the selection state of both button pairs; callers then call refreshSkuList to
     * filter the list and redo the pay button. The coupon buttons are skipped while couponBinding
     * is null.
     */
    private fun selectChannel(channel: Int) {
        selectedChannel = channel
        binding.alipay.isSelected = selectedChannel == 1
        binding.wechat.isSelected = selectedChannel == 0
        couponBinding?.alipay?.isSelected = selectedChannel == 1
        couponBinding?.wechat?.isSelected = selectedChannel == 0
    }

    /**
     * Confirming the dialog checks the box and retries onPayClick, which then passes the agreement
     * check.
     */
    private fun showAgreePop() {
        val text = buildAgreementText()
        agreeText = text
        val agreementDialog = AgreementDialog(this@VipActivity) {
            binding.agreeCheck.isChecked = true
            onPayClick()
        }
        agreementDialog.setContent(text)
        agreementDialog.show()
    }

    /**
     * Only the terms part after the subtitle is clickable; the span covers exactly its characters.
     */
    private fun buildAgreementText(): SpannableStringBuilder {
        val toggleText = getString(R.string.vip_agree_pop_subtitle)
        val termsText = getString(R.string.vip_terms)
        val builder = SpannableStringBuilder(toggleText + termsText)
        builder.setSpan(AgreementSpan("vip_terms", getColor(R.color.pay_agree_pop_btn)), toggleText.length, toggleText.length + termsText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun updateAgreementText(sku: Sku?) {
        // Subscription SKUs (skuType 2) link the VIP terms and subscription rules and add the
        // renewal price and period. Other SKUs and null link the user agreement and the privacy
        // policy.
        val isSubscription = sku != null && sku.skuType == 2
        val firstHref = if (isSubscription) "vip_terms" else "user_agreement"
        val secondHref = if (isSubscription) "vip_subscribe" else "privacy"
        val toggleText = getString(R.string.pay_sdk_vip_check_tip)
        val firstText = getString(if (isSubscription) R.string.vip_terms else R.string.user_agreement)
        val secondText = getString(if (isSubscription) R.string.vip_subscribe else R.string.privacy_policy)
        val vipPostText = if (sku != null && sku.skuType == 2) {
            getString(R.string.vip_pay_post, formatPrice(sku.renewPrice), sku.renewalText())
        } else {
            ""
        }
        val builder = SpannableStringBuilder(toggleText + firstText + "和" + secondText + vipPostText)
        val firstSpan = AgreementSpan(firstHref, getColor(R.color.pay_agree_pop_btn))
        val secondSpan = AgreementSpan(secondHref, getColor(R.color.pay_agree_pop_btn))
        builder.setSpan(firstSpan, toggleText.length, toggleText.length + firstText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The +1 skips the single connector character between the two links. Example: a toggle
        // length of 10 and a first text of 4 give spans 10–14 and 15 to 15 plus the second text's
        // length.
        builder.setSpan(secondSpan, toggleText.length + firstText.length + 1, toggleText.length + firstText.length + 1 + secondText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.agreementText.movementMethod = ClickableSpanMovementMethod.instance
        binding.agreementText.text = builder
    }

    private fun updateIndicator() {
        for (i in indicatorViews.indices) {
            indicatorViews[i].isSelected = i == this.currentBanner
        }
    }

    /**
     * Shows only the channels that have SKUs and preselects one. When both exist, the coupon
     * layout picks channel 0 but the list layout picks channel 1. With neither, selectedChannel
     * stays as before (-1 at start), so the lists stay empty.
     */
    private fun updateChannelVisibility(isAliEn: Boolean, isWxEn: Boolean) {
        if (state == 2) {
            if (isAliEn && isWxEn) {
                couponBinding?.wechat?.visibility = View.VISIBLE
                couponBinding?.alipay?.visibility = View.VISIBLE
                selectChannel(0)
            } else if (isWxEn) {
                couponBinding?.wechat?.visibility = View.VISIBLE
                couponBinding?.alipay?.visibility = View.GONE
                selectChannel(0)
            } else if (isAliEn) {
                couponBinding?.wechat?.visibility = View.GONE
                couponBinding?.alipay?.visibility = View.VISIBLE
                selectChannel(1)
            } else {
                couponBinding?.wechat?.visibility = View.GONE
                couponBinding?.alipay?.visibility = View.GONE
            }
        } else {
            if (isAliEn && isWxEn) {
                binding.wechat.visibility = View.VISIBLE
                binding.alipay.visibility = View.VISIBLE
                selectChannel(1)
            } else if (isWxEn) {
                binding.wechat.visibility = View.VISIBLE
                binding.alipay.visibility = View.GONE
                selectChannel(0)
            } else if (isAliEn) {
                binding.wechat.visibility = View.GONE
                binding.alipay.visibility = View.VISIBLE
                selectChannel(1)
            } else {
                binding.wechat.visibility = View.GONE
                binding.alipay.visibility = View.GONE
            }
        }
    }

    private fun refreshSkuList() {
        // Hands the adapter a copy of the current channel's SKUs. The adapter keeps its selected
        // position, so the same index is picked in the new list.
        skuAdapter.submitSkus(skus.filter { it.channel == this.selectedChannel }.toMutableList())
        refreshPayButton()
    }

    /**
     * Waits one second, then runs and clears the callback and closes. Clearing it means a later
     * success will not run it again.
     */
    private fun onPaySuccess() {
        lifecycleScope.launch {
            delay(1000)
            pendingCallback?.invoke()
            pendingCallback = null
            onBackPressed()
        }
    }

    // ==================== Lifecycle ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(binding.root)
        // Read before initView and initData, so the pay success callback sees the tag.
        reportTag = intent.getStringExtra(KEY_REPORT_TAG) ?: ""
        initView()
        initData()
        FunReportSdk.getInstance().reportEvent("d_y")

        // Trial channels use PermissionManager; other channels ask for READ_PHONE_STATE with a
        // rationale string and ignore the result.
        if (!isTrialChannel()) {
            val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE to getString(R.string.permission_apply_phone_state))
            PermissionTool.requestPermissions(this, permissions) {}
        } else {
            PermissionManager.requestPermissions()
        }
        if (isBlocked()) {
            // Reports the event at most once per install, because the marker is persisted before
            // reporting.
            if (!PreferenceStore.ibuUserMarked) {
                PreferenceStore.ibuUserMarked = true
                FunReportSdk.getInstance().reportEvent("is_ibu_user")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback, so a closed screen never runs it.
        pendingCallback = null
    }

    override fun isFullScreen(): Boolean {
        return false
    }
    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    // ==================== Properties ====================
    private lateinit var binding: ActivityVipBinding
    /**
     * Non-null only after initCouponStyle, that is, in state 2.
     */
    private var couponBinding: PayCouponBinding? = null

    /**
     * Index of the shown banner page, 0 to 3.
     */
    private var currentBanner: Int = 0
    private lateinit var indicatorViews: List<View>
    private var agreeText: SpannableStringBuilder? = null

    private val skuAdapter = SkuAdapter()
    /**
     * 0 and 1 are the channel codes; -1 means no channel is selected yet.
     */
    private var selectedChannel: Int = -1
    private val skus = mutableListOf<Sku>()
    /**
     * 0 until SKUs load, then 1 for the list layout or 2 for the coupon layout.
     */
    private var state = 0
    /**
     * Empty unless the launcher passed a tag; an empty tag skips the per-tag success event.
     */
    private var reportTag = ""

    // ==================== Inner Classes ====================
    inner class MarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
        /**
         * Gives each item equal left and right spacing and leaves the other sides to the default.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = margin
            outRect.left = margin
        }
    }

    inner class BindingViewHolder(val binding: ItemVipSkuBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Parsed from comments.json. Each tag string holds text, text color and background color,
     * joined by "-".
     */
    data class Comment(
        @SerializedName("name") var name: String = "",
        @SerializedName("desc") var desc: String = "",
        @SerializedName("tags") var tags: Array<String> = emptyArray()
    )

    /**
     * Shows the current channel's SKUs and tracks one selected position, which starts at 0 and is
     * not reset by submitSkus.
     */
    inner class SkuAdapter : RecyclerView.Adapter<BindingViewHolder>() {
        private var skus = mutableListOf<Sku>()
        private var selectedPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            return BindingViewHolder(ItemVipSkuBinding.inflate(LayoutInflater.from(this@VipActivity), parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val sku = skus[position]
            val itemBinding = holder.binding
            itemBinding.root.isSelected = selectedPosition == position
            // The new tag marks only the first item.
            itemBinding.newTag.visibility = if (position == 0) View.VISIBLE else View.GONE
            itemBinding.name.text = sku.title
            itemBinding.price.text = SpanUtils()
                .append("￥").setFontSize(15, true)
                .append(formatPrice(sku.price))
                .build()
            itemBinding.originalPrice.text = sku.originalPriceText()
            // Strikes through the original price only when discountText is null or empty, and
            // clears the flag otherwise; the or and and-inv operations keep the other paint flags.
            itemBinding.originalPrice.paintFlags =
                if (sku.discountText.isNullOrEmpty()) itemBinding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else itemBinding.originalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            holder.itemView.setOnClickListener { onItemClick(holder) }
        }

        private fun onItemClick(holder: BindingViewHolder) {
            // adapterPosition can be -1 for a holder that is being removed, and getSelectedSku
            // then returns null. The full rebind updates every item's selection state.
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
            refreshPayButton()
        }

        override fun getItemCount(): Int {
            return skus.size
        }

        fun submitSkus(list: List<Sku>) {
            skus.clear()
            skus.addAll(list)
            notifyDataSetChanged()
        }

        fun getSelectedSku(): Sku? {
            return skus.getOrNull(selectedPosition)
        }
    }

    /**
     * Four fixed banner pages; each page gets the listener, so a finished animation calls
     * onFinished.
     */
    class BannerPagerAdapter(context: FragmentActivity, private val callback: PayBannerFragment.OnAnimationFinishedListener) : FragmentStateAdapter(context) {

        override fun createFragment(position: Int): Fragment {
            return PayBannerFragment(position, callback)
        }

        override fun getItemCount(): Int {
            return 4
        }
    }

    class CommentAdapter(context: Context) : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemCommentBinding>>() {

        /**
         * Read once when the adapter is built; a null parse result becomes an empty list.
         */
        private val comments: List<Comment> = gson.fromJson<List<Comment>>(FileUtils.readAsset(context, "comments.json"), ParameterizedTypeImpl(Comment::class.java)) ?: emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemCommentBinding> {
            val binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolderWithBinding(binding)
        }

        @SuppressLint("DiscouragedApi")
        override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemCommentBinding>, position: Int) {
            val comment = comments[position]
            val itemBinding = holder.binding
            // Avatars are looked up by a name built from the position, so comment_avatar0,
            // comment_avatar1 and so on must follow the JSON order. A missing name gives id 0.
            val resId = itemBinding.avatar.context.resources.getIdentifier("comment_avatar$position", "drawable", itemBinding.avatar.context.packageName)
            itemBinding.avatar.setImageResource(resId)
            itemBinding.nameText.text = comment.name
            itemBinding.descText.text = comment.desc

            when (comment.tags.size) {
                1 -> {
                    itemBinding.tag0.visibility = View.VISIBLE
                    itemBinding.tag1.visibility = View.GONE
                    // Example: "Fast-#FF8800-#FFF3E0" splits into the text, the text color and the
                    // background color.
                    val tagInfo = comment.tags[0].split("-")
                    itemBinding.tag0.text = tagInfo[0]
                    itemBinding.tag0.setTextColor(Color.parseColor(tagInfo[1]))
                    itemBinding.tag0.background = ShapeFactory.shape().cornerRadius(DensityUtils.dpToPx(16)).solidColor(Color.parseColor(tagInfo[2])).build()
                }

                2 -> {
                    itemBinding.tag0.visibility = View.VISIBLE
                    itemBinding.tag1.visibility = View.VISIBLE
                    val tagInfo0 = comment.tags[0].split("-")
                    itemBinding.tag0.text = tagInfo0[0]
                    itemBinding.tag0.setTextColor(Color.parseColor(tagInfo0[1]))
                    itemBinding.tag0.background = ShapeFactory.shape().cornerRadius(DensityUtils.dpToPx(16)).solidColor(Color.parseColor(tagInfo0[2])).build()
                    val tagInfo1 = comment.tags[1].split("-")
                    itemBinding.tag1.text = tagInfo1[0]
                    itemBinding.tag1.setTextColor(Color.parseColor(tagInfo1[1]))
                    itemBinding.tag1.background = ShapeFactory.shape().cornerRadius(DensityUtils.dpToPx(16)).solidColor(Color.parseColor(tagInfo1[2])).build()
                }

                else -> {
                    // No tags, or more than two, hide both tag views.
                    itemBinding.tag0.visibility = View.GONE
                    itemBinding.tag1.visibility = View.GONE
                }
            }
            // Hides the divider under the last comment.
            itemBinding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }

        override fun getItemCount(): Int {
            return comments.size
        }
    }
}

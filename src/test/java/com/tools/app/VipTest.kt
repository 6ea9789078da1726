/*
 * Drives VipActivity in its normal and coupon offers. start builds the activity and waits until
 * the plan list has items. The helpers always read from the current vip, which start and recreate
 * replace. payAttemptSku takes the SKU from the last "PaySdk: pay " log line under the Scanner
 * tag. Payment is refused in both offers, so each attempt is checked by its toast and logged SKU,
 * and the user never becomes VIP. couponOffer sets PROPERTY_OFFER and clears it in finally so the
 * normal offer stays the default.
 */
package com.tools.app

import android.graphics.Paint
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tools.app.TestSupport.idle
import com.tools.app.base.PreferenceStore
import com.tools.app.ui.VipActivity
import com.tools.app.ui.dialog.AgreementDialog
import com.tools.pay.PaySdk
import com.wenx.scanner.ai.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipTest {
    private lateinit var vip: VipActivity
    private lateinit var controller: ActivityController<VipActivity>

    private fun start() {
        controller = Robolectric.buildActivity(VipActivity::class.java).setup()
        vip = controller.get()
        // Plans load asynchronously, so the page is idled until the adapter has at least one card.
        TestSupport.idleUntil { (vip.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 }
    }

    private fun view(id: Int) = vip.findViewById<View>(id)

    private fun text(id: Int) = vip.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) {
        view(id).performClick()
        idle()
    }

    /**
     * For a line like "PaySdk: pay wx_lifetime", split(" ")[2] is the third word, wx_lifetime.
     */
    private fun payAttemptSku() = ShadowLog.getLogsForTag("Scanner").map { it.msg }.last { it.startsWith("PaySdk: pay ") }.split(" ")[2]

    // Normal offer: cards per channel, pay button and agreement texts (the trial's renewal is the plan's month), agreement dialog, refused payment, account, comments, banner (also once recreated).
    @Test
    fun normalOffer() {
        start()
        val cards = view(R.id.recycler_view) as RecyclerView
        // Cards are read again on each call because changing channel or selection rebinds them.
        fun card(i: Int) = cards.getChildAt(i)
        fun cardNames() = (0 until cards.childCount).map { card(it).findViewById<TextView>(R.id.name).text.toString() }
        assertTrue(view(R.id.alipay).isSelected)
        assertEquals(listOf("连续包月", "年度会员", "周卡"), cardNames())
        assertEquals("立即试用 ￥1", text(R.id.pay_btn))
        assertEquals("开通前请阅读并同意《会员服务协议》和《自动续费服务协议》，到期后按28元每月自动续费，可随时取消", text(R.id.agreement_text))
        // Switching channel replaces the plan set and its default plan, and the pay button follows
        // the selected card.
        click(R.id.wechat)
        assertEquals(listOf("年度会员", "季度会员", "永久会员"), cardNames())
        assertEquals("立即开通 ￥68", text(R.id.pay_btn))
        card(2).performClick()
        idle()
        assertEquals("立即开通 ￥128", text(R.id.pay_btn))
        val prices = (0..2).map { card(it).findViewById<TextView>(R.id.original_price) }
        assertEquals(listOf("￥198", "￥88", "限时特惠"), prices.map { it.text.toString() })
        // Only the first two original prices are struck through; the third card shows a label
        // instead of a price.
        assertEquals(listOf(true, true, false), prices.map { it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 })
        val agreement = view(R.id.agreement_text) as TextView
        val spanned = agreement.text as Spanned
        val links = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() })
        // Clicking the second link opens an alert dialog titled with that link's text.
        links[1].onClick(agreement)
        assertEquals("《隐私政策》", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        assertFalse((view(R.id.agree_check) as CheckBox).isChecked)
        // Paying with the agreement unchecked shows AgreementDialog, and its button checks the box
        // and goes on with the payment, which is then refused.
        click(R.id.pay_btn)
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        dialog.findViewById<View>(R.id.button).performClick()
        idle()
        assertTrue((view(R.id.agree_check) as CheckBox).isChecked)
        assertEquals("微信支付不可用，支付未完成" to "wx_lifetime", ShadowToast.getTextOfLatestToast() to payAttemptSku())
        assertFalse(vip.isFinishing || PaySdk.isVip())
        click(R.id.account_link)
        assertEquals("未找到已开通的会员账号", ShadowToast.getTextOfLatestToast())

        val comments = view(R.id.comment_list) as RecyclerView
        assertEquals(5, comments.adapter!!.itemCount)
        assertEquals(listOf("小鱼同学", "识别准确", "速度快", "拍照识别文字又快又准，开会记笔记再也不用手抄了。"), Screens.texts(comments.getChildAt(0)))

        val banner = view(R.id.banner_pager) as ViewPager2
        val indicators = listOf(R.id.indicator0, R.id.indicator1, R.id.indicator2, R.id.indicator3).map { view(it) }
        assertEquals(listOf(true, false, false, false), indicators.map { it.isSelected })
        // After four seconds the banner has moved on, and the selected indicator must match the
        // current page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(banner.currentItem > 0)
        assertEquals((0..3).map { it == banner.currentItem }, indicators.map { it.isSelected })
        // The last page is set directly so the recreated activity restores page 3, which must
        // still move on.
        banner.setCurrentItem(3, false)
        assertEquals(listOf(false, false, false, true), indicators.map { it.isSelected })
        // Recreated (rotation or restore): the restored last page still moves on when its banner ends.
        controller.recreate()
        vip = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue((view(R.id.banner_pager) as ViewPager2).currentItem != 3)
    }

    // Coupon offer: the coupon style (one row of channels) with its countdown, badge texts, and the SKU the sort box picks per channel.
    @Test
    fun couponOffer() {
        System.setProperty(PaySdk.PROPERTY_OFFER, "coupon")
        try {
            start()
            val countdown = listOf(R.id.countdown_day, R.id.countdown_hour, R.id.countdown_minute, R.id.countdown_second)
            // The coupon style hides the plan list and shows each channel button exactly once in
            // the whole window.
            assertFalse(view(R.id.recycler_view).isShown)
            assertEquals(listOf(1, 1), listOf(R.id.alipay, R.id.wechat).map { id -> Screens.all(vip.window.decorView).count { it.id == id && it.isShown } })
            // Half a second past a tick, so a countdown that starts at 48h or a few ms under it reads the same.
            val tick = Duration.ofMillis(1500)
            shadowOf(Looper.getMainLooper()).idleFor(tick)
            // The countdown starts at or just under 48 hours, so 1.5 seconds in it reads 01 days,
            // 23 hours, 59 minutes, and a minute later the minute field reads 58.
            assertEquals(listOf("01", "23", "59"), countdown.take(3).map { text(it) })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            assertEquals("58", text(R.id.countdown_minute))
            assertTrue(view(R.id.wechat).isSelected)
            assertEquals("立即开通" to "限时券后立减20元", text(R.id.pay_btn) to text(R.id.pay_btn_badge))
            val sort = view(R.id.sort_check) as CheckBox
            // Unchecking sort changes the badge, and the next payment must use the full-price SKU
            // instead of the coupon one.
            sort.isChecked = false
            assertEquals("限时立省130元", text(R.id.pay_btn_badge))
            click(R.id.alipay)
            assertTrue(view(R.id.alipay).isSelected)
            // Clicking agree_row checks the agreement, so paying goes straight to the channel
            // without the agreement dialog.
            click(R.id.agree_row)
            click(R.id.pay_btn)
            assertEquals("支付宝不可用，支付未完成" to "ali_year_full", ShadowToast.getTextOfLatestToast() to payAttemptSku())
            sort.isChecked = true
            click(R.id.pay_btn)
            assertEquals("ali_year_coupon", payAttemptSku())

            // couponStartTime moves the countdown's start. 47 hours ago leaves under one hour, so
            // days and hours read 00 and 00. 50 hours ago reads 01 and 23, the same as a fresh
            // start, so an expired countdown starts over at 48 hours.
            for ((hoursAgo, left) in listOf(47L to listOf("00", "00"), 50L to listOf("01", "23"))) {
                PreferenceStore.couponStartTime = System.currentTimeMillis() - Duration.ofHours(hoursAgo).toMillis()
                start()
                shadowOf(Looper.getMainLooper()).idleFor(tick)
                assertEquals(left, countdown.take(2).map { text(it) })
            }
        } finally {
            System.clearProperty(PaySdk.PROPERTY_OFFER)
        }
    }
}

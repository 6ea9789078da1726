// Stand-in for com.tools.pay.PaySdk, the billing and sign-in SDK (a private payment service no
// package registry serves). There is no payment channel here: nobody is VIP or has paid, and a
// payment never succeeds; only a test's own call (setPaidForTest) marks the user paid. Products come
// from skus.json beside the stand-ins; WeChat sign-in signs in a local account on this device.
package com.tools.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import callback.LoginCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tools.app.appContext
import com.tools.app.utils.Logger
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.Sku
import paymodel.Account
import paymodel.UserInfo

object PaySdk {
    /** The system property choosing the offer of skus.json: "normal" (default) or "coupon". */
    const val PROPERTY_OFFER = "pay.offer"

    private const val SKU_FILE = "/skus.json"
    private const val PREFS = "pay_sdk_account"
    private const val KEY_TOKEN = "token"

    /** Settings of the SDK that the app may fill in. */
    class Config {
        /** Opens a page the SDK links to: "user_agreement" or "privacy". */
        var clickListener: ((String) -> Any?)? = null
    }

    val config = Config()

    @Volatile
    private var paid = false

    private val userInfo = MutableStateFlow<UserInfo?>(null)
    private var payButton: WeakReference<View>? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The account on this device, signed in or not. */
    suspend fun fetchAccount(): Account {
        val info = currentInfo()
        userInfo.value = info
        return Account(info.token() != null, if (info.token() != null) info else null)
    }

    fun isVip(): Boolean = paid

    /** Whether this user has ever paid for anything. */
    fun isPaid(): Boolean = paid

    /** The current user's info; a new value comes with every sign-in and every change of VIP state. */
    fun userInfoFlow(): StateFlow<UserInfo?> {
        if (userInfo.value == null) userInfo.value = currentInfo()
        return userInfo
    }

    /** The button that starts payments: it is disabled while a payment attempt runs. */
    fun bindPayButton(button: View) {
        payButton = WeakReference(button)
    }

    /**
     * The products of the offer chosen by `pay.offer`, read on a background thread and answered on
     * the main thread, as a server's answer would come: never before the caller has gone on.
     */
    suspend fun fetchSkus(): List<Sku>? = suspendCoroutine { cont ->
        thread {
            val gson = Gson()
            val offers = gson.fromJson(PaySdk::class.java.getResource(SKU_FILE)!!.readText(), JsonObject::class.java)
                .getAsJsonObject("offers")
            val skus = offers.getAsJsonArray(System.getProperty(PROPERTY_OFFER, "normal")).map { gson.fromJson(it, Sku::class.java) }
            mainHandler.post { cont.resume(skus) }
        }
    }

    /** Checks this user's orders: without a payment channel there are none, so only [setPaidForTest] counts. */
    suspend fun refreshOrders() {
        Logger.e("PaySdk: orders checked, paid=$paid")
        userInfo.value = currentInfo()
    }

    /** Reloads the signed-in user's info and publishes it on [userInfoFlow]. */
    suspend fun refreshUserInfo() {
        userInfo.value = currentInfo()
    }

    /**
     * Tries to pay for [sku]. There is no payment channel on this device, so the attempt fails: the
     * user is told, it is logged, and [onSuccess] is never called.
     */
    fun pay(activity: Activity, sku: Sku, @Suppress("UNUSED_PARAMETER") onSuccess: () -> Unit) {
        val button = payButton?.get()
        button?.isEnabled = false
        Logger.e("PaySdk: pay ${sku.id} (${sku.price}元, channel ${sku.channel}) started")
        mainHandler.post {
            button?.isEnabled = true
            val channel = if (sku.channel == 1) "支付宝" else "微信支付"
            Logger.e("PaySdk: pay ${sku.id} failed: no payment channel")
            if (!activity.isFinishing) {
                Toast.makeText(activity, "${channel}不可用，支付未完成", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Signs in with WeChat: here a local account on this device. Calls [LoginCallback.onStart], then
     * marks the account signed in (a new session token) and calls [LoginCallback.onSuccess].
     */
    fun wxLogin(appId: String, callback: LoginCallback) {
        callback.onStart()
        prefs().edit().putString(KEY_TOKEN, UUID.randomUUID().toString()).apply()
        userInfo.value = currentInfo()
        Logger.e("PaySdk: signed in with app $appId")
        callback.onSuccess()
    }

    /** For tests only: marks this user as paid (and so VIP), or not. */
    fun setPaidForTest(paid: Boolean) {
        this.paid = paid
        userInfo.value = currentInfo()
    }

    private fun currentInfo(): UserInfo = UserInfo(prefs().getString(KEY_TOKEN, null), paid)

    private fun prefs() = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}

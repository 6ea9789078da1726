// Stand-in for the user info of the billing SDK (com.tools.pay, a private payment and sign-in
// service no package registry serves).
package paymodel

/** The signed-in user as the billing service knows them: a session token and the VIP state. */
class UserInfo(private val token: String?, private val vip: Boolean) {
    fun token(): String? = token

    fun isVip(): Boolean = vip
}

// Stand-in for paymodel.Account of the billing SDK (com.tools.pay, a private payment and sign-in
// service no package registry serves). Accounts are local to this device.
package paymodel

/** The account on this device: signed in or not, and the user's info while signed in. */
class Account(private val loggedIn: Boolean, private val info: UserInfo?) {
    fun isLoggedIn(): Boolean = loggedIn

    fun info(): UserInfo? = info
}

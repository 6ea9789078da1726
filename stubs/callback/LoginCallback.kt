// Stand-in for callback.LoginCallback of the billing SDK (com.tools.pay, a private payment and
// sign-in service no package registry serves).
package callback

/** Hears a sign-in: it starts, then succeeds or fails with a code and a message. */
interface LoginCallback {
    fun onStart()

    fun onSuccess()

    fun onFail(code: Int, message: String)
}

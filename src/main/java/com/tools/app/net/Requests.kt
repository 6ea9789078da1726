/*
 * Retrofit helpers. toFormBody turns a prebuilt form string into a request body, and awaitResult
 * runs a call off the main thread, collapsing every failure into null.
 */
package com.tools.app.net

import com.tools.app.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call

/**
 * Parsed once. The charset becomes part of the Content-Type header that is sent.
 */
private val FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")

/** This text (already `key=value&…` with URL-encoded values) as a form request body. */
fun String.toFormBody(): RequestBody = RequestBody.create(FORM_TYPE, this)

/**
 * Runs the call on the IO dispatcher and returns its body, or null when the request fails, the
 * server answers an error status or the body cannot be parsed.
 */
suspend fun <T> Call<T>.awaitResult(): T? = withContext(Dispatchers.IO) {
    try {
        // execute blocks until the response arrives, which is why this runs on the IO dispatcher.
        val response = execute()
        if (response.isSuccessful) {
            // A successful status with an empty body also gives null, so null alone does not
            // reveal the cause.
            response.body()
        } else {
            Logger.e("request ${request().url()} failed: HTTP ${response.code()}")
            null
        }
    } catch (e: Exception) {
        // Network, parse and other exceptions are logged with the URL and returned as null.
        Logger.e("request ${request().url()} failed: $e")
        null
    }
}

/*
 * Declares the Retrofit endpoints for image recognition and builds and caches a client for a base
 * URL read from a system property. It also turns an image file into a string ready for a form
 * field. apiService is synchronized, so concurrent callers share one client per URL. encodeImage
 * supplies the image field that callers put in the body they post.
 */
package com.tools.app.common

import com.tools.app.utils.Logger
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.Base64
import model.AnimalResult
import model.CurrencyResponse
import model.CurrencyResult
import model.DishResult
import model.MedicalResponse
import model.WineResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The system property holding the recognition API's base URL (ending in "/"). */
private const val API_BASE_URL_PROPERTY = "api.base.url"

/**
 * This is used when the property is unset. Retrofit requires a base URL ending in /, and the
 * relative endpoint paths resolve against it.
 */
private const val DEFAULT_API_BASE_URL = "http://127.0.0.1:8790/"

/**
 * The image recognition API. Every call posts a form body (see `toFormBody`) whose field `image`
 * is the Base64 of the image file ([encodeImage]) and answers JSON that Gson turns into the model
 * classes.
 */
interface ApiService {
    @POST("image/animal")
    fun recognizeAnimal(@Body body: RequestBody): Call<List<AnimalResult>>

    @POST("image/plant")
    fun recognizePlant(@Body body: RequestBody): Call<List<AnimalResult>>

    @POST("image/general")
    fun recognizeGeneral(@Body body: RequestBody): Call<MutableList<AnimalResult>>

    @POST("image/ingredient")
    fun recognizeIngredient(@Body body: RequestBody): Call<MutableList<AnimalResult>>

    @POST("image/dish")
    fun recognizeDish(@Body body: RequestBody): Call<List<DishResult>>

    @POST("image/currency")
    fun recognizeCurrency(@Body body: RequestBody): Call<CurrencyResponse>

    @POST("image/landmark")
    fun recognizeLandmark(@Body body: RequestBody): Call<CurrencyResult>

    @POST("image/wine")
    fun recognizeWine(@Body body: RequestBody): Call<WineResult>

    @POST("image/medical")
    fun recognizeMedicalDetail(@Body body: RequestBody): Call<MedicalResponse>
}

/**
 * Holds the client together with the URL it was built for; apiService's lock guards it.
 */
private var service: Pair<String, ApiService>? = null

/**
 * The API client for the base URL in the system property `api.base.url` (default
 * http://127.0.0.1:8790/). It is built once and built again only if that URL changes.
 */
@Synchronized
fun apiService(): ApiService {
    // The property is read on every call, so setting it to a new value makes later calls build and
    // use a new client.
    val url = System.getProperty(API_BASE_URL_PROPERTY, DEFAULT_API_BASE_URL)
    // let is inline, so the return inside it leaves apiService itself.
    service?.let { (builtFor, api) -> if (builtFor == url) return api }
    val api = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
    service = url to api
    return api
}

/**
 * The image file at this path as Base64, URL-encoded for a form body; "" when the file cannot be
 * read (the server then answers that the image is missing).
 */
fun String.encodeImage(): String {
    val bytes = try {
        File(this).readBytes()
    } catch (e: IOException) {
        Logger.e("encodeImage: cannot read $this: ${e.message}")
        return ""
    }
    // Standard Base64 uses +, / and =, which the URL encoding turns into percent escapes so they
    // survive in a form field.
    return URLEncoder.encode(Base64.getEncoder().encodeToString(bytes), "UTF-8")
}

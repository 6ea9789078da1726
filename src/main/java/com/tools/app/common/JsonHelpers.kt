/*
 * Converts between org.json arrays and Kotlin lists or ordered maps, and supplies the List type
 * Gson needs for reading arrays. Lists are stored as arrays of strings. LinkedMap is stored as an
 * array of key/value objects, so its order survives storage.
 */
package com.tools.app.common

import com.google.gson.Gson
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The app's one Gson.
 */
val gson: Gson = Gson()

/**
 * The type `List<elementType>`, for reading a JSON array with Gson.
 */
class ParameterizedTypeImpl(private val elementType: Class<*>) : ParameterizedType {
    // Gson reads each element as elementType, so ParameterizedTypeImpl(Foo::class.java) describes
    // List<Foo>.
    override fun getActualTypeArguments(): Array<Type> = arrayOf(elementType)

    override fun getRawType(): Type = List::class.java

    // List is a top-level type, so it has no owner.
    override fun getOwnerType(): Type? = null
}

/**
 * The array's items as strings, in order (a JSON null becomes "null").
 */
fun JSONArray.jsonArrayToList(): List<String> {
    val list = ArrayList<String>(length())
    for (i in 0 until length()) {
        // The empty-string fallback applies only when opt returns null. A JSON null entry comes
        // back as a non-null marker whose text is null.
        list.add(opt(i)?.toString() ?: "")
    }
    return list
}

/**
 * Each string becomes one array entry, in list order.
 */
fun listToJSONArray(list: List<String>): JSONArray {
    val array = JSONArray()
    list.forEach { array.put(it) }
    return array
}

/**
 * Reads the form written by [linkedMapToJSONArray]: an array of `{"key": k, "value": v}`, in
 * order.
 */
fun JSONArray.jsonArrayToLinkedMap(): LinkedMap<String, String> {
    val map = LinkedMap<String, String>()
    for (i in 0 until length()) {
        // Entries that are not objects are skipped, rather than failing the whole read.
        val item = optJSONObject(i) ?: continue
        // A missing key or value reads as an empty string. When a key repeats, its later value
        // replaces the earlier one.
        map[item.optString("key")] = item.optString("value")
    }
    return map
}

/**
 * The map as an array of `{"key": k, "value": v}`, keeping its order.
 */
fun linkedMapToJSONArray(map: LinkedMap<String, String>): JSONArray {
    val array = JSONArray()
    map.forEach { (key, value) -> array.put(JSONObject().put("key", key).put("value", value)) }
    return array
}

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
    override fun getActualTypeArguments(): Array<Type> = arrayOf(elementType)

    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.rawType == rawType && other.ownerType == null &&
            actualTypeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = actualTypeArguments.contentHashCode() xor rawType.hashCode()

    override fun toString(): String = "java.util.List<${elementType.name}>"
}

/**
 * The array's items as strings, in order (a JSON null becomes "null").
 */
fun JSONArray.jsonArrayToList(): List<String> {
    val list = ArrayList<String>(length())
    for (i in 0 until length()) {
        list.add(opt(i)?.toString() ?: "")
    }
    return list
}

fun listToJSONArray(list: List<String>): JSONArray {
    val array = JSONArray()
    list.forEach { array.put(it) }
    return array
}

/**
 * Reads the form written by [linkedMapToJSONArray]: an array of `{"key": k, "value": v}`, in
 * order. A one-entry object `{k: v}` is read too.
 */
fun JSONArray.jsonArrayToLinkedMap(): LinkedMap<String, String> {
    val map = LinkedMap<String, String>()
    for (i in 0 until length()) {
        val item = optJSONObject(i) ?: continue
        if (item.has(KEY) && item.has(VALUE)) {
            map[item.optString(KEY)] = item.optString(VALUE)
        } else {
            val keys = item.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = item.optString(key)
            }
        }
    }
    return map
}

/**
 * The map as an array of `{"key": k, "value": v}`, keeping its order.
 */
fun linkedMapToJSONArray(map: LinkedMap<String, String>): JSONArray {
    val array = JSONArray()
    for (i in 0 until map.size) {
        array.put(JSONObject().put(KEY, map.get(i)).put(VALUE, map.getValue(i)))
    }
    return array
}

private const val KEY = "key"
private const val VALUE = "value"

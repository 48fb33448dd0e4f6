/*
 * Wraps Gson and org.json to convert objects to JSON text and back, with variants that either
 * throw or return null on bad input. Most methods share one instance that leaves HTML characters
 * unescaped. fromGson alone uses a default Gson that escapes them.
 */
package com.rennobex.httplibrary.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type

object GsonUtils {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val mGson = Gson()

    /**
     * 将对象转化为json
     */
    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

    /**
     * 将对象转化为Gson
     */
    fun toGson(obj: Any): String {
        return gson.toJson(obj)
    }


    /**
     * 将json转化为对象
     */
    fun <T> changeGsonToBean(gsonString: String?, cls: Class<T>): T {
        // There is no try/catch here, so malformed JSON raises Gson's JsonSyntaxException to the
        // caller.
        return gson.fromJson(gsonString, cls)
    }

    /**
     * 将Json转化为对象
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        // Null or empty input returns null before Gson is called. A parse exception is printed and
        // also yields null.
        if (json.isNullOrEmpty()) {
            return null
        }
        var obj: T? = null
        try {
            obj = gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return obj
    }

    /**
     * 将Json转化为对象
     */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        var obj: T? = null
        try {
            // Unlike the Type overload, a parse failure here is discarded without printing, and
            // null is returned.
            obj = gson.fromJson(json, clazz)
        } catch (e: Exception) {

        }
        return obj
    }

    /**
     * 将Json转化为对象
     */
    fun <T> fromGson(gsonString: String?, cls: Class<T>): T {
        return mGson.fromJson(gsonString, cls)
    }

    /**
     * 将json转化为list
     */
    fun <T> changeGsonToList(gsonString: String?): List<T>? {
        var list: List<T>? = null
        try {
            list = gson.fromJson(gsonString, object : TypeToken<List<T>?>() {}.type)
        } catch (e: Exception) {
        }
        return list
    }

    /**
     * 将对象转换为list
     */
    fun <T> castList(obj: Any?, clazz: Class<T>): List<T> {
        val result: MutableList<T> = ArrayList()
        // Anything that is not a List, including null, yields an empty list. An element of the
        // wrong type makes clazz.cast throw ClassCastException, while null elements pass through.
        if (obj is List<*>) {
            for (o in obj) {
                result.add(clazz.cast(o))
            }
            return result
        }
        return result
    }

    /**
     * 将json字符串转化为HashMap
     */
    fun fromJsonToHasMap(source: String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // Throws JSONException if source is not a JSON object. Nested objects and arrays are
        // stored as JSONObject and JSONArray, not converted to maps.
        val jsonObject = JSONObject(source)
        val iterator: Iterator<*> = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val value = jsonObject[key]
            map[key] = value
        }
        return map
    }
}

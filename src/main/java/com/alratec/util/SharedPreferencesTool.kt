/*
 * Reads and writes the app's private "zjhj" preferences, fetched through MyApp.sMyApp on every
 * access, so the application must have set it first.
 */
package com.alratec.util

import android.content.Context
import android.content.SharedPreferences
import com.alratec.zjhj.MyApp

/** App preferences (file "zjhj") in the application context. */
object SharedPreferencesTool {
    private val sp: SharedPreferences
        get() = MyApp.sMyApp.getSharedPreferences("zjhj", Context.MODE_PRIVATE)

    fun getSpString(key: String): String? = sp.getString(key, null)

    fun getSpBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun putSp(key: String, value: Any) {
        val e = sp.edit()
        // Booleans and the listed number types keep their type; anything else, such as a Double,
        // is stored as its toString text and read back with getSpString.
        when (value) {
            is Boolean -> e.putBoolean(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Float -> e.putFloat(key, value)
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }
}

/*
 * Wraps one private SharedPreferences file, named after the package, in typed read and write calls
 * keyed by string.
 */
package com.landebex.rl.misc

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file. initialise must run before any other call, which
 * SpectateApplication.onCreate does first.
 */
object SharedPrefManager {
    /**
     * Any access before initialise runs throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
        private set

    fun initialise(context: Context) {
        preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException.
     */
    fun read(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun read(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun read(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    /**
     * apply makes the value visible to later reads at once and writes it to disk in the
     * background.
     */
    fun write(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun write(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun write(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * A null from getString also falls back to the default.
     */
    fun getValue(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun getValue(key: String, defaultValue: Long): Long = read(key, defaultValue)

    fun setValue(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun setValue(key: String, value: Long) = write(key, value)

    fun remove(key: String) = preferences.edit().remove(key).apply()
}

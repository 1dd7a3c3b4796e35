/*
 * Wraps the app's default SharedPreferences in typed getters and setters, one pair per value type.
 * Setters use apply, so a write is visible to readers at once and is saved to disk asynchronously.
 * Reading a key as a different type than the one stored throws ClassCastException.
 */
package components

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesWrapper @Inject constructor(@ApplicationContext context: Context) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getDouble(key: String, default: Double): Double = prefs.getString(key, default.toString())?.toDouble() ?: default

    fun setDouble(key: String, value: Double) = prefs.edit().putString(key, value.toString()).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    fun setString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}

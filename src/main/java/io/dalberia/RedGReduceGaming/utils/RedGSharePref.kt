/*
 * Exposes the settings as properties delegated to Pref. Pref keeps each one in the private
 * SharedPreferences file RedGSharePref under the property's own name, so renaming a property loses
 * its stored value. Reads give the declared default while the key is absent. Writes use apply,
 * which returns at once and writes to disk later. mobileCompany is read through mobileCompanyName
 * and changed only by setMobileCompanyName.
 */
package io.dalberia.RedGReduceGaming.utils

import android.content.Context
import android.content.SharedPreferences
import io.dalberia.RedGReduceGaming.RedGApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings and state, each stored under its property name.
 */
object RedGSharePref {

    /**
     * Fetched anew on each access, so it works only after RedGApplication.onCreate has set the
     * application instance.
     */
    private val prefs: SharedPreferences
        get() = RedGApplication.getAppContext().getSharedPreferences("RedGSharePref", Context.MODE_PRIVATE)

    private class Pref<T>(private val default: T) : ReadWriteProperty<Any, T> {
        // The cast is not checked here. A key stored with a different type from the property's,
        // such as an Int read by a Long property, fails with ClassCastException where the value is
        // used.
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            prefs.all[property.name] as T? ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val editor = prefs.edit()
            // Any type other than Boolean, Int, Long and Float is written as a String, and a
            // non-String value in that branch throws ClassCastException.
            when (value) {
                is Boolean -> editor.putBoolean(property.name, value)
                is Int -> editor.putInt(property.name, value)
                is Long -> editor.putLong(property.name, value)
                is Float -> editor.putFloat(property.name, value)
                else -> editor.putString(property.name, value as String)
            }
            editor.apply()
        }
    }

    var bindAdmin by Pref(false)
    var subStatus by Pref(false)
    @get:JvmName("isTermsApprove")
    var termsApprove by Pref(false)
    var newUser by Pref(true)
    var feedbackGiven by Pref(false)
    var freeAppCount by Pref(0)
    var fillDefaultGameApps by Pref(0)
    var defaultGamesCount by Pref(0)

    // 110 shows hours and minutes, 111 hours, minutes and seconds
    var timerFormat by Pref(111)
    var timerHeight by Pref(0)
    var timerWidth by Pref(0)
    var timeResizerScaleX by Pref(1f)
    var timeResizerScaleY by Pref(1f)
    var timeTranparanceAlpha by Pref(1f)

    // Limits in milliseconds; the requests wait while prevent-uninstall is on
    var setUsageHours by Pref(0L)
    var setUsageHoursWeekend by Pref(0L)
    var setUsageHoursRequest by Pref(0L)
    var setUsageHoursRequestWeekend by Pref(0L)
    var setUsageHoursDate by Pref("")

    // Deadlines in epoch milliseconds, 0 when no request waits
    var disableUninstallRequestStartTime by Pref(0L)
    var modifyTimeRequestStartTime by Pref(0L)

    private var mobileCompany by Pref("")
    val mobileCompanyName: String get() = mobileCompany

    fun setMobileCompanyName(name: String) {
        mobileCompany = name
    }
}

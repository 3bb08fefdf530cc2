/*
 * Keeps the app's shared helpers in one singleton. It rolls per-app usage rows over to each new
 * day and ends uninstall protection once its stored deadline is out of range. It also shows a
 * screen-blocking accessibility overlay, wraps analytics calls, formats dates and durations, looks
 * up packages and sets small view states. Usage rows and the stored rollover date both use the
 * dd/MM/yyyy text pattern, so getTodayDate, the rollover and getAppUsageStats must agree on it.
 * getAppUsageStats reads the first row for a package and date, so it depends on rows for that date
 * already existing, which the rollover creates.
 */
package app.overlay

import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.crashlytics.android.Crashlytics
import com.google.android.material.switchmaterial.SwitchMaterial

import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.RedGApplication
import io.dalberia.RedGReduceGaming.activities.MainActivity
import io.dalberia.RedGReduceGaming.database.AppDatabase
import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent
import io.dalberia.RedGReduceGaming.services.MyAccessibilityService
import io.dalberia.RedGReduceGaming.utils.MyDeviceAdminReceiver
import io.dalberia.RedGReduceGaming.utils.RedGSharePref

import app.accessibility.PreventUninstallFragment
import app.model.OpenAppTimeData

import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import androidx.room.RoomSQLiteQuery
import timber.log.Timber

object CommonUtils {

    /**
     * Guard read by showBlockWindow. It turns true only after the overlay view is added, so a
     * second call while the overlay is up returns at once instead of stacking another window.
     */
    var isBlockWindowShown = false

    /**
     * Plain mutable flag on the singleton: every caller in the process shares one value, with no
     * locking.
     */
    var isPermissionRequested = false

    var isScreenLocked = false

    /**
     * Filled on the first call to getPowerManagerPackages and kept for the life of the process.
     */
    private var powerManagerPackages = mutableListOf<String>()

    var isTimerOverlayShown = false

    /**
     * Runs two independent steps, each in its own try, so a failure in the first still lets the
     * second run; errors are only logged. The first step rolls usage over to a new day. The second
     * turns uninstall protection off once its stored deadline has passed or lies 24 hours or more
     * ahead.
     */
    fun updateUsageAndUninstallState() {

        Timber.d("==>>")

        // The stored date is parsed with the same dd/MM/yyyy pattern it is written with. compareTo
        // is positive only when today is strictly later, so repeated calls on the same day do
        // nothing. A malformed stored date throws here and lands in the outer catch, leaving all
        // rows untouched.
        try {
            // reset hours spent when a new day has started
            if (LocalDate.now()
                    .compareTo(DateTimeFormat.forPattern("dd/MM/yyyy").parseLocalDate(RedGSharePref.setUsageHoursDate)) > 0
            ) {
                Timber.d("appWiseSpentDaoAllItem1==>>" + AppDatabase.getInstance().appWiseSpentDao().all)

                // Rows flagged for deletion are removed before the copy, so they are not carried
                // into the new day.
                AppDatabase.getInstance().appWiseSpentDao().deleteByRequest(true)
                // Rows of the last rolled-over day act as templates: each yields a row for today
                // with the same package and daily limit but spent time reset to 0. Example: a row
                // with a 2 h limit and 90 min spent becomes a today row with the 2 h limit and 0
                // spent.
                val appWiseSpentList = AppDatabase.getInstance().appWiseSpentDao()
                    .getByDateLike(
                        RedGSharePref.setUsageHoursDate
                    )
                try {
                    for (i in appWiseSpentList) {
                        //Insert Todays Data
                        AppDatabase.getInstance().appWiseSpentDao().insert(
                            AppWiseSpent(
                                date = LocalDate.now().toString("dd/MM/yyyy"),
                                appTotalSpent = 0L,
                                appDailyLimit =
                                    i.appDailyLimit,
                                appPackageName =
                                    i.appPackageName,
                                deleteRequest = false
                            )
                        )
                    }
                    Timber.d(
                        "appWiseSpentDaoAllItem2==>>" + AppDatabase.getInstance()
                            .appWiseSpentDao().all.toString()
                    )
                    // The stored date moves forward only after every insert succeeded. If an
                    // insert throws, the date stays old and the next call repeats the rollover
                    // from the delete step.
                    RedGSharePref.setUsageHoursDate = LocalDate.now()
                        .toString("dd/MM/yyyy")

                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // The stored value is treated as a deadline in epoch milliseconds, with 0 meaning
        // protection is off.
        try {
            Timber.d("disableUninstallRequestStartTime==>>" + RedGSharePref.disableUninstallRequestStartTime)
            if (RedGSharePref.disableUninstallRequestStartTime != 0L) {
                Timber.d("now==>>" + DateTime.now().millis)
                Timber.d("disableUninstallRequestStartTime==>>" + RedGSharePref.disableUninstallRequestStartTime)

                Timber.d("disableUninstallRequestStartTimeIsBig==>>" + (RedGSharePref.disableUninstallRequestStartTime >= DateTime.now().millis))

                // A deadline still ahead is kept only while it is less than 24 hours away. A
                // deadline already passed takes the else branch and switches protection off at
                // once.
                if (RedGSharePref.disableUninstallRequestStartTime >= DateTime.now().millis) {
                    val now = DateTime.now().millis
                    val finish = RedGSharePref.disableUninstallRequestStartTime
                    // Interval needs its start not after its end, which the check above
                    // guarantees.
                    val duration = Interval(now, finish).toDuration()

                    // Integer division truncates, so 23 h 59 min counts as 23 and keeps protection
                    // on. Example: a deadline 29 hours from now gives 29, so protection is
                    // removed.
                    val hours = duration.millis / (1000 * 60 * 60)
                    if (hours >= 24) {
                        RedGSharePref.disableUninstallRequestStartTime = 0L
                        // Turning protection off keeps three things in step: the deadline is
                        // cleared, the device admin is removed so the app can be uninstalled
                        // again, and bindAdmin is set to false. An analytics event records it, and
                        // the else branch below does the same.
                        CommonUtils.removeDeviceAdmin()
                        CommonUtils.trackEvent(
                            PreventUninstallFragment::class.java.name,
                            "prevent_uninstall_off"
                        )
                        RedGSharePref.bindAdmin = false
                        Timber.d("bindAdmin7==>>" + RedGSharePref.bindAdmin)
                    }
                } else {
                    RedGSharePref.disableUninstallRequestStartTime = 0L
                    CommonUtils.removeDeviceAdmin()
                    CommonUtils.trackEvent(
                        PreventUninstallFragment::class.java.name,
                        "prevent_uninstall_off"
                    )
                    RedGSharePref.bindAdmin = false
                    Timber.d("bindAdmin8==>>" + RedGSharePref.bindAdmin)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Joins category and message with a dot into one event name. Example:
     * PreventUninstallFragment's class name plus "prevent_uninstall_off" gives
     * "app.accessibility.PreventUninstallFragment.prevent_uninstall_off", since Class.name is
     * fully qualified.
     */
    fun trackEvent(eventCategory: String, trackMessage: String) {
        val track = "${eventCategory}.$trackMessage"
        Amplitude.getInstance().logEvent(track)
    }

    /**
     * Uses set rather than setOnce, so each call overwrites the property's earlier value for this
     * user.
     */
    fun setUserProperty(propertyKey: String, propertyValue: String) {
        val identify = Identify()

        identify.set(propertyKey, propertyValue)

        // Send the Identify call to Amplitude
        Amplitude.getInstance().identify(identify)
    }


    /**
     * premium_date, holding today in dd/MM/yyyy, and premium_active are overwritten on every call.
     * Only the property named by the argument keeps its first value.
     */
    fun setPremiumUser(propertyName: String) {
        val identify = Identify()
        // Use setOnce to set a property the first time
        // subsequent calls using setOnce will have no effect

        identify.set("premium_date", LocalDate.now().toString("dd/MM/yyyy"))
        identify.set("premium_active", "yes")
        identify.setOnce(propertyName, "yes")

        // Send the Identify call to Amplitude
        Amplitude.getInstance().identify(identify)
    }

    /**
     * Adds a full-screen overlay over whatever is on screen and reports the show to analytics. The
     * callback is handed to both button listeners. TYPE_ACCESSIBILITY_OVERLAY windows are accepted
     * from an accessibility service's context, so the context passed in has to be such a service.
     */
    fun showBlockWindow(context: Context, callback: (Int, Int) -> Unit) {

        if (isBlockWindowShown) {
            return
        }

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()

        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
        params.format = PixelFormat.TRANSLUCENT
        // FLAG_NOT_FOCUSABLE keeps the overlay from taking key input focus. Its full-screen size
        // still makes it receive touches across the whole screen.
        params.flags =
            (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.windowAnimations = android.R.style.Animation_Toast

        val frameLayout = FrameLayout(context)

        val inflater = LayoutInflater.from(context)
        // Inflating with a non-null root attaches the layout to that root and returns the root.
        // blockerWindowView is therefore the FrameLayout itself, which is the view added to the
        // window manager and handed to the listeners.
        val blockerWindowView = inflater.inflate(R.layout.blocker_window, frameLayout)
        val blockerWindowBack =
            blockerWindowView.findViewById<View>(R.id.blocker_window_back) as Button


        val giveFeedBack = blockerWindowView.findViewById<View>(R.id.txtGiveFeedBack) as TextView
        setUnderlinedColoredText(
            giveFeedBack,
            context.getString(R.string.give_feedback),
            "LightBlue"
        )

        // Each button closes the window and clears the flag: feedback opens the form, back goes home.
        giveFeedBack.setOnClickListener(OverlayDismissClickListener(blockerWindowView, callback, windowManager))

        blockerWindowBack.setOnClickListener(
            HomeButtonClickListener(blockerWindowView, context, callback, windowManager)
        )

        // A view already in a window is not added twice, and the shown flag is set only when the
        // add actually happens.
        if (!blockerWindowView.isAttachedToWindow) {
            windowManager.addView(blockerWindowView, params)

            isBlockWindowShown = true
        }

        CommonUtils.trackEvent(CommonUtils::class.java.name, "blockWindowShow")
    }


    /**
     * The strings go into the markup unescaped, so any tags or entities in them are parsed as HTML
     * as well.
     */
    fun setBoldLabel(label: TextView, boldContent: String, normalText: String) {
        label.text =
            Html.fromHtml("<b>$boldContent</b> $normalText")
    }

    /**
     * Rebuilds the dot row from scratch on each call: dotsCount grey dots of 10x10 pixels with
     * 10-pixel margins, then recolors the one at position. Example: dotsCount 3 and position 1
     * gives grey, primary, grey. position must lie in 0 until dotsCount whenever dotsCount is
     * above 0.
     */
    fun setupPageIndicator(
        sliderDotspanel: LinearLayout,
        position: Int,
        dotsCount: Int,
        context: Context
    ) {
        val dots = arrayOfNulls<ImageView>(dotsCount)
        sliderDotspanel.removeAllViews()
        for (i in 0 until dotsCount) {
            dots[i] = ImageView(context)
            dots[i]?.setImageResource(R.drawable.shape_circle)
            dots[i]?.setColorFilter(
                ContextCompat.getColor(context, R.color.grey_20), PorterDuff.Mode.SRC_IN
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams(10, 10)
            )
            params.setMargins(10, 10, 10, 10)
            dots[i]?.layoutParams = params
            sliderDotspanel.addView(dots[i])
        }
        // With zero dots the array is empty and any index would be out of range, so the panel is
        // just left cleared.
        if (dotsCount != 0) {
            dots[position]?.setImageResource(R.drawable.shape_circle)
            dots[position]?.setColorFilter(
                ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Reformats a dd/MM/yyyy string as short weekday, two-digit day and short month name in the
     * default locale. A string in another pattern throws from parseLocalDate.
     */
    fun formatDayLabel(date: String): String {

        val fmt: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
        val dateTime: LocalDate = fmt.parseLocalDate(date)
        val str: String = DateTimeFormat.forPattern("E, dd MMM").print(dateTime)

        return str
    }


    /**
     * Detaches the listener before setting the state so the change does not fire it, then attaches
     * the given one, which may be null. A null checked value throws at the !!.
     */
    fun setSwitchCheckedSilently(
        switchMaterial: SwitchMaterial,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?,
        checked: Boolean?
    ) {
        switchMaterial.setOnCheckedChangeListener(null)
        switchMaterial.isChecked = checked!!
        switchMaterial.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Takes fractional hours as text. Example: "1.5" gives 90 minutes, 5400 seconds and 5,400,000
     * ms; the final toLong drops any fraction of a millisecond. Non-numeric text throws
     * NumberFormatException.
     */
    fun hoursToMillis(hours: String): Long {
        val hoursValue = hours.toDouble()
        val minutes = hoursValue * 60.0
        val seconds = minutes * 60.0
        return (seconds * 1000.0).toLong()
    }

    /**
     * Same conversion for minutes. Example: "2.5" gives 150 seconds and 150,000 ms.
     */
    fun minutesToMillis(minutes: String): Long {
        val minutesValue = minutes.toDouble()
        val seconds = minutesValue * 60.0
        return (seconds * 1000.0).toLong()
    }

    /**
     * Uses the application context, so it does not depend on the caller's context. Removal is
     * attempted only if this app's admin receiver is active, and any failure is printed and sent
     * to Crashlytics rather than thrown.
     */
    fun removeDeviceAdmin() {
        try {

            val compName = ComponentName(
                RedGApplication.getAppContext(),
                MyDeviceAdminReceiver::class.java
            )
            val dpm =
                RedGApplication.getAppContext().getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            if (dpm.isAdminActive(compName)) {
                dpm.removeActiveAdmin(compName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }


    // style 110: hours and minutes, style 100: hours only, otherwise hours, minutes and seconds
    fun formatDuration(millis: Long, style: Int): String {
        // Whole hours are taken first and their millis subtracted, then whole minutes, then whole
        // seconds; leftover millis are dropped. Example: 3,725,000 ms gives 1 h, leaving 125,000
        // for 2 m, leaving 5,000 for 5 s.
        var remaining = millis
        val h = (remaining / (1000 * 60 * 60)).toInt()
        remaining -= h * 3600.toLong() * 1000
        val m = remaining.toInt() / 60000
        remaining -= m * 60.toLong() * 1000
        val s = remaining.toInt() / 1000
        // Values under 10 get a leading zero, and larger values print in full, so 125 hours shows
        // as "125h". For 3,725,000 ms, style 110 gives "01h 02m ", style 100 gives "01h ", and any
        // other style gives "01h 02m 05s".
        val hDisplay: String = if (h < 10) "0$h" else "" + h
        val mDisplay: String = if (m < 10) "0$m" else "" + m
        val sDisplay: String = if (s < 10) "0$s" else "" + s
        return if (style == 110) {
            "" + hDisplay + "h " + mDisplay + "m "
        } else if (style == 100) {
            "" + hDisplay + "h "
        } else {
            "" + hDisplay + "h " + mDisplay + "m " + sDisplay + "s"
        }
    }

    /**
     * Falls back to this app's own launcher icon when the package is not installed, logging the
     * miss to Crashlytics.
     */
    fun getAppIcon(ApkTempPackageName: String, context: Context): Drawable? {
        var icon: Drawable? = null
        try {
            icon = context.packageManager.getApplicationIcon(ApkTempPackageName)
        } catch (e: PackageManager.NameNotFoundException) {
            Crashlytics.logException(e)
            e.printStackTrace()
            icon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
        }
        return icon
    }


    /**
     * Returns the package's label, or an empty string when the package is not installed; the miss
     * is logged, not thrown.
     */
    fun getAppName(ApkPackageName: String, context: Context): String {
        var appName = ""
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = context.packageManager.getApplicationInfo(ApkPackageName, 0)
            if (applicationInfo != null) {
                appName =
                    context.packageManager.getApplicationLabel(applicationInfo).toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
        return appName
    }

    /**
     * Joda's dayOfWeek uses ISO numbering, with 1 as Monday, so 6 and 7 are the weekend. A weekend
     * limit of 0 counts as unset and is replaced, and saved, with the weekday limit before being
     * returned.
     */
    fun getDailyUsageLimit(): Long {

        Timber.d("==>>" + DateTime.now().dayOfWeek)

        return if ((DateTime.now().dayOfWeek ==6 || DateTime.now().dayOfWeek ==7)) {
            // Saturday or Sunday so use weekend time
            if (RedGSharePref.setUsageHoursWeekend == 0L) {
                RedGSharePref.setUsageHoursWeekend = RedGSharePref.setUsageHours  //default value
            }
            RedGSharePref.setUsageHoursWeekend
        } else {
            RedGSharePref.setUsageHours
        }
    }

    /**
     * Treats a package as a game if any of three tests holds: category CATEGORY_GAME on API 26 and
     * later, the FLAG_IS_GAME bit, or a com.tencent name prefix. isExcludedPackage applies the
     * same three tests to a single package.
     */
    fun getGamePackages(context: Context): HashSet<String> {
        val gamePackages = HashSet<String>()
        val pm = context.packageManager
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        for (packageInfo in packages) {
            // Looks each package up again with flags 0, and the category and flag tests below read
            // this second result.
            val ai = pm.getApplicationInfo(packageInfo.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ai.category == ApplicationInfo.CATEGORY_GAME) {
                gamePackages.add(ai.packageName)
            } else if (ai.flags and ApplicationInfo.FLAG_IS_GAME == ApplicationInfo.FLAG_IS_GAME) {
                gamePackages.add(ai.packageName)
            } else if (packageInfo.packageName.startsWith("com.tencent")) {
                gamePackages.add(ai.packageName)
            }
        }

        return gamePackages
    }

    /**
     * Adds the names only on a call that finds the list empty. Every call returns the same backing
     * list object, exposed as a read-only List.
     */
    fun getPowerManagerPackages(): List<String> {

        if (powerManagerPackages.isEmpty()) {
            powerManagerPackages.add("com.android.settings")
            powerManagerPackages.add("com.android.systemui")

            powerManagerPackages.add("com.android.settingsaccessibility")
            powerManagerPackages.add("com.google.android.packageinstaller")
            powerManagerPackages.add("com.android.vending")

            powerManagerPackages.add("com.sec.android.app.controlpanel")
            powerManagerPackages.add("com.sec.android.app.taskmanager")
            powerManagerPackages.add("com.samsung.android.sm")
            powerManagerPackages.add("com.samsung.android.lool")
            powerManagerPackages.add("com.miui.securitycenter")
            powerManagerPackages.add("com.miui.powerkeeper")
            powerManagerPackages.add("com.miui.cleanmaster")

            powerManagerPackages.add("com.huawei.systemmanager")

            powerManagerPackages.add("com.lenovo.powerguard")
            powerManagerPackages.add("com.lenovo.powersetting")
            powerManagerPackages.add("com.lenovo.security")
            powerManagerPackages.add("com.mediatek.security")
            powerManagerPackages.add("com.meizu.safe")
            powerManagerPackages.add("com.meizu.battery")
            powerManagerPackages.add("com.samsung.android.sm_cn")
            powerManagerPackages.add("com.coloros.safecenter")
            powerManagerPackages.add("com.color.safecenter")
            powerManagerPackages.add("com.oppo.safe")
            powerManagerPackages.add("com.vivo.abe")
            powerManagerPackages.add("com.iqoo.secure")
            powerManagerPackages.add("com.vivo.permissionmanager")
            powerManagerPackages.add("com.yulong.android.security")
            powerManagerPackages.add("com.gionee.softmanager")
            powerManagerPackages.add("com.letv.android.letvsafe")
            powerManagerPackages.add("com.zte.heartyservice")
            powerManagerPackages.add("com.zte.powersavemode")

            powerManagerPackages.add("com.asus.mobilemanager")
            powerManagerPackages.add("com.oneplus.security")
            powerManagerPackages.add("com.asus.powersaver")

            powerManagerPackages.add("com.tencent.qqpimsecure")
            powerManagerPackages.add("com.dragon.android.pandaspace")
            powerManagerPackages.add("com.baidu.appsearch")
            powerManagerPackages.add("com.lbe.security")
            powerManagerPackages.add("com.kingroot.master")
            powerManagerPackages.add("com.ijinshan.kbatterydoctor")
            powerManagerPackages.add("com.cleanmaster.mguard_cn")
            powerManagerPackages.add("cn.com.opda.android.clearmaster")
            powerManagerPackages.add("com.qihoo.cleandroid_cn")
            powerManagerPackages.add("cn.opda.a.phonoalbumshoushou")
            powerManagerPackages.add("com.qihoo360.mobilesafe")
            powerManagerPackages.add("com.zhuoyi.security.lite")

            powerManagerPackages.add("com.android.purebackground")
            powerManagerPackages.add("com.aliyun.SecurityCenter")
            powerManagerPackages.add("com.zui.safecenter")
            powerManagerPackages.add("com.lenovo.safecenter")
            powerManagerPackages.add("com.samsung.memorymanager")
            powerManagerPackages.add("com.samsung.android.sm")
            powerManagerPackages.add("com.samsung.android.uds")
            powerManagerPackages.add("com.smartisanos.security")
            powerManagerPackages.add("com.tinno.customwhitelistapp")
            powerManagerPackages.add("com.miui.securitycore")
            powerManagerPackages.add("com.sonymobile.superstamina")
            powerManagerPackages.add("com.lenovo.apprestriction")
            powerManagerPackages.add("com.coloros.oppoguardelf")
            powerManagerPackages.add("com.htc.htcpowermanager")
            powerManagerPackages.add("com.lenovo.security.permissioncontrol")
        }
        return powerManagerPackages
    }

    /**
     * Uses the same dd/MM/yyyy pattern as stored usage rows and the rollover date, so its result
     * can be passed straight to the date-based queries.
     */
    fun getTodayDate(): String {

        return LocalDate.now().toString("dd/MM/yyyy")
    }

    /**
     * NEW_TASK lets a non-activity context start the activity. Together with CLEAR_TASK it drops
     * any activities already in that task, so MainActivity becomes its only entry.
     */
    fun openMainActivity(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /**
     * Returns true only when accessibility is switched on globally and this app's service is in
     * the enabled list. The expected entry is package, slash and fully qualified class name.
     * Entries in the setting are colon-separated and matched ignoring case. A missing
     * ACCESSIBILITY_ENABLED setting leaves the value at 0, so the result is false.
     */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val expectedComponentName = context.packageName + "/" + MyAccessibilityService::class.java.canonicalName
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
        val mStringColonSplitter: TextUtils.SimpleStringSplitter =
            TextUtils.SimpleStringSplitter(':')

        if (accessibilityEnabled == 1) {
            val settingValue: String? = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService: String = mStringColonSplitter.next()
                    if (accessibilityService.equals(expectedComponentName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isExcludedPackage(packageName: String, context: Context): Boolean {

        // A package that is not installed is judged by its name alone.
        val ai = try {
            context.packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return packageName.startsWith("com.tencent")
        }
        // These are the same three tests getGamePackages uses, so an installed package is excluded
        // exactly when getGamePackages would list it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ai.category == ApplicationInfo.CATEGORY_GAME) {
            return true

        } else if (ai.flags and ApplicationInfo.FLAG_IS_GAME == ApplicationInfo.FLAG_IS_GAME) {
            return true

        } else if (packageName.startsWith("com.tencent")) {
            return true

        }

        return false

    }

    /**
     * Tries the browser package named on the intent first. NEW_TASK is needed because the start
     * comes from the application context, not from an activity.
     */
    fun openInChrome(url: String) {
        val chrome_intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        chrome_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        chrome_intent.setPackage("com.android.chrome")
        try {
            RedGApplication.getAppContext().startActivity(chrome_intent)
        } catch (ex: ActivityNotFoundException) {
            // Chrome is not available, so open the link in any app that can handle it
            chrome_intent.setPackage(null)
            RedGApplication.getAppContext().startActivity(chrome_intent)
        }
    }

    /**
     * Returns the limit first and the spent time second in OpenAppTimeData. Subscribed users with
     * an app that has its own limit get that row's spent time and limit. An app whose limit is 0,
     * and any app of a user without a subscription, is measured against the global limit from
     * getDailyUsageLimit.
     */
    fun  getAppUsageStats(openAppPackageName:String, date:String):OpenAppTimeData{
        val appTotalSpentAllList =
                AppDatabase.getInstance().appWiseSpentDao().getByPackageAndDate(openAppPackageName, date)
        var totalSpentTime = 0L
        var totalLimitTime = 0L

            // Only the first row for the package and date is read.
            if (RedGSharePref.subStatus) {
                if (appTotalSpentAllList[0].appDailyLimit == 0L) {
                    totalSpentTime = 0L
                    // For an app without its own limit, spent time is the DAO's
                    // sumDailyLimitByDate value for the date. The raw query below adds the spent
                    // time of every app with limit 0 on that date.
                    totalSpentTime += AppDatabase.getInstance().appWiseSpentDao()
                            .sumDailyLimitByDate(date)

                    // time spent on the given date by apps that have no own daily limit
                    val extraQuery = RoomSQLiteQuery.acquire(
                            "SELECT SUM(app_total_spent) FROM social_x_app_wise_spent where date = ? AND app_daily_limit= 0",
                            1
                    )
                    // Binds the date to the single placeholder, matching the argument count of 1
                    // given to acquire.
                    extraQuery.bindString(1, date)
                    val cursor: Cursor = AppDatabase.getInstance().query(extraQuery, null)
                    // With no result row the sum falls back to 0. The cursor is closed and the
                    // pooled query released in finally, whether or not reading throws.
                    val extraSpent = try {
                        if (cursor.moveToFirst()) cursor.getLong(0) else 0L
                    } finally {
                        cursor.close()
                        extraQuery.release()
                    }
                    totalSpentTime += extraSpent
                    totalLimitTime = CommonUtils.getDailyUsageLimit()
                } else {
                    totalSpentTime = 0L
                    totalSpentTime += appTotalSpentAllList[0].appTotalSpent!!
                    totalLimitTime = appTotalSpentAllList[0].appDailyLimit!!
                }

            } else {
                // Without a subscription, spent time is the total across all apps on that date.
                totalSpentTime = 0L
                totalSpentTime =
                        AppDatabase.getInstance().appWiseSpentDao().sumTotalSpentByDate(date)
                totalLimitTime = CommonUtils.getDailyUsageLimit()
            }


        return OpenAppTimeData(totalLimitTime, totalSpentTime)
    }
    @Synchronized
    fun setRefreshingState(refresh 
    : Boolean, homeSwipeRefreshLayout: SwipeRefreshLayout) {
        if (!refresh) {
            homeSwipeRefreshLayout.isRefreshing = refresh
        } else {
            homeSwipeRefreshLayout.isRefreshing = refresh
        }
    }



    /**
     * Wraps the text in an underline tag and a blue font tag. The text is not escaped, so any
     * markup inside it is parsed.
     */
    fun setUnderlinedBlueText(textView: TextView, GivefeedBack: String) {

        textView.setText(
            Html.fromHtml("<u><font color='blue'>$GivefeedBack</font></u>"),
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Works like setUnderlinedBlueText but takes the color as an argument, such as the "LightBlue"
     * passed from showBlockWindow. The color string goes into the font tag's color attribute.
     */
    fun setUnderlinedColoredText(view: TextView, text: String, textColor:String) {
        view.setText(
            Html.fromHtml("<u><font color='$textColor'>$text</font></u>"),
            TextView.BufferType.SPANNABLE
        )
    }
}

/*
 * Enforces per-app daily time limits and, while the bindAdmin preference is on, keeps the user
 * away from screens that could disable or bypass the service. Each accessibility event first goes
 * through shouldBlockEvent, which inspects the event's package, class, text and source node tree
 * and may raise the full-screen block overlay. Otherwise onAccessibilityEvent reads today's usage
 * rows for the event's package, blocks the app once its total reaches the daily limit, and shows
 * or hides the timer overlay. Shared state lives in flags on CommonUtils, BlockOverlayManager and
 * OverlayTimer; isBlockWindowShown makes all event handling stop while the block overlay is up.
 * onServiceConnected sets the event types and registers the date change receiver that onUnbind
 * removes.
 */
package io.dalberia.RedGReduceGaming.services

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.crashlytics.android.Crashlytics

import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.RedGApplication
import io.dalberia.RedGReduceGaming.database.AppDatabase
import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent
import io.dalberia.RedGReduceGaming.utils.DateChangeReceiver
import io.dalberia.RedGReduceGaming.utils.RedGSharePref

import app.overlay.CommonUtils
import app.overlay.block.BlockOverlayManager
import app.overlay.block.ButtonCountdownTimer
import app.overlay.block.OpenPermissionClickListener
import app.overlay.block.OverlayTimer
import app.service.ServiceWrapper

import logging.debug.Logger

import unnamed.ActionClickListener

import org.joda.time.LocalDate

import java.util.Locale

class MyAccessibilityService : AccessibilityService() {
    /**
     * Package the timer overlay was last opened for; later hide calls pass it, so it must be set
     * before the overlay is shown.
     */
    var currentPackage = ""
    /**
     * Created once in onServiceConnected and registered there; onUnbind unregisters it.
     */
    var dateChangeReceiver: DateChangeReceiver? = null
    /**
     * Cached on first use and only read to list enabled keyboards.
     */
    var inputMethodManager: InputMethodManager? = null

    /**
     * Order matters: the block-window guard, then the protection checks, then the usage lookup. A
     * tracked package reaches the timer code only after both earlier stages let it through.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        Logger.log("onAccessibilityEvent: ==>>")
        try {
            // While the block overlay is up, every event is dropped. Nothing in this file clears
            // the flag.
            if (CommonUtils.isBlockWindowShown) {
                return
            }
            Logger.log("onAccessibilityEvent:event ==>>${event}")
            Logger.log("onAccessibilityEvent:source ==>>${event.source}")
            Logger.log("onAccessibilityEvent:package==>${event.packageName}")
            // Protection checks run before the package-name check, so they see events that the
            // usage logic would discard.
            if (shouldBlockEvent(event)) return
            // A window state change with no source node carries nothing for the later checks to
            // act on.
            if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.source == null) {
                return
            }
            val packageName = event.packageName
            if (packageName == null || packageName.isBlank()) {
                return
            }
            val eventPackageName = event.packageName.toString()
            val appWiseSpentDao = AppDatabase.getInstance().appWiseSpentDao()
            // Rows are keyed by a day/month/four-digit-year string, so a changed device clock
            // changes which row matches.
            val toDayDate = LocalDate.now().toString("dd/MM/yyyy")
            val appWiseSpents =
                appWiseSpentDao.getByPackageAndDate(eventPackageName, toDayDate) as ArrayList<AppWiseSpent>
            // An empty result means the package is not tracked today. That covers leaving a
            // tracked app for any other app, which is why the timer is hidden here.
            if (appWiseSpents.isEmpty()) {
                // Events from this app's own package never hide the timer.
                if (CommonUtils.isTimerOverlayShown && !eventPackageName.equals(this.packageName, ignoreCase = true)) {
                    if (inputMethodManager == null) {
                        inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    }
                    // Matching the package against the text of the enabled input-method list means
                    // a keyboard opening over a tracked app leaves the timer visible.
                    if (!inputMethodManager?.enabledInputMethodList.toString()
                            .contains(eventPackageName)
                    ) {
                        OverlayTimer.setOverlayVisible(
                            this, false, currentPackage
                        )
                    }
                }
                // Called both here and at the end of the normal path, but never on the paths that
                // block.
                CommonUtils.updateUsageAndUninstallState()
                return
            }
            // Only the first matching row is used, and the stats come from
            // CommonUtils.getTodayDate() rather than toDayDate.
            var appPackageName = appWiseSpents[0].appPackageName
            if (appPackageName == null)  throw NullPointerException()
            val stats = CommonUtils.getAppUsageStats(appPackageName, CommonUtils.getTodayDate())
            // The limit applies at equality: a total of 60 against a limit of 60 blocks, 59 does
            // not.
            if (stats.openAppTotalSpent >= stats.openAppDailyLimit) {
                // Backs out of the app at once, before the block window from CommonUtils goes up.
                performGlobalAction(GLOBAL_ACTION_BACK)
                // The two Int arguments of the callback are ignored; it only hides a showing
                // timer.
                CommonUtils.showBlockWindow(
                    this
                ) { _: Int, _: Int ->
                    if (CommonUtils.isTimerOverlayShown) {
                        OverlayTimer.setOverlayVisible(
                            this,
                            false,
                            currentPackage
                        )
                    }
                }
                return
            }
            // With bindAdmin on, manual time is refused, because a moved clock would select a
            // different date row and reset the daily total.
            if (RedGSharePref.bindAdmin
                && Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 0) == 0
            ) {
                showBlockWindow(getString(R.string.plz_turn_on_automatic_date_time_messgae))
                return
            }
            // OverlayTimer sets isTimerOverlayShown after addView and clears it after removeView, so
            // the overlay is added only when it is not showing yet. The hide calls above run only
            // while it shows.
            if (!CommonUtils.isTimerOverlayShown) {
                // Recorded before the overlay is shown, so a later hide refers to this package.
                currentPackage = eventPackageName
                OverlayTimer.setOverlayVisible(
                    this,
                    true,
                    eventPackageName
                )
            }
            CommonUtils.updateUsageAndUninstallState()
        } catch (e : Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Overrides the declared service configuration at runtime, then sets up the date receiver and
     * the timer callback.
     */
    override fun onServiceConnected() {
        Logger.log("onServiceConnected: ==>>")
        val accessibilityServiceClassName = MyAccessibilityService::class.java.name
        CommonUtils.trackEvent(accessibilityServiceClassName, "accessibilityServiceConnected")
        val info = serviceInfo
        // FLAG_REPORT_VIEW_IDS is what fills viewIdResourceName and lets
        // findAccessibilityNodeInfosByViewId match ids, and shouldBlockEvent depends on both.
        // FLAG_INCLUDE_NOT_IMPORTANT_VIEWS brings in nodes that would otherwise be filtered out.
        info.flags =
            (AccessibilityServiceInfo.DEFAULT
                    or AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS
                    or AccessibilityServiceInfo.FLAG_REQUEST_ENHANCED_WEB_ACCESSIBILITY
                    or AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS)
        // Only clicks, long clicks and window changes arrive; shouldBlockEvent tells these apart
        // by eventType.
        info.eventTypes =
            AccessibilityEvent.TYPE_VIEW_CLICKED or AccessibilityEvent.TYPE_VIEW_LONG_CLICKED or AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED or AccessibilityEvent.TYPE_WINDOWS_CHANGED
        // Events of one type are delivered at most every 50 ms.
        info.notificationTimeout = 50
        setServiceInfo(info)
        // The receiver is reused if the service connects again without the object being recreated.
        if (dateChangeReceiver == null) {
            dateChangeReceiver = DateChangeReceiver()
        }
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
            registerReceiver(dateChangeReceiver, intentFilter)
            // Set inside the same try, so if registration throws, the timer callback is not
            // installed either.
            OverlayTimer.overlayCallback = ServiceWrapper(this)
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
        // The flag is reset right after the main activity opens, so it fires once per lock.
        if (CommonUtils.isScreenLocked) {
            CommonUtils.openMainActivity(this)
            CommonUtils.isScreenLocked = false
        }
        super.onServiceConnected()
    }



    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException; the
     * catch covers a failed onServiceConnected.
     */
    override fun onUnbind(intent: Intent): Boolean {
        val accessibilityServiceClassName = MyAccessibilityService::class.java.name
        CommonUtils.trackEvent(accessibilityServiceClassName, "accessibilityServiceDisConnected")
        try {
            unregisterReceiver(dateChangeReceiver)
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
        return super.onUnbind(intent)
    }

    override fun onInterrupt() {
        // Only logs; no state is reset on interruption.
        Logger.log("onInterrupt: ==>>")
    }



    /**
     * Returns true only after the block window is shown, which makes the caller stop. Returns
     * false at once unless bindAdmin is set, and also on any exception.
     */
    fun shouldBlockEvent(event: AccessibilityEvent): Boolean {
        try {
            // When admin binding is off, none of the protection checks run.
            if (!RedGSharePref.bindAdmin) return false
            // Whether a source node exists; every node search below is guarded by it or sits
            // inside a branch that needs it.
            val source = event.source != null
            val eventPackageName = event.packageName.toString()
            val packageManager = RedGApplication.getAppContext().packageManager
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            // Resolving the HOME intent gives the default launcher, so events from that launcher
            // count as home screen events.
            val activity = packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
            val currentLauncherPackage = activity?.activityInfo?.packageName
            val isHomeScreen = (eventPackageName == currentLauncherPackage)
            val isViewLongClicked = event.eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
            val isViewClicked =
                event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED
            // Class and text are lowercased with a fixed English locale, so the comparisons do not
            // change with the device language.
            val isDialogEvent = (event.className != null
                    && event.className.toString().lowercase(Locale.ENGLISH)
                .contains("dialog"))
            val containsAppName =
                (event.text != null
                        && event.text.toString().lowercase(Locale.ENGLISH)
                    .contains(getString(R.string.app_name).lowercase(Locale.ENGLISH)))
            // The large settings branch below runs only for packages in this list and never for
            // the launcher, because it is an else-if.
            val isPowerManager =
                (CommonUtils.getPowerManagerPackages().contains(event.packageName.toString()))
            var isSamsung = RedGSharePref.mobileCompanyName.equals("samsung", ignoreCase = true)
            var isHuawei = RedGSharePref.mobileCompanyName.equals("huawei", ignoreCase = true)
            // On the home screen, a dialog or long-press that mentions the app name blocks, for
            // example an uninstall prompt from the launcher. Otherwise, if a permission request is
            // pending, only the BlockOverlayManager overlay is hidden and checking goes on.
            if (isHomeScreen) {
                when {
                    isDialogEvent && containsAppName -> {
                        showBlockWindow(null)
                        return true
                    }
                    (isViewLongClicked && containsAppName) -> {
                        showBlockWindow(null)
                        return true
                    }
                    CommonUtils.isPermissionRequested -> {
                        BlockOverlayManager.showOverlay(
                            this,
                            show = false,
                            canShow = true,
                            updatePosition = false
                        )
                    }
                }
            } else if (isPowerManager) {
                // The when takes the first matching branch, so the source-node scan runs only when
                // none of the click and dialog cases above it matched.
                when {
                    isViewClicked
                            && (containsAppName && event.packageName != "com.android.systemui") -> {
                        showBlockWindow(null)
                        return true
                    }
                    (isDialogEvent && containsAppName) -> {
                        showBlockWindow(null)
                        return true
                    }
                    ((isViewClicked || isViewLongClicked)
                            && event.packageName.toString() == "com.android.settings"
                            && (event.text != null
                            && (event.text.contains("google")
                            || event.text.contains("Google")
                            || event.text.contains("GOOGLE")))) -> {
                        showBlockWindow(null)
                        return true
                    }
                    source -> {
                        // Runs on releases below N, or when the first manufacturer flag is set.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || isSamsung) {
                            val nameNodeList =
                                event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/name")
                            if (nameNodeList != null && nameNodeList.isNotEmpty()) {
                                // A settings name node shows the BlockOverlayManager overlay
                                // instead of the block window and does not return, so the checks
                                // below still run.
                                BlockOverlayManager.showOverlay(this, true, true, false)
                            } else if (CommonUtils.isPermissionRequested) {
                                val adminName =
                                    event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/admin_name")
                                // Both this return and the one in the loop report true after
                                // hiding the overlay, without calling showBlockWindow. The caller
                                // stops either way.
                                if (adminName == null || adminName.size <= 0) {
                                    BlockOverlayManager.showOverlay(
                                        this,
                                        show = false,
                                        canShow = true,
                                        updatePosition = false
                                    )
                                    return true
                                } else {
                                    // Returns on the first admin_name node whose text lacks the
                                    // app name; if every node contains it, checking goes on.
                                    for (nodeInfo in adminName) {
                                        if (nodeInfo.text == null || !nodeInfo.text.toString()
                                                .contains(getString(R.string.app_name))
                                        ) {
                                            BlockOverlayManager.showOverlay(
                                                this,
                                                show = false,
                                                canShow = true,
                                                updatePosition = false
                                            )
                                            return true
                                        }
                                    }
                                }
                            }
                        }

                        // for appname
                        var name =
                            event.source.findAccessibilityNodeInfosByText(getString(R.string.app_name))
                        // Any node with the app name whose view id contains one of the listed
                        // fragments blocks, which covers admin, app-info, dialog and detail
                        // headings.
                        if (name != null && name.size > 0) {
                            for (nodeInfo in name) {
                                if (nodeInfo.viewIdResourceName != null) {
                                    val viewId = nodeInfo.viewIdResourceName
                                    when {
                                        viewId.contains("admin") -> {
                                            showBlockWindow(null)
                                            return true
                                        }
                                        viewId.contains("extended_title") -> {
                                            showBlockWindow(null)
                                            return true
                                        }
                                        viewId.contains("applabel_title") -> {
                                            showBlockWindow(null)
                                            return true
                                        }
                                        viewId.contains("header_title") -> {
                                            showBlockWindow(null)
                                            return true
                                        }
                                        viewId.contains("alertTitle") -> {
                                            showBlockWindow(null)
                                            return true
                                        }
                                        viewId.contains("detail_title") -> {
                                            showBlockWindow(null)
                                            return true
                                        }
                                    }
                                }
                                // Reassigning name does not change the list being looped over;
                                // these two whole-tree text searches run only when at least one
                                // app-name node was found.
                                name =
                                    event.source.findAccessibilityNodeInfosByText(getString(R.string.force_stop))
                                if (name != null && name.size > 0) {
                                    showBlockWindow(null)
                                    return true
                                }
                                name =
                                    event.source.findAccessibilityNodeInfosByText(
                                        getString(R.string.accessibility_service_description)
                                    )
                                if (name != null && name.size > 0) {
                                    showBlockWindow(null)
                                    return true
                                }
                            }
                        }
                        // Checks for the first manufacturer flag: a battery screen spinner, quoted
                        // system UI text, and clicks on two battery tile ids.
                        if (isSamsung) {
                            val nodeInfos =
                                event.source.findAccessibilityNodeInfosByViewId("com.samsung.android.lool:id/brightness_spinner")
                            if (nodeInfos != null && nodeInfos.size > 0) {
                                showBlockWindow(null)
                                return true
                            }
                            if (event.packageName.toString()
                                    .equals("com.android.systemui", ignoreCase = true)
                            ) {
                                val data =
                                    event.source.findAccessibilityNodeInfosByText("Samsung Max")
                                if (data != null && data.size > 0) {
                                    showBlockWindow(null)
                                    return true
                                }
                            }
                            if (isViewClicked) {
                                val tileMax =
                                    event.source.findAccessibilityNodeInfosByViewId("com.samsung.android.lool:id/tile_mid")
                                val tileUltra =
                                    event.source.findAccessibilityNodeInfosByViewId("com.samsung.android.lool:id/tile_max")
                                if ((tileMax != null && tileMax.size > 0) || (tileUltra != null && tileUltra.size > 0)) {
                                    showBlockWindow(null)
                                    return true
                                }
                            }
                        }
                        // The user-switch control blocks only when clicked or long-clicked; the
                        // checks below block when the node merely exists.
                        if (isViewClicked || isViewLongClicked) {
                            val multiUser =
                                event.source.findAccessibilityNodeInfosByViewId("com.android.systemui:id/multi_user_switch")
                            if (multiUser != null && multiUser.size > 0) {
                                showBlockWindow(null)
                                return true
                            }
                        }
                        val manageUser =
                            event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/manage_user")
                        if (manageUser != null && manageUser.size > 0) {
                            showBlockWindow(null)
                            return true
                        }
                        val resetSoftButton =
                            event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/reset_soft_button")
                        val resetNetwork =
                            event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/initiate_reset_network")
                        val resetAppPref =
                            event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/initiate_reset_settings")
                        // Any of the three reset actions blocks. The store account node is
                        // searched only when none of them is present.
                        if (resetSoftButton != null && resetSoftButton.size > 0 || resetNetwork != null && resetNetwork.size > 0 || resetAppPref != null && resetAppPref.size > 0) {
                            showBlockWindow(null)
                            return true
                        } else {
                            val accountName =
                                event.source.findAccessibilityNodeInfosByViewId("com.android.vending:id/my_account")
                            if (accountName != null && accountName.size > 0) {
                                showBlockWindow(null)
                                return true
                            }
                        }
                    }
                }
            }
            // These checks follow the when, so they also run for home screen and non-power-manager
            // events that did not return earlier.
            if (isSamsung) {
                if (event.packageName.toString()
                        .equals(
                            "com.samsung.android.uds",
                            ignoreCase = true
                        )
                ) {
                    showBlockWindow(null)
                    return true
                }
                if (event.className.toString()
                        .equals(
                            "com.samsung.android.sm.battery.ui.mode.ModeSelectFromTile",
                            ignoreCase = true
                        )
                ) {
                    //Battery Saving Setting
                    showBlockWindow(null)
                    return true
                }
            }
            // For the second manufacturer flag, the power manager activity blocks on class name
            // alone; the save-mode switch needs a source node.
            if (isHuawei) {
                if (event.className != null && event.className.toString()
                        .equals(
                            "com.huawei.systemmanager.power.ui.HwPowerManagerActivity",
                            ignoreCase = true
                        )
                ) {
                    showBlockWindow(null)
                    return true
                }
                if (source) {
                    val hwSaveModeNode =
                        event.source.findAccessibilityNodeInfosByViewId("com.huawei.systemmanager:id/super_save_mode_switch")
                    if (hwSaveModeNode != null && hwSaveModeNode.size > 0) {
                        showBlockWindow(null)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, not sent to Crashlytics, and the method falls through
            // to false.
            e.printStackTrace()
        }
        return false
    }


    /**
     * Always returns true; the callers here ignore the result.
     */
    fun showBlockWindow(message: String?): Boolean {
        // Four back presses at 1, 2, 3 and 4 seconds back out of the screen under the overlay.
        // They are queued on every call, even when the window is already shown.
        Handler().postDelayed({ performGlobalAction(GLOBAL_ACTION_BACK) }, 1000)
        Handler().postDelayed({ performGlobalAction(GLOBAL_ACTION_BACK) }, 2000)
        Handler().postDelayed({ performGlobalAction(GLOBAL_ACTION_BACK) }, 3000)
        Handler().postDelayed({ performGlobalAction(GLOBAL_ACTION_BACK) }, 4000)
        // The exit button and the settings link share this callback. It goes home and hides the
        // timer only when message is the automatic date/time text.
        val callback: () -> Unit = {
            performGlobalAction(GLOBAL_ACTION_HOME)
            if (message == getString(R.string.plz_turn_on_automatic_date_time_messgae)) {
                if (CommonUtils.isTimerOverlayShown) {
                    OverlayTimer.setOverlayVisible(
                        this,
                        false,
                        currentPackage
                    )
                }
            }
        }
        // The window manager and overlay view are cached on BlockOverlayManager and reused across
        // calls.
        var appWindowManager = BlockOverlayManager.appWindowManager
        if (appWindowManager == null) {
            appWindowManager =
                getSystemService(Context.WINDOW_SERVICE) as WindowManager
            BlockOverlayManager.appWindowManager = appWindowManager
        }
        val params = WindowManager.LayoutParams()
        val linearLayout = LinearLayout(this)
        //make the overlay inflated from a layout
        val layoutInflater = LayoutInflater.from(this)
        if (BlockOverlayManager.appOverlayView == null) {
            // Inflating with a non-null root attaches the layout to linearLayout and returns that
            // root, so the cached view is the LinearLayout. It is built once; each call rebinds
            // text, listeners and enabled state.
            BlockOverlayManager.appOverlayView = layoutInflater.inflate(
                R.layout.block_window_blank,
                linearLayout
            )
        }
        val txtGoTOSocialXSetting =
            BlockOverlayManager.appOverlayView!!.findViewById<TextView>(R.id.txtGoTOSocialXSetting)
        val buttonExitOnWindow = BlockOverlayManager.appOverlayView!!.findViewById<Button>(R.id.btnBack)
        val txtWindowMessage = BlockOverlayManager.appOverlayView!!.findViewById<TextView>(R.id.txtWindowMessage)
        // A null message, which every call from shouldBlockEvent passes, shows the default
        // settings-access text.
        if (message == null) {
            txtWindowMessage.text = getString(R.string.block_window_setting_access_message)
        } else {
            txtWindowMessage.text = message
        }
        buttonExitOnWindow.setOnClickListener(ActionClickListener(28, callback))
        CommonUtils.setUnderlinedBlueText(
            txtGoTOSocialXSetting,
            getString(R.string.goto_socailx_setting)
        )
        txtGoTOSocialXSetting.setOnClickListener(
            OpenPermissionClickListener(
                callback,
                this
            )
        )
        // Both controls start disabled with a grey look. Within this file, only the
        // ButtonCountdownTimer started below has both views and could change them again.
        txtGoTOSocialXSetting.isEnabled = false
        CommonUtils.setUnderlinedColoredText(
            txtGoTOSocialXSetting,
            getString(R.string.goto_socailx_setting),
            "DarkGray"
        )
        buttonExitOnWindow.isEnabled = false
        buttonExitOnWindow.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.grey_400)
        ButtonCountdownTimer(
            buttonExitOnWindow, txtGoTOSocialXSetting, this, 5000, 1000
        ).start()
        // An accessibility overlay window can be added by the service itself; MATCH_PARENT in both
        // directions covers the whole screen.
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY //Overlay
        params.format = PixelFormat.TRANSLUCENT
        // FLAG_NOT_FOCUSABLE keeps key focus away from the overlay, while touches on it still land
        // on its views.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // A null windowToken means the view is not attached, so it is never added twice. The flag
        // is set even when the view was already attached.
        if (!CommonUtils.isBlockWindowShown) {
            val overlayView = BlockOverlayManager.appOverlayView
            if (overlayView != null && overlayView.windowToken == null) {
                BlockOverlayManager.appWindowManager!!.addView(
                    BlockOverlayManager.appOverlayView,
                    params
                )
            }
            CommonUtils.isBlockWindowShown = true
        }
        return true
    }


}

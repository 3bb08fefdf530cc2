/*
 * Drives MyAccessibilityService under Robolectric with synthetic accessibility events and checks
 * what it shows and which global actions it performs. The tests cover the usage timer overlay with
 * its format and colours, the block window at the limit, and the guard that covers settings,
 * store, launcher and maker-specific screens while bindAdmin is on. Every test starts from a
 * frozen clock and a 10-minute daily limit. Helpers read the views held by the shadow window
 * manager and the actions recorded by the shadow service, and each event idles the main looper so
 * posted work has run before the assertions.
 */
package io.dalberia.RedGReduceGaming

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOWS_CHANGED
import android.widget.Button
import android.widget.TextView
import app.model.OpenAppTimeData
import app.overlay.CommonUtils
import app.overlay.block.BlockOverlayManager
import app.overlay.block.OverlayTimer
import app.service.ServiceWrapper
import io.dalberia.RedGReduceGaming.activities.IntroLimitPermissionActivity
import io.dalberia.RedGReduceGaming.services.MyAccessibilityService
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

class AccessibilityServiceTest : AppTest() {
    private lateinit var service: MyAccessibilityService
    private val wm get() = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * These three are getters, so each assertion reads the shadows' current window and action
     * lists rather than a copy taken earlier.
     */
    private val windows get() = Shadow.extract<ShadowWindowManagerImpl>(wm).views
    private val actions get() = shadowOf(service).globalActionsPerformed

    @Before
    fun startService() {
        // Robolectric marks added windows hidden unless told otherwise; a hidden Chronometer never ticks.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        // Freezing Joda time keeps today() and the weekday choice of limit the same on every run,
        // so the weekday limit set next is the one in force.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2024, 5, 15, 12, 0).millis) // a Wednesday
        RedGSharePref.setUsageHours = 600_000L // daily limit: 10 minutes
        RedGSharePref.setUsageHoursDate = today()
        service = Robolectric.setupService(MyAccessibilityService::class.java)
        // As onServiceConnected does; it can't run here (serviceInfo is null without a system connection).
        OverlayTimer.overlayCallback = ServiceWrapper(service)
    }

    @After
    fun markWindowsHiddenAgain() {
        // Clearing the property returns later test classes to Robolectric's default of hidden
        // windows.
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    private fun event(pkg: String, type: Int = TYPE_WINDOWS_CHANGED, cls: String? = null, text: String? = null) {
        // The event goes straight to onAccessibilityEvent, as the system would deliver it. Text is
        // added to the event's text list, which is where these tests put the labels the guard
        // reacts to.
        service.onAccessibilityEvent(AccessibilityEvent(type).apply {
            packageName = pkg
            className = cls
            text?.let { this.text.add(it) }
        })
        // Idling runs what the service posted to the main looper, so any overlay it adds is in the
        // window list before the caller asserts.
        idle()
    }

    /** Whether the guard puts up its block window for this event. */
    private fun guards(pkg: String, type: Int = TYPE_WINDOWS_CHANGED, cls: String? = null, text: String? = null): Boolean {
        // Clearing the flag first makes the result depend on this one event only, not on a block
        // window left by an earlier call.
        CommonUtils.isBlockWindowShown = false
        event(pkg, type, cls, text)
        return CommonUtils.isBlockWindowShown
    }

    /**
     * Moves the main looper's clock forward and runs the tasks due in that span, such as timer
     * ticks and countdowns; the frozen Joda clock does not move.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * singleOrNull gives null both when no window and when more than one window holds
     * blocker_window_back. That view tells the limit block window apart from the timer and guard
     * overlays.
     */
    private fun limitBlockWindow() = windows.singleOrNull { it.findViewById<View>(R.id.blocker_window_back) != null }

    /**
     * The timer's colour state is read from its container's background tint, so a colour change
     * shows up here and not in the text.
     */
    private fun timerColour() = OverlayTimer.overlayView!!.findViewById<View>(R.id.llContainer)!!.backgroundTintList!!.defaultColor

    private fun assertStarted(action: String, category: String?, data: String?) {
        // nextStartedActivity removes the intent it returns, so consecutive calls check launches
        // in order. A null category skips that check, while a null data requires the intent to
        // carry no data.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(action, intent.action)
        category?.let { assertTrue(intent.hasCategory(it)) }
        assertEquals(data, intent.dataString)
    }

    /** The device-admin button overlay, as the guard shows it on a settings page it finds by view id. */
    private fun showAdminButton() {
        BlockOverlayManager.showOverlay(service, show = true, canShow = true, updatePosition = false)
        // Idling lets the window that showOverlay adds reach the list before the caller looks.
        idle()
    }

    private fun addLauncher(pkg: String) {
        val home = ComponentName(pkg, "$pkg.Home")
        shadowOf(app.packageManager).addActivityIfNotPresent(home)
        // MAIN with HOME and DEFAULT makes the package resolve as a home app, which the tests need
        // for events that must count as coming from the launcher.
        shadowOf(app.packageManager).addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            addCategory(Intent.CATEGORY_DEFAULT)
        })
    }

    @Test
    fun trackedAppShowsTheTimerAndLeavingItAddsTheShownTime() {
        RedGSharePref.timerFormat = 111
        // 60 000 ms already spent makes the timer start at one minute, shown as 00h 01m 00s under
        // format 111.
        track("com.game", spent = 60_000)
        event("com.game")
        val timer = OverlayTimer.overlayView!!
        assertEquals(listOf<View>(timer), windows)
        assertEquals("00h 01m 00s", OverlayTimer.timerView!!.text.toString())
        event(app.packageName) // this app's own events keep the timer
        assertTrue(timer.isAttachedToWindow)
        OverlayTimer.attachTime = System.currentTimeMillis() - 90_000 // shown for 90 s
        event("com.other")
        assertEquals(emptyList<View>(), windows)
        // Leaving adds the time the timer was up to the stored total: 60 000 + 90 000 = 150 000
        // ms, with a second of slack for the time the test itself takes.
        val spent = dao.getByPackageAndDate("com.game", today())[0].appTotalSpent!!
        assertTrue("spent $spent", spent in 150_000L..151_000L)
    }

    @Test
    fun atTheLimitTheServiceGoesBackAndBlocks() {
        // Spent equals the 600 000 ms daily limit set in startService, so the very first visit is
        // already at the limit.
        track("com.game", spent = 600_000)
        event("com.game")
        assertEquals(listOf(GLOBAL_ACTION_BACK), actions)
        assertNotNull(limitBlockWindow())
        assertNull(OverlayTimer.overlayView)
        event("com.game") // dropped while the block window is up
        // The repeat event neither adds a second window nor presses back again, so both counts
        // stay at one.
        assertEquals(1, windows.size)
        assertEquals(1, actions.size)
    }

    @Test
    fun timerShowsTheChosenFormatTurnsYellowThenRedAndBlocksAtTheLimit() {
        RedGSharePref.timerFormat = 110
        // A 100 000 ms limit with 40 000 ms spent. The advances below move the total to 70, 95 and
        // then 101 seconds, crossing the limit only on the last.
        RedGSharePref.setUsageHours = 100_000L
        track("com.game", spent = 40_000) // 40 % of the limit
        event("com.game")
        // Format 110 drops the seconds and keeps the trailing space, so 40 s reads 00h 00m.
        assertEquals("00h 00m ", OverlayTimer.timerView!!.text.toString())
        assertEquals(app.getColor(R.color.green_900), timerColour())
        advance(30) // 70 %
        assertEquals(app.getColor(R.color.yellow_900), timerColour())
        advance(25) // 95 %
        assertEquals(app.getColor(R.color.red_800), timerColour())
        assertNull(limitBlockWindow())
        advance(6) // past the limit
        assertNotNull(limitBlockWindow())
        assertTrue(GLOBAL_ACTION_BACK in actions)
        // At 101 s the hours-and-minutes display has rolled over to one minute.
        assertEquals("00h 01m ", OverlayTimer.timerView!!.text.toString())
        limitBlockWindow()!!.findViewById<View>(R.id.blocker_window_back)!!.performClick()
        assertEquals(emptyList<View>(), windows) // the timer went with the block window
    }

    @Test
    fun timerFeedbackLinkOpensTheFormAndTheTimerCanBeDragged() {
        // Tracking the package with no spent or limit arguments still makes com.game a tracked
        // app, which is enough for the timer to appear.
        track("com.game")
        event("com.game")
        val timer = OverlayTimer.overlayView!!
        timer.findViewById<View>(R.id.imgFeedBack)!!.performClick()
        assertStarted(Intent.ACTION_VIEW, null, "https://feedback.example/form")
        // A MOVE at (400, 600) with no DOWN before it. The window lands at (250, 500), which is
        // the touch point less 150 on x and 100 on y.
        timer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400f, 600f, 0))
        val params = timer.layoutParams as WindowManager.LayoutParams
        assertEquals(250 to 500, params.x to params.y) // the finger's place less the fixed offsets
    }

    @Test
    fun usageIsMeasuredAgainstTheDailyLimitOrTheAppsOwnLimit() {
        // Today has 100 000 + 200 000 + 50 000 ms over three apps, and only com.c has its own
        // limit. The 900 000 ms for com.a is dated yesterday, in the dd/MM/yyyy form the rows use,
        // and must not count.
        RedGSharePref.setUsageHours = 1_000_000L
        track("com.a", spent = 100_000)
        track("com.b", spent = 200_000)
        track("com.c", limit = 500_000, spent = 50_000)
        track("com.a", spent = 900_000, date = LocalDate.now().minusDays(1).toString("dd/MM/yyyy"))
        // Non-subscriber: all apps' time today against the daily limit.
        assertEquals(OpenAppTimeData(1_000_000, 350_000), CommonUtils.getAppUsageStats("com.c", today()))
        RedGSharePref.subStatus = true
        // Subscriber, app with its own limit: that app alone.
        assertEquals(OpenAppTimeData(500_000, 50_000), CommonUtils.getAppUsageStats("com.c", today()))
        // Subscriber, limit 0: today's limits plus the no-limit apps' time, against the daily limit.
        assertEquals(OpenAppTimeData(1_000_000, 800_000), CommonUtils.getAppUsageStats("com.a", today()))
    }

    @Test
    fun guardBlocksSettingsAboutThisAppCountsDownThenGoesHome() {
        RedGSharePref.bindAdmin = true
        // A click in system settings on the force-stop entry naming this app is enough to raise
        // the block window.
        event("com.android.settings", TYPE_VIEW_CLICKED, text = "Force stop Game Time Limit")
        val block = BlockOverlayManager.appOverlayView!!
        assertEquals(listOf(block), windows)
        assertEquals(app.getString(R.string.block_window_setting_access_message),
            block.findViewById<TextView>(R.id.txtWindowMessage)!!.text.toString())
        val back = block.findViewById<Button>(R.id.btnBack)!!
        assertFalse(back.isEnabled)
        // The back button starts disabled and counts down from 4. Five seconds of looper time
        // finish the countdown and restore its label.
        assertEquals("4", back.text.toString()) // seconds left
        advance(5)
        assertTrue(back.isEnabled)
        assertEquals(app.getString(R.string.blocker_go_back_button), back.text.toString())
        back.performClick()
        // The press gives four backs and then home, removes the window and clears
        // isBlockWindowShown.
        assertEquals(listOf(1, 1, 1, 1).map { GLOBAL_ACTION_BACK } + GLOBAL_ACTION_HOME, actions)
        assertEquals(emptyList<View>(), windows)
        assertFalse(CommonUtils.isBlockWindowShown)
    }

    @Test
    fun guardScreens() {
        RedGSharePref.bindAdmin = true
        addLauncher("com.example.launcher")
        // On a home app, an AlertDialog asking to uninstall this app and a long-click on this
        // app's label are both guarded; a long-click on another label is not.
        assertTrue(guards("com.example.launcher", cls = "android.app.AlertDialog", text = "Uninstall Game Time Limit?"))
        assertTrue(guards("com.example.launcher", TYPE_VIEW_LONG_CLICKED, text = "Game Time Limit"))
        assertFalse(guards("com.example.launcher", TYPE_VIEW_LONG_CLICKED, text = "Chess"))
        assertFalse(guards("com.android.settings", TYPE_VIEW_CLICKED, text = "Chess"))
        assertTrue(guards("com.android.settings", TYPE_VIEW_CLICKED, text = "Google")) // the account entry
        // The maker-specific screens are guarded only once the stored maker name matches, which
        // setMobileCompanyName changes between these checks.
        assertFalse(guards("com.samsung.android.uds")) // only on a Samsung
        RedGSharePref.setMobileCompanyName("samsung")
        assertTrue(guards("com.samsung.android.uds"))
        assertTrue(guards("com.android.systemui", cls = "com.samsung.android.sm.battery.ui.mode.ModeSelectFromTile"))
        RedGSharePref.setMobileCompanyName("huawei")
        assertTrue(guards("com.huawei.systemmanager", cls = "com.huawei.systemmanager.power.ui.HwPowerManagerActivity"))
        track("com.game")
        // With automatic time off, even a tracked app's screen is covered by the message asking to
        // turn it on. Turning AUTO_TIME back on lifts it for the same app.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        assertTrue(guards("com.game"))
        assertEquals(app.getString(R.string.plz_turn_on_automatic_date_time_messgae),
            BlockOverlayManager.appOverlayView!!.findViewById<TextView>(R.id.txtWindowMessage)!!.text.toString())
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        assertFalse(guards("com.game"))
        RedGSharePref.bindAdmin = false
        // With bindAdmin off, even this app's label in settings is not guarded.
        assertFalse(guards("com.android.settings", TYPE_VIEW_CLICKED, text = "Game Time Limit"))
    }

    @Test
    fun guardBlocksTheStorePageThatNamesThisApp() {
        RedGSharePref.bindAdmin = true
        // A click in the platform's store app on a view naming this app is guarded like the
        // settings pages.
        assertTrue(guards("com.android.vending", TYPE_VIEW_CLICKED, text = "Game Time Limit"))
    }

    @Test
    fun guardSettingsLinkOpensTheIntroAndClearsBothOverlays() {
        RedGSharePref.bindAdmin = true
        showAdminButton()
        event("com.android.settings", TYPE_VIEW_CLICKED, text = "Game Time Limit")
        // The device-admin button shown first plus the guard's block window make two windows.
        assertEquals(2, windows.size)
        advance(5)
        BlockOverlayManager.appOverlayView!!.findViewById<View>(R.id.txtGoTOSocialXSetting)!!.performClick()
        // The link starts the intro activity and goes home. Both overlays are removed and both
        // flags cleared.
        assertEquals(IntroLimitPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(GLOBAL_ACTION_HOME, actions.last())
        assertEquals(emptyList<View>(), windows)
        assertFalse(CommonUtils.isBlockWindowShown || CommonUtils.isPermissionRequested)
    }

    @Test
    fun deviceAdminButtonGoesHomeAndLeavesWithTheUser() {
        RedGSharePref.bindAdmin = true
        addLauncher("com.example.launcher")
        showAdminButton()
        val button = BlockOverlayManager.blockOverlayView!!
        assertEquals(listOf(button), windows)
        // Showing the button sets isPermissionRequested. Pressing its back button starts a home
        // intent, removes the button and clears the flag.
        assertTrue(CommonUtils.isPermissionRequested)
        button.findViewById<View>(R.id.btnBack)!!.performClick()
        assertStarted(Intent.ACTION_MAIN, Intent.CATEGORY_HOME, null)
        assertEquals(emptyList<View>(), windows)
        assertFalse(CommonUtils.isPermissionRequested)
        // Second path: a window change from the home app removes the button and clears the flag
        // without any press.
        showAdminButton()
        event("com.example.launcher") // the user went home
        assertEquals(emptyList<View>(), windows)
        assertFalse(CommonUtils.isPermissionRequested)
    }

    @Test
    fun limitBlockWindowBackGoesHomeAndFeedbackOpensTheFormBothClosingIt() {
        RedGSharePref.subStatus = true // own limits: the first game is under its limit, the second at it
        track("com.game", limit = 600_000)
        track("com.game2", limit = 60_000, spent = 60_000)
        event("com.game")
        event("com.game2")
        // The timer for com.game plus the block window for com.game2.
        assertEquals(2, windows.size)
        limitBlockWindow()!!.findViewById<View>(R.id.blocker_window_back)!!.performClick()
        assertStarted(Intent.ACTION_MAIN, Intent.CATEGORY_HOME, null)
        assertEquals(emptyList<View>(), windows) // block window gone, and its callback hid the timer
        // The same package raises the block window again. Its feedback link also starts the form
        // and removes every window.
        event("com.game2") // blocked again on the next visit
        limitBlockWindow()!!.findViewById<View>(R.id.txtGiveFeedBack)!!.performClick()
        assertStarted(Intent.ACTION_VIEW, null, "https://feedback.example/form")
        assertEquals(emptyList<View>(), windows)
        assertFalse(CommonUtils.isBlockWindowShown)
    }
}

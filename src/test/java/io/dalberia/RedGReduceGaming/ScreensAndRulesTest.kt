/*
 * Drives MainActivity through its preference, premium and settings tabs by clicks, seek bars and
 * dialog buttons. It checks the results in RedGSharePref, toasts, started intents, Amplitude
 * records and DevicePolicyManager admin state. Tests that depend on the day or on 24-hour waits
 * fix the Joda clock, then move it forward and reopen a tab to see the deferred change applied.
 * Other tests call CommonUtils rules, the chart helpers and the lazy implementations directly. One
 * test binds MyAccessibilityService through a proxied framework connection so that it handles the
 * date-change broadcast.
 */
package io.dalberia.RedGReduceGaming

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import app.lazy.ConcurrentLazyImpl
import app.lazy.Failure
import app.lazy.Result
import app.lazy.SynchronizedLazyImpl
import app.lazy.UnsafeLazyImpl
import app.overlay.CommonUtils
import app.overlay.chart.DurationValueFormatter
import app.overlay.chart.MultiLineAxisRenderer
import com.amplitude.api.Amplitude
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler
import io.dalberia.RedGReduceGaming.activities.MainActivity
import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent
import io.dalberia.RedGReduceGaming.services.MyAccessibilityService
import io.dalberia.RedGReduceGaming.utils.MyDeviceAdminReceiver
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.time.Duration

class ScreensAndRulesTest : AppTest() {

    /**
     * One hour in milliseconds, the unit the stored limits and deadlines use.
     */
    private val hour = 3_600_000L
    /**
     * Being a weekday, this time makes getDailyUsageLimit pick the weekday limit.
     */
    private val now = DateTime(2024, 6, 12, 10, 0).millis // a Wednesday
    /**
     * A getter, because app comes from the current test's RuntimeEnvironment.
     */
    private val admin get() = ComponentName(app, MyDeviceAdminReceiver::class.java)
    private val dpm get() = app.getSystemService(DevicePolicyManager::class.java)

    /**
     * Sets the four stored flags of a user past the first run; subscriber controls subStatus,
     * which the premium-gated cards check.
     */
    private fun returningUser(subscriber: Boolean = false) {
        RedGSharePref.termsApprove = true
        RedGSharePref.newUser = false
        RedGSharePref.feedbackGiven = true
        RedGSharePref.subStatus = subscriber
    }

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Idles after the click so the tab's pending UI work has run; apply returns the activity so
     * tab calls can be chained.
     */
    private fun MainActivity.tab(id: Int) = apply { click(id); idle() }
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.visibility(id: Int) = findViewById<View>(id).visibility
    private fun MainActivity.switch() = findViewById<Switch>(R.id.swPreventUninstall)
    /**
     * Always acts on the latest shown dialog. Setting progress in code calls the seek bar's
     * listener with fromUser false, and the tests rely on that call to store values.
     */
    private fun seek(id: Int, progress: Int) { ShadowDialog.getLatestDialog().findViewById<SeekBar>(id).progress = progress }
    private fun clickYes() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }
    /**
     * Advances the paused main looper's clock, running delayed tasks that fall within the
     * duration.
     */
    private fun idleFor(d: Duration) = shadowOf(Looper.getMainLooper()).idleFor(d)

    /**
     * A hidden framework class, looked up by name; its static addConnection and removeConnection
     * methods keep connections by integer id.
     */
    private val connectionClient = Class.forName("android.view.accessibility.AccessibilityInteractionClient")
    /**
     * Any id works as long as the service's mConnectionId and the registration below use the same
     * one.
     */
    private val connectionId = 4242

    /** As the system binds it: a connection answering getServiceInfo (none under Robolectric), then onServiceConnected. */
    private fun connect(service: MyAccessibilityService) {
        val type = Class.forName("android.accessibilityservice.IAccessibilityServiceConnection")
        val info = AccessibilityServiceInfo()
        // The proxy answers only getServiceInfo, with an empty info; every other call returns
        // null.
        val connection = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> if (m.name == "getServiceInfo") info else null }
        // The service looks its connection up by this id, so the id must be set before
        // onServiceConnected runs.
        AccessibilityService::class.java.getDeclaredField("mConnectionId").apply { isAccessible = true }.setInt(service, connectionId)
        connectionClient.getMethod("addConnection", Int::class.java, type, Boolean::class.java).invoke(null, connectionId, connection, false)
        // Invoked by reflection because onServiceConnected is protected.
        MyAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
    }

    /**
     * Runs after every test, including those that never connected, so no registered connection
     * outlives the test.
     */
    @After
    fun dropConnection() {
        connectionClient.getMethod("removeConnection", Int::class.java).invoke(null, connectionId)
    }

    // Job 8: preferences

    @Test
    fun dailyGoalDialogStoresWeekdayAndWeekendLimitsShownOnTheCard() {
        returningUser()
        val main = main().tab(R.id.navPreference)
        main.click(R.id.cardSetDailyGoal)
        seek(R.id.seekBarIndicatorWeekDay, 2) // "2H"
        seek(R.id.seekBarIndicatorWeekEnd, 3) // "3H"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imgClose).performClick()
        // Closing the dialog has stored both limits in milliseconds: 2 × 3,600,000 and 3 ×
        // 3,600,000.
        assertEquals(2 * hour, RedGSharePref.setUsageHours)
        assertEquals(3 * hour, RedGSharePref.setUsageHoursWeekend)

        main.tab(R.id.navPreference)
        // Reopening the tab re-reads the stored limits; the text has the same shape as
        // formatDuration style 110, trailing space included.
        assertEquals("02h 00m ", main.text(R.id.txtSatedGoal))
        assertEquals("03h 00m ", main.text(R.id.txtSatedGoalWeekEnd))
    }

    @Test
    fun timerCardsStoreTheChoiceAndPremiumOnesNeedASubscription() {
        returningUser(subscriber = false)
        val main = main().tab(R.id.navPreference)
        assertEquals("HH:MM:SS", main.text(R.id.txtSelectedTimerFormat)) // default 111
        main.click(R.id.cardTimeFormat)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rbHHMM).performClick()
        // Choosing HH:MM stores code 110, which the card then shows as "HH:MM".
        assertEquals(110, RedGSharePref.timerFormat)
        main.tab(R.id.navPreference)
        assertEquals("HH:MM", main.text(R.id.txtSelectedTimerFormat))
        main.click(R.id.cardTimerResize)
        seek(R.id.seekBarResizeTimer, 60)
        // Both scale axes get the same value from the single resize bar; progress 60 gives 1.2.
        assertEquals(1.2f, RedGSharePref.timeResizerScaleX, 0.001f)
        assertEquals(1.2f, RedGSharePref.timeResizerScaleY, 0.001f)

        main.click(R.id.cardTimerTransparency)
        // Without a subscription the transparency card only shows a toast, and the
        // prevent-uninstall switch stays unchecked when tapped.
        assertEquals("This is a premium feature.", latestToast())
        main.switch().performClick()
        assertFalse(main.switch().isChecked)
        // The card checks subStatus on each tap, so the change applies without reopening the tab.
        RedGSharePref.subStatus = true
        main.click(R.id.cardTimerTransparency)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        main.switch().performClick() // prevent uninstall on: asks for device admin
        clickYes()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, started.action)
        // Uses the typed getParcelableExtra overload to read the admin component the request
        // names.
        assertEquals(admin, started.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName::class.java))
        assertFalse(RedGSharePref.bindAdmin) // on only once admin is granted
    }

    @Test
    fun closingAPreferenceDialogRefreshesTheCardsWhileTheTabIsOpen() {
        returningUser()
        val main = main().tab(R.id.navPreference)
        main.click(R.id.cardSetDailyGoal)
        seek(R.id.seekBarIndicatorWeekDay, 2) // "2H"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imgClose).performClick()
        // The idle lets the card refresh that closing the dialog triggers run while the tab is
        // still shown.
        idle()
        assertEquals("02h 00m ", main.text(R.id.txtSatedGoal))
        main.click(R.id.cardTimeFormat)
        // The tab switch runs while the time-format dialog is open.
        main.tab(R.id.navAppList) // leaving the tab closes the dialog without touching the gone cards
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun grantedDeviceAdminTurnsPreventUninstallOnAndKeepsIt() {
        returningUser(subscriber = true)
        val main = main().tab(R.id.navPreference)
        main.switch().performClick()
        clickYes()
        // Marks the admin active before the result arrives, the order in which the system reports
        // a grant.
        shadowOf(dpm).setActiveAdmin(admin) // Android grants it and answers RESULT_OK
        // Replays onActivityResult for the admin request that the switch started.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(RedGSharePref.bindAdmin)
        // A round trip through another tab rebuilds the preference screen, and the switch is
        // checked from the stored bindAdmin.
        assertTrue(main.tab(R.id.navAppList).tab(R.id.navPreference).switch().isChecked)
        assertTrue(dpm.isAdminActive(admin))
    }

    @Test
    fun turningPreventUninstallOffWaits24HoursThenRemovesDeviceAdmin() {
        DateTimeUtils.setCurrentMillisFixed(now)
        returningUser(subscriber = true)
        RedGSharePref.bindAdmin = true
        shadowOf(dpm).setActiveAdmin(admin)
        val main = main().tab(R.id.navPreference)
        main.switch().performClick()
        clickYes()
        // Turning the switch off does not remove the admin at once; it stores a deadline 24 hours
        // ahead, 12 June 10:00 plus 86,400,000 ms.
        assertEquals(now + 24 * hour, RedGSharePref.disableUninstallRequestStartTime)
        // The switch stays disabled while the request waits.
        assertFalse(main.switch().isEnabled)
        // Lets delayed main-looper work update the countdown message before it is read.
        idleFor(Duration.ofSeconds(1))
        assertTrue(main.text(R.id.txtPreventUninstallMessage).startsWith("Can be turned off in 23h 59m"))

        // Moves the clock one second past the deadline; reopening the tab is what applies the
        // removal.
        DateTimeUtils.setCurrentMillisFixed(now + 24 * hour + 1_000) // a day later the app is opened again
        main.tab(R.id.navAppList).tab(R.id.navPreference)
        assertFalse(RedGSharePref.bindAdmin)
        // The admin is removed from DevicePolicyManager, not only from the stored flag.
        assertFalse(dpm.isAdminActive(admin))
        assertTrue(main.switch().isEnabled)
        assertFalse(main.switch().isChecked)
    }

    @Test
    fun withPreventUninstallOnAGoalChangeWaitsAsARequestThenApplies() {
        DateTimeUtils.setCurrentMillisFixed(now)
        returningUser(subscriber = true)
        RedGSharePref.bindAdmin = true
        RedGSharePref.setUsageHours = hour
        shadowOf(dpm).setActiveAdmin(admin)
        val main = main().tab(R.id.navPreference)
        main.click(R.id.cardSetDailyGoal)
        seek(R.id.seekBarIndicatorWeekDay, 3) // "3H"
        // While bindAdmin is true, the new weekday limit goes into setUsageHoursRequest and the
        // applied limit keeps its old value of one hour.
        assertEquals(hour, RedGSharePref.setUsageHours)
        assertEquals(3 * hour, RedGSharePref.setUsageHoursRequest)
        assertEquals(now + 24 * hour, RedGSharePref.modifyTimeRequestStartTime)

        main.tab(R.id.navPreference)
        idleFor(Duration.ofSeconds(1))
        // The pending change shows a countdown message that the delayed looper work fills in.
        assertTrue(main.text(R.id.txtModifyDailyLimitMessage).startsWith("New daily limit applies in 23h 59m"))

        DateTimeUtils.setCurrentMillisFixed(now + 24 * hour + 1_000)
        main.tab(R.id.navPreference)
        // Once the deadline has passed, reopening the tab moves the requested 3 hours into
        // setUsageHours and hides the message.
        assertEquals(3 * hour, RedGSharePref.setUsageHours)
        assertEquals(View.GONE, main.visibility(R.id.txtModifyDailyLimitMessage))
        assertEquals("03h 00m ", main.text(R.id.txtSatedGoal))
    }

    // Job 9: premium

    @Test
    fun startingAPurchaseIsRefusedByBillingAndTheUserStaysUnsubscribed() {
        returningUser()
        val main = main().tab(R.id.navPremium)
        main.click(R.id.btnStartFreeTrial)
        idle()
        // Under Robolectric the billing flow refuses the purchase, so the error toast shows and
        // both purchase views stay visible.
        assertEquals("Something went wrong. Please try again.", latestToast())
        assertFalse(RedGSharePref.subStatus)
        assertEquals(View.VISIBLE, main.visibility(R.id.nsvPremiumContainer))
        assertEquals(View.VISIBLE, main.visibility(R.id.btnStartFreeTrial))

        // a plan already owned (only a test can mark one) is recognised instead of bought again
        (main.fragmentManager.findFragmentByTag("PremiumFragment") as app.accessibility.PremiumFragment)
            .planHelper.processor!!.markSubscribedForTest("premium_twelve")
        // With premium_twelve marked as owned, the same button reports success and switches to the
        // bought view.
        main.click(R.id.btnStartFreeTrial)
        assertEquals("Success", latestToast())
        assertTrue(RedGSharePref.subStatus)
        assertEquals(View.VISIBLE, main.visibility(R.id.llBroughtContainer))
    }

    @Test
    fun planLabelsHighlightWhyNotFreeAndPullToRefresh() {
        returningUser()
        val main = main().tab(R.id.navPremium)
        val plans = listOf(R.id.txtOneMonth, R.id.txtSixMonth, R.id.txtYear).map { main.findViewById<TextView>(it) }
        // Each plan label can span several lines; only the trimmed first line names the plan.
        assertEquals(listOf("1 Month", "6 Months", "12 Months"), plans.map { it.text.lines().first().trim() })
        // A plan counts as highlighted when its background is a GradientDrawable.
        fun highlighted() = plans.map { it.background is GradientDrawable }
        assertEquals(listOf(false, true, false), highlighted()) // six months by default
        // Tapping the twelve-month plan moves the highlight from the default six-month plan.
        plans[2].performClick()
        assertEquals(listOf(false, false, true), highlighted())

        main.click(R.id.txtWhyNotFree)
        assertEquals("Premium features pay for the work of building and supporting the app.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        RedGSharePref.subStatus = true // a subscriber's pull re-reads the state: the bought view
        val layout = main.findViewById<View>(R.id.strPremium)
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The two
        // events are a downward drag of 280 px from y 20 to y 300.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20f, 300f, 0))
        // The refresh re-reads subStatus, so the bought view replaces the plan list without
        // reopening the tab.
        assertEquals(View.VISIBLE, main.visibility(R.id.llBroughtContainer))
        assertEquals(View.GONE, main.visibility(R.id.nsvPremiumContainer))
    }

    // Job 10: settings

    @Test
    fun settingsRowsOpenTheirAddressesOrOnlyRecordTheTap() {
        returningUser()
        val main = main().tab(R.id.navSettings)
        // Each of these rows opens its string-resource address with ACTION_VIEW.
        for ((row, url) in listOf(R.id.txtJoinUsTelegram to R.string.url_telegram, R.id.txtContactUs to R.string.url_contact,
                R.id.txtTerms to R.string.url_terms, R.id.txtPrivacy to R.string.url_privacy)) {
            main.click(row)
            // nextStartedActivity removes the intent it returns, so each check sees only the
            // latest row's intent.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(Uri.parse(app.getString(url)), started.data)
        }
        // These rows start nothing. The null check holds because the loop above has already taken
        // every earlier intent.
        for ((row, name) in listOf(R.id.txtCredits to "clickOnCredits",
                R.id.txtChangeDailyHoursLimit to "clickOnChangeDailyHoursLimit", R.id.txtChangeTimerFormat to "clickOnChangeTimerFormat")) {
            main.click(row)
            assertNull(shadowOf(main).nextStartedActivity)
            // The event name is the fragment's fully qualified class name, a dot, and the tap
            // handler's name.
            assertTrue(Amplitude.getInstance().loggedEvents.contains("app.accessibility.AppSettingsFragment.$name"))
        }
    }

    // Job 14: daily rollover

    @Test
    fun dateChangeBroadcastMakesTodaysRowsFromYesterdays() {
        DateTimeUtils.setCurrentMillisFixed(now)
        // The day before now, in the stored dd/MM/yyyy form.
        val yesterday = "11/06/2024"
        track("com.game.a", limit = hour, spent = 40 * 60_000L, date = yesterday)
        // A row marked deleteRequest stands for an app that should not be carried into the new
        // day.
        dao.insert(AppWiseSpent(date = yesterday, appTotalSpent = 0L, appDailyLimit = 0L, appPackageName = "com.game.removed", deleteRequest = true))
        RedGSharePref.setUsageHoursDate = yesterday

        // The service must be set up and connected before the broadcast.
        connect(Robolectric.setupService(MyAccessibilityService::class.java))
        repeat(2) { // a second date change on the same day copies nothing
            app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
            idle()
        }
        val rows = dao.getByDateLike(today())
        // The only row for today is copied from the unmarked app; the marked app gets none.
        assertEquals(listOf("com.game.a"), rows.map { it.appPackageName })
        // The daily limit carries over while the time spent starts again at 0.
        assertEquals(hour, rows[0].appDailyLimit)
        assertEquals(0L, rows[0].appTotalSpent)
        // The marked package's rows for every date are gone, yesterday's included.
        assertTrue(dao.getByPackageNameLike("com.game.removed").isEmpty())
        // The stored limit date moves to today.
        assertEquals(today(), RedGSharePref.setUsageHoursDate)
    }

    @Test
    fun anExpiredOrFarUninstallRequestRemovesDeviceAdmin() {
        // (deadline from now, removed): past and 24 h or more away remove it (see the rule's comment)
        for ((offset, removed) in listOf(-1_000L to true, 25 * hour to true, 2 * hour to false)) {
            // An earlier pass may have removed the admin, so it is made active again before each
            // case.
            if (!dpm.isAdminActive(admin)) shadowOf(dpm).setActiveAdmin(admin)
            RedGSharePref.bindAdmin = true
            // The clock is not fixed here, so each deadline is relative to the real time: 1 s
            // past, 25 h ahead, 2 h ahead.
            RedGSharePref.disableUninstallRequestStartTime = DateTime.now().millis + offset
            CommonUtils.updateUsageAndUninstallState()
            assertEquals(!removed, dpm.isAdminActive(admin))
            assertEquals(!removed, RedGSharePref.bindAdmin)
            // The rule resets the deadline to 0 exactly when it removes the admin.
            assertEquals(removed, RedGSharePref.disableUninstallRequestStartTime == 0L)
        }
    }

    @Test
    fun weekendUsesItsOwnLimitOrFallsBackToTheWeekdayLimit() {
        RedGSharePref.setUsageHours = 2 * hour
        // 15 June 2024 is a Saturday, so the weekend limit applies.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2024, 6, 15, 12, 0).millis) // Saturday
        assertEquals(2 * hour, CommonUtils.getDailyUsageLimit()) // weekend 0 takes the weekday value
        RedGSharePref.setUsageHoursWeekend = 5 * hour
        assertEquals(5 * hour, CommonUtils.getDailyUsageLimit())
        DateTimeUtils.setCurrentMillisFixed(now)
        // Back on the Wednesday, the 5-hour weekend value is ignored.
        assertEquals(2 * hour, CommonUtils.getDailyUsageLimit())
    }

    @Test
    fun formatDurationStyles() { // 3,723,000 ms = 1 h 2 min 3 s
        // 3,723,000 = 3,600,000 + 120,000 + 3,000. Style 110 drops the seconds, 100 keeps only
        // hours, 111 shows all three, and the shorter styles end with a space.
        assertEquals(listOf("01h 02m ", "01h ", "01h 02m 03s"), listOf(110, 100, 111).map { CommonUtils.formatDuration(3_723_000L, it) })
    }

    // Job 18: chart helpers

    @Test
    fun durationFormatterAndTwoLineAxisLabels() {
        // Against a one-hour total, 25 gives 15 minutes: a quarter of 3,600,000 ms is 900,000 ms.
        assertEquals("00h 15m ", DurationValueFormatter(hour).getFormattedValue(25f))

        val drawn = mutableListOf<Pair<String, Float>>()
        // Records only each drawn text and its y position, which is all the assertions compare.
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text to y }
        }
        // Float::class.java is the primitive float class, which getDeclaredMethod needs to match
        // drawLabel's float parameters.
        val float = Float::class.java // drawLabel (c) is protected
        MultiLineAxisRenderer::class.java.getDeclaredMethod("drawLabel", Canvas::class.java, String::class.java, float, float, MPPointF::class.java, float)
            .apply { isAccessible = true }
            .invoke(MultiLineAxisRenderer(ViewPortHandler(), XAxis(), null), canvas, "Mon\nMon\n", 5f, 20f, MPPointF(0f, 0f), 0f)
        assertEquals(listOf("Mon", "Mon"), drawn.map { it.first })
        assertEquals(10f, drawn[1].second - drawn[0].second, 0.001f) // one text size below
    }

    // Job 19: lazy values

    @Test
    fun lazyValuesComputeOnceAndReportTheirState() {
        // Each implementation runs the same checks with its own initializer, which counts its
        // runs.
        for (make in listOf<(() -> String) -> Lazy<String>>({ SynchronizedLazyImpl(it) }, { ConcurrentLazyImpl(it) }, { UnsafeLazyImpl(it) })) {
            var runs = 0
            val lazy = make { runs++; "v" }
            assertFalse(lazy.isInitialized())
            // Before the first read, toString returns a fixed message rather than calling the
            // initializer.
            assertEquals("Lazy value not initialized yet.", lazy.toString())
            assertEquals("v", lazy.value)
            assertEquals("v", lazy.value)
            // Two reads run the initializer once; the second returns the stored value.
            assertEquals(1, runs)
            assertTrue(lazy.isInitialized())
            assertEquals("v", lazy.toString())
        }
        val error = IllegalStateException("x")
        // exceptionOrNull returns the very Throwable wrapped in a Failure, and null for any other
        // value.
        assertSame(error, Result.exceptionOrNull(Failure(error)))
        assertNull(Result.exceptionOrNull("not a failure"))
    }

    // Job 20: analytics

    @Test
    fun eventsAndUserPropertiesReachAnalytics() {
        returningUser()
        val main = main().tab(R.id.navPreference)
        main.click(R.id.cardSetDailyGoal)
        seek(R.id.seekBarIndicatorWeekDay, 1) // "1H"
        // The lowest bar position means 30 minutes, which clears the hours property and stores 30
        // × 60,000 ms as the limit.
        seek(R.id.seekBarIndicatorWeekDay, 0) // "30M" clears the hours
        // The dialog logs its event under PreventUninstallFragment's name, not under the
        // preference tab's.
        assertTrue(Amplitude.getInstance().loggedEvents.contains("app.accessibility.PreventUninstallFragment.clickOnChangeDailyHoursLimit"))
        val props = Amplitude.getInstance().userProperties
        assertEquals("30", props["MinuteLimit"])
        // The cleared hours property is stored as an empty string, not removed.
        assertEquals("", props["HoursLimit"])
        assertEquals(30 * 60_000L, RedGSharePref.setUsageHours)

        // setPremiumUser sets premium_active and the plan's own key to "yes" and premium_date to
        // today's date.
        CommonUtils.setPremiumUser("premium_six")
        assertEquals(listOf("yes", "yes"), listOf("premium_active", "premium_six").map { props[it] })
        assertEquals(CommonUtils.getTodayDate(), props["premium_date"])
    }
}

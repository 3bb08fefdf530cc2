/*
 * Robolectric tests for the launcher start, the three-page intro, the periodic
 * accessibility-service check and the device-maker lookup, driven through activity lifecycles and
 * clicks. The private helpers set a returning user's preferences and write the two Settings.Secure
 * keys that decide whether the service counts as on. They advance the main looper by four hours
 * per check run and read each run's outcome back from Amplitude's logged events. The intro
 * extensions click, move the seek bar and read texts, and click and seekTo call idle() afterwards.
 * Preferences, settings and the build manufacturer stay set within a test, so the order of steps
 * inside each test matters.
 */
package io.dalberia.RedGReduceGaming

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.accessibility.AppListFragment
import com.amplitude.api.Amplitude
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.warkiz.widget.IndicatorSeekBar
import io.dalberia.RedGReduceGaming.activities.IntroLimitPermissionActivity
import io.dalberia.RedGReduceGaming.activities.MainActivity
import io.dalberia.RedGReduceGaming.activities.WebViewActivity
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import io.dalberia.RedGReduceGaming.worker.ServiveCheckerWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

/** Jobs 1 Start, 2 Intro, 15 Service check, 16 Device maker. */
class StartAndIntroTest : AppTest() {

    /**
     * Flattened component name as listed in ENABLED_ACCESSIBILITY_SERVICES: the package, a slash,
     * then the full class name.
     */
    private val ourService = "io.dalberia.RedGReduceGaming/io.dalberia.RedGReduceGaming.services.MyAccessibilityService"
    /**
     * A getter, so each use builds a new Intent; startMain calls setClass on it, and a shared
     * instance would carry that component into later queries.
     */
    private val launch get() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

    /**
     * Marks terms approved, not new and feedback given; the tests rely on this to make
     * MainActivity stay rather than forward to the intro.
     */
    private fun returningUser() {
        RedGSharePref.termsApprove = true
        RedGSharePref.newUser = false
        RedGSharePref.feedbackGiven = true
    }

    /**
     * Uses the launcher action and category aimed at MainActivity, and setup drives it through
     * create, start and resume before it is returned.
     */
    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, launch.setClass(app, MainActivity::class.java)).setup().get().also { idle() }

    /**
     * enabled is the ACCESSIBILITY_ENABLED flag (1 on, 0 off) and services is the colon-separated
     * component list; the service-check tests show that both must agree for the service to count
     * as on.
     */
    private fun setService(enabled: Int, services: String) {
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, enabled)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services)
    }

    /**
     * Each call moves the main looper's clock on by four hours, and in the tests below every call
     * adds exactly one logged check.
     */
    private fun nextInterval() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofHours(4))

    /**
     * Keeps events named by the worker's full class name plus a dot, then returns the part after
     * the last dot, so that name followed by .accessibilityServiceOn yields
     * accessibilityServiceOn.
     */
    private fun serviceChecks() =
        Amplitude.getInstance().loggedEvents.filter { it.startsWith(ServiveCheckerWorker::class.java.name + ".") }
            .map { it.substringAfterLast('.') }

    /**
     * Each call builds and sets up a new intro; the controller is returned so a test can drive
     * further lifecycle steps.
     */
    private fun intro(): ActivityController<IntroLimitPermissionActivity> =
        Robolectric.buildActivity(IntroLimitPermissionActivity::class.java).setup()

    private fun IntroLimitPermissionActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Page index as asserted below: 0 terms, 1 limit, 2 accessibility permission.
     */
    private val IntroLimitPermissionActivity.page get() = findViewById<ViewPager>(R.id.viewPagerIntro).currentItem

    /**
     * The tests show the ticks: 0 is 30 minutes, 1 is one hour, 2 is two hours.
     */
    private fun IntroLimitPermissionActivity.seekTo(tick: Int) {
        findViewById<IndicatorSeekBar>(R.id.seekBarIndicator).progress = tick
        idle()
    }

    private fun IntroLimitPermissionActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Terms ticked, 2 hours chosen, on the accessibility page. */
    private fun IntroLimitPermissionActivity.toPermissionPage() = apply {
        // The box must be ticked first, otherwise Next only toasts and stays on page 0.
        click(R.id.cbAcceptTerms)
        click(R.id.btnNext)
        // Without a chosen limit Next stays on page 1, so the tick is set before the second Next.
        seekTo(2)
        click(R.id.btnNext)
    }

    /**
     * Resource id that the status image's drawable was created from, read through its shadow, so
     * tests can tell the outline circle from the check mark.
     */
    private fun statusIcon(activity: IntroLimitPermissionActivity) =
        shadowOf(activity.findViewById<ImageView>(R.id.imgAccessibilityStatus).drawable).createdFromResId

    // ---- Job 1: Start ----

    @Test
    fun newUserIsTakenFromTheLauncherToTheIntro() {
        // single() fails unless exactly one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        assertEquals(MainActivity::class.java.name, launcher)

        val main = startMain()

        // A new user is forwarded: MainActivity starts the intro and finishes itself.
        assertEquals(IntroLimitPermissionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun returningUserSeesAppListAndServiceCheckIsScheduledOnce() {
        returningUser()
        startMain()
        val main = startMain() // a second start must not add a second schedule (KEEP)

        assertNull(shadowOf(main).nextStartedActivity)
        val nav = main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        assertEquals(View.VISIBLE, nav.visibility)
        assertEquals(4, nav.childCount)
        // Looked up in the framework fragment manager, which hosts the fragments here, by its tag;
        // it must also be visible, not just added.
        assertTrue(main.fragmentManager.findFragmentByTag("AppListFragment") is AppListFragment)
        assertTrue(main.fragmentManager.findFragmentByTag("AppListFragment").isVisible)

        // Exactly one event after the first interval shows that a single periodic run is
        // scheduled; no service settings were written, so it logs off.
        nextInterval()
        assertEquals(listOf("accessibilityServiceOff"), serviceChecks())
        nextInterval()
        // The second interval adds one more run, so the schedule repeats.
        assertEquals(2, serviceChecks().size)
    }

    // ---- Job 2: Intro ----

    @Test
    fun introLeadsThroughTermsLimitAndPermissionToTheMainScreen() {
        val intro = intro().get().toPermissionPage()
        // After terms and a two-hour limit the pager is on its last page, where Next reads Finish.
        assertEquals(2, intro.page)
        assertEquals("Finish", intro.text(R.id.btnNext))

        intro.click(R.id.btnNext)

        assertTrue(RedGSharePref.termsApprove)
        // Two hours are stored in milliseconds: 2 × 3,600,000 = 7,200,000.
        assertEquals(2 * 3_600_000L, RedGSharePref.setUsageHours)
        val main = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
    }

    @Test
    fun termsPageNeedsTheBoxTickedAndLinksOpenTheirPages() {
        val intro = intro().get()

        intro.click(R.id.btnNext)
        // Next without the tick shows the please_approve_terms toast and leaves the pager on page
        // 0.
        assertEquals(intro.getString(R.string.please_approve_terms), latestToast())
        assertEquals(0, intro.page)

        intro.click(R.id.txtTerms)
        shadowOf(intro).nextStartedActivity.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            // Each link opens WebViewActivity with its address in the web extra.
            assertEquals("https://www.vendor.example/terms-of-usage/", it.getStringExtra("web"))
        }
        intro.click(R.id.txtPrivacy)
        assertEquals("https://www.vendor.example/privacy-policy/", shadowOf(intro).nextStartedActivity.getStringExtra("web"))

        // Ticking and unticking again clears the approval, so Next still stays.
        intro.click(R.id.cbAcceptTerms)
        intro.click(R.id.cbAcceptTerms)
        assertTrue(!intro.findViewById<CheckBox>(R.id.cbAcceptTerms).isChecked)
        intro.click(R.id.btnNext)
        assertEquals(0, intro.page)
        assertTrue(!RedGSharePref.termsApprove)
    }

    @Test
    fun limitPageNeedsALimitAndReadsMinuteAndHourTicks() {
        val intro = intro().get()
        intro.click(R.id.cbAcceptTerms)
        intro.click(R.id.btnNext)
        assertEquals(1, intro.page)

        // A fresh limit page has no limit chosen, so Next toasts and stays.
        intro.click(R.id.btnNext)
        assertEquals(intro.getString(R.string.please_select_hours_limit), latestToast())
        assertEquals(1, intro.page)

        intro.seekTo(1) // "1H"
        // Moving the seek bar writes the limit at once, in milliseconds: one hour is 3,600,000.
        assertEquals(3_600_000L, RedGSharePref.setUsageHours)
        assertEquals("1", intro.text(R.id.txtHour))
        assertEquals(intro.getString(R.string.Hours_Day), intro.text(R.id.txtHoursPerDay))

        intro.seekTo(0) // "30M"
        // Tick 0 is 30 minutes, 30 × 60,000 = 1,800,000 ms, shown as 30 with the minutes-per-day
        // label instead of the hours one.
        assertEquals(30 * 60_000L, RedGSharePref.setUsageHours)
        assertEquals("30", intro.text(R.id.txtHour))
        assertEquals(intro.getString(R.string.Minute_Day), intro.text(R.id.txtHoursPerDay))
        // The date the limit was set is stored with it and equals today().
        assertEquals(today(), RedGSharePref.setUsageHoursDate)

        intro.click(R.id.btnNext)
        assertEquals(2, intro.page)
    }

    @Test
    fun permissionRowOpensSettingsAndIconShowsTheServiceState() {
        val controller = intro()
        val intro = controller.get().toPermissionPage()
        // The service is not enabled yet, so the status shows the empty circle.
        assertEquals(R.drawable.ic_circle_outline, statusIcon(intro))

        intro.click(R.id.llAccessibility)
        // Tapping the row while the service is off opens the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(intro).nextStartedActivity.action)

        // The user turns the service on in the settings and comes back.
        setService(1, ourService)
        // Leaving and returning through the lifecycle makes the screen re-read the settings, which
        // turns the icon into a check mark.
        controller.pause().stop().restart().start().resume()
        idle()
        assertEquals(R.drawable.ic_checked, statusIcon(intro))

        intro.click(R.id.llAccessibility) // already on: nothing opens
        assertNull(shadowOf(intro).nextStartedActivity)
    }

    // ---- Job 15: Service check ----

    @Test
    fun serviceCheckRecordsWhetherTheServiceIsOnAtEachRun() {
        returningUser()
        setService(1, ourService)
        startMain()

        nextInterval()
        // The flag drops to 0 while the service stays listed; the next run logs off, so the
        // settings are read at each run, not once.
        setService(0, ourService)
        nextInterval()

        assertEquals(listOf("accessibilityServiceOn", "accessibilityServiceOff"), serviceChecks())
    }

    @Test
    fun serviceCountsAsOnOnlyWhenListedAndAccessibilityIsEnabled() {
        returningUser()
        // Only another service is listed, so the run logs off even though accessibility is
        // enabled.
        setService(1, "com.other/com.other.Service")
        startMain()
        nextInterval()
        // Listed among others, in another case.
        setService(1, "com.other/com.other.Service:" + ourService.uppercase())
        nextInterval()

        // The second run logs on, so the match ignores case and finds the entry among
        // colon-separated others.
        assertEquals(listOf("accessibilityServiceOff", "accessibilityServiceOn"), serviceChecks())
    }

    // ---- Job 16: Device maker ----

    @Test
    fun makerIsStoredAndAccessibilityPageShowsItsHint() {
        // ShadowBuild changes Build.MANUFACTURER, and starting MainActivity stores it.
        ShadowBuild.setManufacturer("samsung")
        returningUser()
        startMain()
        assertEquals("samsung", RedGSharePref.mobileCompanyName)

        val intro = intro().get().toPermissionPage()
        intro.click(R.id.llAccessibility)
        assertEquals(intro.getString(R.string.goto_acccessiblity_samsung), latestToast())
    }

    @Test
    fun knownMakersAreStoredByShortNameAndOthersLeaveItUnchanged() {
        returningUser()
        for ((maker, stored) in listOf(
            "LGE" to "lg", "HUAWEI" to "huawei", "motorola" to "moto", "Xiaomi" to "xiaomi", "Google" to "xiaomi"
        )) {
            ShadowBuild.setManufacturer(maker)
            startMain()
            // The maker is the assertion message, so a failure names the row; each row starts
            // MainActivity again to store the new value.
            assertEquals(maker, stored, RedGSharePref.mobileCompanyName)
        }
    }

    @Test
    fun xiaomiHasItsOwnHintAndOtherMakersTheGeneralOne() {
        val intro = intro().get().toPermissionPage()
        // Xiaomi has its own hint; Google gets the general goto_redXG string.
        for ((maker, hint) in listOf("Xiaomi" to R.string.goto_acccessiblity_xiaomi, "Google" to R.string.goto_redXG)) {
            ShadowBuild.setManufacturer(maker)
            intro.click(R.id.llAccessibility)
            // The maker changes between taps on the same activity and the hint follows it, so the
            // maker is read when the row is tapped.
            assertEquals(maker, intro.getString(hint), latestToast())
        }
    }
}

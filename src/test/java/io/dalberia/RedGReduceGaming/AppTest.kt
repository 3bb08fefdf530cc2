/*
 * Base class for the app's Robolectric tests. Before each test it clears the database instance,
 * the static flags and overlay references in CommonUtils, BlockOverlayManager and OverlayTimer,
 * and Amplitude's recorded events and user properties. After each test it returns the Joda clock
 * to system time. Subclasses use its helpers to reach the database, drain the main looper, read
 * toasts, and add rows and installed packages.
 */
package io.dalberia.RedGReduceGaming

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.overlay.CommonUtils
import app.overlay.block.BlockOverlayManager
import app.overlay.block.OverlayTimer
import com.amplitude.api.Amplitude
import io.dalberia.RedGReduceGaming.database.AppDatabase
import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Shared set-up: each test starts from fresh app state (the process-wide objects that outlive a
 * Robolectric test are cleared), plus the steps many tests take.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun freshState() {
        // The private static field named instance is cleared by reflection, so a database held
        // from an earlier test's application is not reused.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        CommonUtils.isBlockWindowShown = false
        CommonUtils.isPermissionRequested = false
        CommonUtils.isTimerOverlayShown = false
        CommonUtils.isScreenLocked = false
        BlockOverlayManager.appOverlayView = null
        BlockOverlayManager.appWindowManager = null
        BlockOverlayManager.blockOverlayView = null
        BlockOverlayManager.blockWindowManager = null
        OverlayTimer.overlayView = null
        OverlayTimer.windowManager = null
        OverlayTimer.overlayCallback = null
        Amplitude.getInstance().loggedEvents.clear()
        Amplitude.getInstance().userProperties.clear()
    }

    /**
     * Tests fix the Joda clock with setCurrentMillisFixed, which is process-wide. Resetting it
     * here keeps a fixed time from leaking into the next test.
     */
    @After
    fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    val app get() = RuntimeEnvironment.getApplication()

    val dao get() = AppDatabase.getInstance().appWiseSpentDao()

    /**
     * Follows the Joda clock, so it gives the fixed day when a test sets one. track stores dates
     * in this dd/MM/yyyy form.
     */
    fun today(): String = LocalDate.now().toString("dd/MM/yyyy")

    /**
     * Runs the tasks queued on the main looper, so posted UI work finishes before assertions.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Today's row for an app, as the app stores it. */
    fun track(packageName: String, limit: Long = 0L, spent: Long = 0L, date: String = today()) =
        dao.insert(AppWiseSpent(date = date, appTotalSpent = spent, appDailyLimit = limit, appPackageName = packageName))

    /** An installed app; a game when category is CATEGORY_GAME. */
    fun install(packageName: String, label: String, category: Int = ApplicationInfo.CATEGORY_UNDEFINED) {
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            this.name = label
            this.nonLocalizedLabel = label
            this.category = category
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = info
        })
    }
}

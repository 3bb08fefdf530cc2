/*
 * Drives MainActivity's app list under Robolectric with a returning user. The tests check the
 * listed rows, the add-app picker, per-app limits, removal and the list's dialogs against the dao
 * and the stored settings. Row helpers read only the RecyclerViews' attached children. waitFor
 * polls with short sleeps because the picker loads and filters off the main thread, idling the
 * main looper between tries. fixDay freezes the Joda clock at noon of a day, so today() and the
 * choice between weekday and weekend limits stay stable.
 */
package io.dalberia.RedGReduceGaming

import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AppListFragment
import app.overlay.CommonUtils
import app.timer.dialog.AppIntroOneTimeDialog
import app.timer.dialog.AppListPremiumMessageDialog
import app.timer.dialog.SelectAppDialog
import app.timer.dialog.SetHoursMinutesDialog
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.textfield.TextInputLayout
import io.dalberia.RedGReduceGaming.activities.MainActivity
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Jobs 3 to 7: the app list screen, its picker, per-app limits, removal and extras. */
class AppListTest : AppTest() {

    @Before
    fun returningUser() {
        // Each test that needs a different state changes one of these after this runs, as the
        // intro and rating tests do.
        RedGSharePref.termsApprove = true
        RedGSharePref.newUser = false
        RedGSharePref.feedbackGiven = true
    }

    private fun openList(): AppListFragment {
        // setup runs create, start and resume. With the terms approved, the list fragment is in
        // place under the tag replaceFragment gives it, which the lookup below relies on.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity.fragmentManager.findFragmentByTag("AppListFragment") as AppListFragment
    }

    /**
     * Only attached children are read, so rows scrolled off screen would be missed.
     */
    private fun AppListFragment.rows(): List<View> =
        view!!.findViewById<RecyclerView>(R.id.rvAppList).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * single fails unless exactly one row has this name. An app whose package is gone is listed
     * under an empty name.
     */
    private fun AppListFragment.row(name: String) = rows().single { it.text(R.id.txtAppName) == name }

    private fun launcherApp(pkg: String, label: String) {
        install(pkg, label)
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        // A MAIN and LAUNCHER filter gives the app a launcher activity, which is the kind of app
        // the picker lists.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 300 tries 10 ms apart, about three seconds of sleep plus idling, before the test
        // fails.
        repeat(300) { idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun pickerNames(dialog: Dialog): List<String> {
        val rv = dialog.findViewById<RecyclerView>(R.id.rvAllAppList)
        return (0 until rv.childCount).map { rv.getChildAt(it).text(R.id.txtAppName) }
    }

    /** Opens the picker from the add button and waits for the apps to load. */
    private fun openPicker(fragment: AppListFragment): SelectAppDialog {
        fragment.view!!.findViewById<View>(R.id.fabAddApp).performClick()
        val dialog = ShadowDialog.getLatestDialog() as SelectAppDialog
        // The progress bar going to GONE marks the end of loading.
        waitFor { dialog.findViewById<ProgressBar>(R.id.progressBar).visibility == View.GONE }
        return dialog
    }

    private fun pick(fragment: AppListFragment, name: String) {
        val dialog = openPicker(fragment)
        val rv = dialog.findViewById<RecyclerView>(R.id.rvAllAppList)
        (0 until rv.childCount).map { rv.getChildAt(it) }.single { it.text(R.id.txtAppName) == name }.performClick()
        // The single call above fails if the name is not in the loaded list. Idling lets the add,
        // or the refusal toast, finish.
        idle()
    }

    private fun field(dialog: Dialog, id: Int): EditText = dialog.findViewById<TextInputLayout>(id).editText!!

    /** Fills the limit dialog's fields and presses its Set button. */
    private fun submitLimit(dialog: Dialog, hours: String, minutes: String) {
        // Blank strings stand for empty fields, which the validation test sends.
        field(dialog, R.id.edtHours).setText(hours)
        field(dialog, R.id.edtMinutes).setText(minutes)
        dialog.findViewById<View>(R.id.btnSetLimit).performClick()
        idle()
    }

    /**
     * single asserts exactly one row for today. A limit of 0 marks an app with no limit of its
     * own.
     */
    private fun limitOf(pkg: String) = dao.getByPackageAndDate(pkg, today()).single().appDailyLimit

    /**
     * Noon keeps a time-zone shift of a few hours from moving the instant to another day.
     */
    private fun fixDay(date: String) =
        DateTimeUtils.setCurrentMillisFixed(LocalDate.parse(date).toDateTimeAtStartOfDay().plusHours(12).millis)

    @Test
    fun job3_installedGamesAreSeededAndTodaysRowsListedByName() {
        // Three apps count as games by different routes: CATEGORY_GAME, a package name the seeding
        // recognises, and FLAG_IS_GAME on the ApplicationInfo. Notes matches none of these and is
        // not seeded.
        install("com.example.zed", "Zed Quest", ApplicationInfo.CATEGORY_GAME)
        install("com.tencent.tmgp", "Alpha Tencent")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.flagged"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.flagged"; nonLocalizedLabel = "Flag Game"; flags = ApplicationInfo.FLAG_IS_GAME
            }
        })
        install("com.example.notes", "Notes")
        launcherApp("com.example.chat", "Mid Chat")
        // Mid Chat is not a game but has a row for today with a 90-minute limit. The old-dated row
        // does not put com.example.old in today's list.
        track("com.example.chat", limit = 90 * 60_000L)
        track("com.example.old", date = "01/01/2020")

        val fragment = openList()

        // Rows come sorted by name. 90 × 60 000 ms shows as 01h 30m, and apps without a limit show
        // Set Limit.
        assertEquals(listOf("Alpha Tencent", "Flag Game", "Mid Chat", "Zed Quest"),
            fragment.rows().map { it.text(R.id.txtAppName) })
        assertEquals(listOf("Set Limit", "Set Limit", "01h 30m ", "Set Limit"),
            fragment.rows().map { it.text(R.id.btnSetLimit) })
        assertEquals(setOf("com.tencent.tmgp", "com.example.flagged", "com.example.zed", "com.example.chat"),
            dao.getByDateLike(today()).map { it.appPackageName }.toSet())
    }

    @Test
    fun trackedAppThatWasUninstalledIsListedWithoutANameAndCanBeRemoved() {
        track("com.example.gone")
        val fragment = openList()
        // com.example.gone has a row but no installed package. A non-subscriber's cancel deletes
        // it at once, leaving no row for today.
        fragment.row("").findViewById<View>(R.id.imgCancel).performClick()
        idle()
        assertTrue(dao.getByDateLike(today()).isEmpty())
    }

    @Test
    fun job4_pickerListsLauncherAppsFiltersAndStoresThePick() {
        launcherApp("com.example.notes", "Notes")
        launcherApp("com.example.chess", "Chess")
        val fragment = openList()

        val dialog = openPicker(fragment)
        // this app's own launcher activity is left out
        assertEquals(listOf("Chess", "Notes"), pickerNames(dialog))
        // Typing no keeps only Notes, and clearing the field brings Chess back. Each check polls
        // because the search runs off the main thread.
        field(dialog, R.id.edtSearchApp).setText("no")
        waitFor { pickerNames(dialog) == listOf("Notes") }
        field(dialog, R.id.edtSearchApp).setText("")
        waitFor { pickerNames(dialog) == listOf("Chess", "Notes") }

        // Child 1 is Notes, the second name in sorted order.
        dialog.findViewById<RecyclerView>(R.id.rvAllAppList).getChildAt(1).performClick()
        idle()

        // The pick closes the picker, stores a row with limit 0, uses one free slot and lists
        // Notes.
        assertFalse(dialog.isShowing)
        assertEquals(0L, limitOf("com.example.notes"))
        assertEquals(1, RedGSharePref.freeAppCount)
        assertEquals(listOf("Notes"), fragment.rows().map { it.text(R.id.txtAppName) })
    }

    @Test
    fun pickerRefusesDuplicatesAndFourthNonSocialAppUnlessSocialOrSubscriber() {
        launcherApp("com.example.notes", "Notes")
        launcherApp("com.example.chess", "Chess")
        launcherApp("com.instagram.android", "Instagram")
        track("com.example.notes")
        // Three free slots are already used, so the next non-social pick is refused.
        RedGSharePref.freeAppCount = 3
        val fragment = openList()

        pick(fragment, "Notes")
        // Notes already has a row, so the pick is refused with a toast and no second row is
        // stored.
        assertEquals(app.getString(R.string.app_already_exists), latestToast())
        assertEquals(1, dao.getByPackageNameLike("com.example.notes").size)

        pick(fragment, "Chess")
        // The fourth non-social app gets the free-limit toast and no row.
        assertEquals(app.getString(R.string.toast_free_app_limit_exide_new), latestToast())
        assertTrue(dao.getByPackageNameLike("com.example.chess").isEmpty())

        pick(fragment, "Instagram") // on the social list: always free, not counted
        assertEquals(0L, limitOf("com.instagram.android"))
        assertEquals(3, RedGSharePref.freeAppCount)

        // A subscriber is not held to the free-slot count.
        RedGSharePref.subStatus = true
        pick(fragment, "Chess")
        assertEquals(0L, limitOf("com.example.chess"))
    }

    @Test
    fun job5_subscriberSetsAnAppLimit() {
        fixDay("2024-01-10") // a Wednesday
        RedGSharePref.subStatus = true
        // Three hours a day leaves room for the 90-minute app limit on a weekday.
        RedGSharePref.setUsageHours = 3 * 3_600_000L
        install("com.example.chess", "Chess", ApplicationInfo.CATEGORY_GAME)
        val fragment = openList()

        fragment.row("Chess").findViewById<View>(R.id.btnSetLimit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as SetHoursMinutesDialog
        // 1 h 30 m is stored as 90 × 60 000 = 5 400 000 ms, and the dialog closes.
        submitLimit(dialog, "1", "30")

        assertFalse(dialog.isShowing)
        assertEquals(90 * 60_000L, limitOf("com.example.chess"))
        assertEquals("01h 30m ", fragment.row("Chess").text(R.id.btnSetLimit))
    }

    @Test
    fun limitNeedsPremiumNonEmptyFieldsAndFitsTheDailyLimit() {
        fixDay("2024-01-13") // a Saturday: the weekend limit applies
        RedGSharePref.setUsageHours = 10 * 3_600_000L
        RedGSharePref.setUsageHoursWeekend = 2 * 3_600_000L
        install("com.example.chess", "Chess", ApplicationInfo.CATEGORY_GAME)
        install("com.example.go", "Go", ApplicationInfo.CATEGORY_GAME)
        // Go already holds 1 h of the 2 h weekend limit, leaving 1 h for Chess; the 10 h weekday
        // limit does not apply.
        track("com.example.go", limit = 3_600_000L)
        val fragment = openList()
        val button = { fragment.row("Chess").findViewById<View>(R.id.btnSetLimit) }

        // A non-subscriber gets the premium toast and no limit dialog.
        button().performClick()
        assertEquals(app.getString(R.string.this_is_premium_feature), latestToast())
        assertFalse(ShadowDialog.getLatestDialog() is SetHoursMinutesDialog)

        RedGSharePref.subStatus = true
        button().performClick()
        val dialog = ShadowDialog.getLatestDialog() as SetHoursMinutesDialog
        submitLimit(dialog, "", "")
        assertEquals(app.getString(R.string.plz_set_limit), latestToast())
        // Zero hours and zero minutes are refused like blank fields, and the dialog stays open.
        submitLimit(dialog, "0", "0")
        assertEquals(app.getString(R.string.plz_set_limit), latestToast())
        assertTrue(dialog.isShowing)

        // 1h (Go) + 1h 30m > 2h weekend limit
        submitLimit(dialog, "1", "30")
        assertEquals(app.getString(R.string.time_limit_error), latestToast())
        // The refused value is not stored, so Chess keeps limit 0.
        assertEquals(0L, limitOf("com.example.chess"))

        // the sum may equal the daily limit
        button().performClick()
        // Blank hours with 60 minutes gives 60 × 60 000 = 3 600 000 ms. With Go's hour the sum is
        // exactly the 2 h weekend limit, which is accepted.
        submitLimit(ShadowDialog.getLatestDialog(), "", "60")
        assertEquals(3_600_000L, limitOf("com.example.chess"))
    }

    @Test
    fun job6_nonSubscriberRemoveDeletesRowsAndFreesASlot() {
        install("com.example.notes", "Notes")
        install("com.example.chess", "Chess", ApplicationInfo.CATEGORY_GAME)
        track("com.example.notes")
        // Notes has rows on two dates, and freeAppCount 2 counts it among the used slots.
        track("com.example.notes", date = "01/01/2020")
        RedGSharePref.freeAppCount = 2
        val fragment = openList()

        fragment.row("Notes").findViewById<View>(R.id.imgCancel).performClick()

        // A non-subscriber's removal deletes the app's rows on every date at once and gives a slot
        // back, from 2 to 1.
        assertTrue(dao.getByPackageNameLike("com.example.notes").isEmpty())
        assertEquals(1, RedGSharePref.freeAppCount)
        assertEquals(listOf("Chess"), fragment.rows().map { it.text(R.id.txtAppName) })

        // a game never took a free slot, so none is given back
        fragment.row("Chess").findViewById<View>(R.id.imgCancel).performClick()
        assertTrue(dao.getByPackageNameLike("com.example.chess").isEmpty())
        assertEquals(1, RedGSharePref.freeAppCount)
    }

    @Test
    fun subscriberRemovalIsConfirmedAndAppliedAtTheNextRollover() {
        fixDay("2024-01-10")
        RedGSharePref.subStatus = true
        RedGSharePref.setUsageHoursDate = today()
        install("com.example.notes", "Notes")
        install("com.example.chess", "Chess")
        track("com.example.notes")
        track("com.example.chess")
        val fragment = openList()

        fragment.row("Notes").findViewById<View>(R.id.imgCancel).performClick()
        // A subscriber must confirm. Confirming only flags today's row with deleteRequest rather
        // than deleting it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(dao.getByPackageAndDate("com.example.notes", today()).single().deleteRequest!!)

        fixDay("2024-01-11")
        // Moving to the next day and calling the rollover, as DateChangeReceiver does on a date
        // change, deletes every row of the flagged app and carries only Chess into the new day.
        CommonUtils.updateUsageAndUninstallState()

        assertTrue(dao.getByPackageNameLike("com.example.notes").isEmpty())
        assertEquals(listOf("com.example.chess"), dao.getByDateLike(today()).map { it.appPackageName })
    }

    @Test
    fun job7_infoIconOpensThePremiumMessage() {
        val fragment = openList()

        fragment.view!!.findViewById<View>(R.id.imgInfo).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AppListPremiumMessageDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.btnGotIt).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun newUserSeesTheTwoPageIntroOnce() {
        RedGSharePref.newUser = true
        openList()

        val dialog = ShadowDialog.getLatestDialog() as AppIntroOneTimeDialog
        assertEquals(app.getString(R.string.onetime_intro_title1), dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
        // One button serves both pages. The first press turns the page and relabels the button OK;
        // the second closes the dialog and clears newUser.
        val next = dialog.findViewById<TextView>(R.id.btnNext)
        next.performClick()
        assertEquals(app.getString(R.string.onetime_intro_title2), dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(app.getString(R.string.onetime_intro_details2), dialog.findViewById<TextView>(R.id.txtDetails).text.toString())
        assertEquals(app.getString(R.string.OK), next.text.toString())
        next.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(RedGSharePref.newUser)

        // Opening the list again with newUser false shows no further intro, so the count stays at
        // one.
        openList()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AppIntroOneTimeDialog })
    }

    @Test
    fun userWhoHasNotRatedGetsTheRatingDialog() {
        RedGSharePref.feedbackGiven = false
        repeat(2) { openList() } // the app asks the rating dialog for its second session
        assertTrue(ShadowDialog.getLatestDialog().let { it is RatingDialog && it.isShowing })
    }

    @Test
    fun preventUninstallWithAutomaticTimeOffPromptsForDateSettings() {
        RedGSharePref.bindAdmin = true
        // With prevent-uninstall on and automatic time on, opening the list shows no alert.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        openList()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val fragment = openList()
        // With automatic time off, the alert asks the user to turn it on. Its positive button
        // opens the system date settings from the fragment, as IndexedDialogClickListener's case 0
        // does.
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.plz_turn_on_automatic_date_time_messgae), shadowOf(prompt).message.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(fragment.activity).nextStartedActivity.action)
    }
}

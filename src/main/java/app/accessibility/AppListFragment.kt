/*
 * Lists today's tracked game apps with their daily limits, along with the dialogs around that
 * list. onCreateView builds the GameAppsAdapter and hooks up the delete, limit, add and info
 * actions, then calls loadAppList. loadAppList seeds and reads today's AppWiseSpent rows and hands
 * a sorted copy to the adapter. Every dialog opened here, or by AppLimitClickAction and
 * AddAppClickListener through the public fields, is kept in a field so onStop can dismiss
 * whichever is still showing.
 */
package app.accessibility

import android.app.Dialog
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.adapter.GameAppsAdapter
import app.model.GameItemModel
import app.overlay.CommonUtils
import app.timer.dialog.AppIntroOneTimeDialog
import com.codemybrainsout.ratingdialog.RatingDialog
import com.crashlytics.android.Crashlytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.database.AppDatabase
import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.LocalDate
import unnamed.ActionClickListener
import unnamed.DismissDialogClickListener
import unnamed.IndexedDialogClickListener
import unnamed.SortComparator

class AppListFragment : Fragment() {
    private var ratingDialog: RatingDialog? = null
    private var welcomeDialog: Dialog? = null
    var addAppDialog: Dialog? = null
    @JvmField var permissionDialog: Dialog? = null
    var appLimitDialog: Dialog? = null
    private var rootView: View? = null
    private var timeSettingDialog: AlertDialog? = null
    /**
     * Created in onCreateView; loadAppList must not run before that, or the lateinit access
     * throws.
     */
    private lateinit var mGameListListItemAdapter: GameAppsAdapter
    /**
     * Working list rebuilt by loadAppList; the adapter receives the new list returned by
     * sortedWith, not this one.
     */
    private val gameApps = ArrayList<GameItemModel>()
    private var deleteConfirmDialog: AlertDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Dismisses each stored dialog that is still showing when the fragment stops, so none stays
     * attached to a window that is going away. Null fields and dialogs that are already closed
     * fail the isShowing check and are skipped.
     */
    override fun onStop() {
        super.onStop()
        if (appLimitDialog?.isShowing == true) {
            appLimitDialog?.dismiss()
        }
        if (permissionDialog?.isShowing == true) {
            permissionDialog?.dismiss()
        }
        if (addAppDialog?.isShowing == true) {
            addAppDialog?.dismiss()
        }
        if (ratingDialog?.isShowing == true) {
            ratingDialog?.dismiss()
        }
        if (welcomeDialog?.isShowing == true) {
            welcomeDialog?.dismiss()
        }
        if (timeSettingDialog?.isShowing == true) {
            timeSettingDialog?.dismiss()
        }
        if (deleteConfirmDialog?.isShowing == true) {
            deleteConfirmDialog?.dismiss()
        }
    }

    /**
     * Rebuilds the list from today's AppWiseSpent rows, which are keyed by a dd/MM/yyyy date
     * string, then refreshes the whole adapter.
     */
    fun loadAppList() {
        val appWiseSpentDao = AppDatabase.getInstance().appWiseSpentDao()
        gameApps.clear()

        // Seed today's rows for the default game apps unless already done for the current app count
        if (RedGSharePref.fillDefaultGameApps != 1 || RedGSharePref.defaultGamesCount != CommonUtils.getGamePackages(
                context!!
            ).size
        ) {
            // Inserts a row with zero spent and zero limit only for packages that have no row for
            // today, so rerunning never duplicates a package on the same date. Example: with
            // fillDefaultGameApps at 1 and a stored count of 5, nothing is seeded while
            // getGamePackages still returns 5 entries. If it returns 6, the loop runs again and 6
            // is saved.
            for (packageName in CommonUtils.getGamePackages(context!!)) {
                if (appWiseSpentDao.getByPackageAndDate(
                        packageName,
                        LocalDate.now().toString("dd/MM/yyyy")
                    )
                        .isEmpty()
                ) {
                    appWiseSpentDao.insert(
                        AppWiseSpent(
                            appPackageName = packageName,
                            date = LocalDate.now().toString("dd/MM/yyyy"),
                            appTotalSpent = 0L,
                            appDailyLimit = 0L
                        )
                    )
                }
            }
            RedGSharePref.fillDefaultGameApps = 1
            RedGSharePref.defaultGamesCount = CommonUtils.getGamePackages(
                context!!
            ).size
        }


        // Each row is handled inside its own try. A null package name or a null icon throws at the
        // non-null assertion, the exception is logged to Crashlytics, and only that row is
        // dropped.
        for (usageStat in appWiseSpentDao.getByDateLike(LocalDate.now().toString("dd/MM/yyyy"))) {
            try {
                val packageName=usageStat.appPackageName!!
                val appName = CommonUtils.getAppName(
                    packageName,
                    context!!
                )

                val icon = CommonUtils.getAppIcon(packageName,context!!)!!

                // A null daily limit is stored as 0 in the model.
                gameApps.add(
                    GameItemModel(
                        packageName,
                        appName,
                        icon,
                        usageStat.appDailyLimit ?: 0
                    )
                )
            } catch (ex: Exception) {
                Crashlytics.logException(ex)
                ex.printStackTrace()
            }
        }

        // The list is replaced wholesale rather than diffed, so every row is redrawn.
        mGameListListItemAdapter.gameAppList = gameApps.sortedWith(SortComparator(type = 1))
        mGameListListItemAdapter.notifyDataSetChanged()
    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.fragment_app_list, container, false)

        CommonUtils.trackEvent(
            AppListFragment::class.java.name,
            "visitAppListFragment"
        )

        CommonUtils.updateUsageAndUninstallState()
        mGameListListItemAdapter = GameAppsAdapter(context!!, gameApps)

        rootView!!.findViewById<RecyclerView>(ViewIds.rvAppList).run {
            adapter = this@AppListFragment.mGameListListItemAdapter
        }

        // Delete handler. Subscribers confirm through a non-cancelable dialog whose YES button
        // gets an IndexedDialogClickListener with index 1 and the item. Other users delete at
        // once.
        mGameListListItemAdapter.onCancelListener = { appItem: GameItemModel, _: Int ->

            if(RedGSharePref.subStatus){

                val dialog = MaterialAlertDialogBuilder(context)
                dialog.setTitle(getString(R.string.app_delete_request_alert_title))
                dialog.setMessage(getString(R.string.app_delete_request_alert_message))
                dialog.setCancelable(false)
                dialog.setPositiveButton(getString(R.string.YES), IndexedDialogClickListener(1, appItem))
                dialog.setNegativeButton(getString(R.string.NO), DismissDialogClickListener.instance)

                deleteConfirmDialog = dialog.show()

            }else{
                // Removing a package that is not excluded lowers freeAppCount by one, clamped at
                // zero. For example, 3 becomes 2, while 0 would give -1 and is stored as 0.
                val appLimitPackageName=appItem.appPackageName
                if(!CommonUtils.isExcludedPackage(appLimitPackageName,context!!)){
                    val newUserCount = RedGSharePref.freeAppCount - 1
                    RedGSharePref.freeAppCount = (if (newUserCount >= 0) newUserCount else 0)
                }
                // Deletes every row that getByPackageNameLike returns for the package, across all
                // dates, then reloads so the list reflects the removal.
                val list= AppDatabase.getInstance().appWiseSpentDao().getByPackageNameLike(appLimitPackageName)
                for (i in list){
                    AppDatabase.getInstance().appWiseSpentDao().delete(i)
                }
               loadAppList()
            }

        }
        // Limit taps go to AppLimitClickAction, which needs this fragment so it can store its
        // dialog in appLimitDialog.
        mGameListListItemAdapter.onLimitSetListener=AppLimitClickAction(this,rootView!!)
        loadAppList()

        rootView!!.findViewById<FloatingActionButton>(ViewIds.fabAddApp).setOnClickListener(
            AddAppClickListener(this,rootView!!)
        )

        rootView!!.findViewById<ImageView>(ViewIds.imgInfo).setOnClickListener(
            ActionClickListener(15, this)
        )

        // A new user sees the intro dialog once, because the flag is cleared right after it is
        // shown. The rating dialog is offered only on later visits, and only while feedbackGiven
        // is false.
        if (RedGSharePref.newUser) {
            welcomeDialog = AppIntroOneTimeDialog(activity!!).apply {
                setCancelable(false)
            }
            welcomeDialog?.show()
            RedGSharePref.newUser = false
        } else if (!RedGSharePref.feedbackGiven) {
            // Built with session 2 and threshold 4f. Form submissions go to RatingNoOpListener,
            // which ignores the text.
            ratingDialog = RatingDialog.Builder(context)
                .session(2)
                .threshold(4f)
                .title(getString(R.string.rating_title))
                .negativeButtonText(getString(R.string.never))
                .formTitle(getString(R.string.rating_submit_feedback))
                .formHint(getString(R.string.rating_feedback_hint))
                .formSubmitText(getString(R.string.submit))
                .formCancelText(getString(R.string.cancel))
                .titleTextColor(R.color.black)
                .negativeButtonTextColor(R.color.grey_400)
                .ratingBarColor(R.color.rating)
                .feedbackTextColor(R.color.black)
                .playstoreUrl("https://play.google.com/store/apps/details?id=io.dalberia.RedGReduceGaming")
                .onRatingBarFormSumbit(RatingNoOpListener)
                .build()
            if (!ratingDialog!!.isShowing) {
                ratingDialog?.show()
            }
        }



        // With bindAdmin set, a non-cancelable prompt appears when automatic date and time is off.
        // Because getInt defaults to 0, a missing setting also counts as off. The OK button gets
        // an IndexedDialogClickListener with index 0 and this fragment.
        if (RedGSharePref.bindAdmin) {
            if (Settings.Global.getInt(context!!.contentResolver, Settings.Global.AUTO_TIME, 0) == 0) {
                val builder = MaterialAlertDialogBuilder(context)
                builder.setMessage(getString(io.dalberia.RedGReduceGaming.R.string.plz_turn_on_automatic_date_time_messgae))
                builder.setCancelable(false)
                builder.setPositiveButton(getString(R.string.OK),IndexedDialogClickListener(0,this))
                timeSettingDialog= builder.show()
            }
        }
        return rootView
    }
}

/*
 * Handles a tap on an app in SelectAppDialog by adding that app to today's tracked list, or
 * refusing it. It first looks up a row for the package and today's date and closes the dialog with
 * a toast if one is found. Otherwise a package that matches none of the social name fragments uses
 * up one of three free slots held in RedGSharePref. Once those are used, only a subscriber can add
 * it. Each path ends by dismissing the dialog.
 */
package app.timer.dialog

import android.widget.Toast
import io.dalberia.RedGReduceGaming.R
import app.model.SelectAppModel
import io.dalberia.RedGReduceGaming.database.AppDatabase
import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.LocalDate

/**
 * Acts as a function value (item, position) -> Unit, so it can be passed wherever such a callback
 * is expected; position is ignored.
 */
class AppItemClickHandler(val dialog: SelectAppDialog) : ((SelectAppModel, Int) -> Unit) {
    override fun invoke(item: SelectAppModel, position: Int) {

        // The date is formatted as dd/MM/yyyy, the same pattern used for the inserted row below,
        // so a lookup matches only rows written for today.
        val spentApp = AppDatabase.getInstance().appWiseSpentDao()
            .getByPackageAndDate(
                item.appPackageName!!,
                LocalDate.now().toString("dd/MM/yyyy")
            )

        if (!spentApp.isEmpty()) {
            Toast.makeText(
                dialog.context,
                dialog.context.resources.getString(R.string.app_already_exists),
                Toast.LENGTH_SHORT
            )
                .show()
            dialog.dismiss()
        } else {
            // Stays false for social packages and while free slots remain, so those paths always
            // insert.
            var isAdDisplay = false
            // Apps outside the social list count against the free app limit
            if (!item.appPackageName.contains("facebook") &&
                !item.appPackageName.contains("whatsapp") &&
                !item.appPackageName.contains("mobileqq") &&
                !item.appPackageName.contains("tencent.mm") &&
                !item.appPackageName.contains("tumblr") &&
                !item.appPackageName.contains("instagram") &&
                !item.appPackageName.contains("twitter") &&
                !item.appPackageName.contains("viber") &&
                !item.appPackageName.contains("weico") &&
                !item.appPackageName.contains("naver.line") &&
                !item.appPackageName.contains("snapchat") &&
                !item.appPackageName.contains("vkontakte") &&
                !item.appPackageName.contains("pinterest") &&
                !item.appPackageName.contains("reddit") &&
                !item.appPackageName.contains("foursquare") &&
                !item.appPackageName.contains("taggedapp") &&
                !item.appPackageName.contains("musically") &&
                !item.appPackageName.contains("askfm") &&
                !item.appPackageName.contains("azarlive")
            ) {
                // Worked case: with freeAppCount at 0, 1 and 2, the first three such apps raise it
                // to 3 and are inserted. A fourth app is blocked only when subStatus is false.
                if (RedGSharePref.freeAppCount< 3) {
                    RedGSharePref.freeAppCount =   RedGSharePref.freeAppCount+ 1
                } else {
                    isAdDisplay = !RedGSharePref.subStatus
                }
            }
            // A blocked app gets a toast and no row, but the dialog is still dismissed below.
            if (isAdDisplay) {
                Toast.makeText(
                    dialog.context,
                    dialog.context!!.getString(R.string.toast_free_app_limit_exide_new),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // A new entry starts with zero time spent and a zero daily limit for today's date.
                AppDatabase.getInstance().appWiseSpentDao()
                    .insert(
                        AppWiseSpent(
                            date = LocalDate.now().toString("dd/MM/yyyy"),
                            appPackageName = item.appPackageName,
                            appTotalSpent = 0L,
                            appDailyLimit = 0L
                        )
                    )
            }
            dialog.dismiss()
        }
    }
}

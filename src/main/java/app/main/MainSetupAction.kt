/*
 * Runs one-time setup for MainActivity when invoked as a two-Boolean callback. It sends device
 * info and schedules a periodic worker every four hours. It then wires the bottom navigation,
 * shows the app list fragment, and asks the presenter to open the intro if the terms are not yet
 * approved.
 */
package app.main

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.android.material.bottomnavigation.BottomNavigationView

import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.activities.MainActivity
import io.dalberia.RedGReduceGaming.worker.ServiveCheckerWorker

import app.accessibility.AppListFragment

import java.util.concurrent.TimeUnit

class MainSetupAction(private val activity: MainActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {

        MainActivity.sendDeviceInfo(activity)
        val workRequest =
            PeriodicWorkRequest.Builder(ServiveCheckerWorker::class.java, 4, TimeUnit.HOURS)
                .build()
        val uniqueWorkName = "service checker"
        // With KEEP, if work under this name is already scheduled, it stays as is, so calling this
        // again does not restart the four-hour period.
        WorkManager
            .getInstance(activity)
            .enqueueUniquePeriodicWork(
                uniqueWorkName,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
            .setOnNavigationItemSelectedListener(activity.navListener)
        // The app list fragment is shown under the tag "AppListFragment" before the intro check
        // runs.
        MainActivity.replaceFragment(
            activity,
            AppListFragment(),
            "AppListFragment"
        )
        activity.presenter.openIntroIfTermsNotApproved()
    }
}

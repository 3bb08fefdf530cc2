/*
 * Hosts the main screen. onCreate runs MainSetupAction when the terms are approved; otherwise
 * Presenter opens the intro and finishes this activity. navListener swaps the fragment in
 * R.id.mainContainer to match the chosen bottom navigation item through the companion's
 * replaceFragment, each under a fixed tag that later lookups use. sendDeviceInfo builds a
 * DeviceName request from the device codename and model and passes MobileCompanyResolver as its
 * callback.
 */
package io.dalberia.RedGReduceGaming.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.accessibility.AppListFragment
import app.accessibility.AppSettingsFragment
import app.accessibility.PremiumFragment
import app.accessibility.PreventUninstallFragment
import app.main.BaseActivity
import app.main.MainSetupAction
import app.main.MobileCompanyResolver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaredrummler.android.device.DeviceName
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref

class MainActivity : BaseActivity() {

    val presenter = Presenter()

    val navListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navAppList -> replaceFragment(this, AppListFragment(), "AppListFragment")
            R.id.navPreference -> replaceFragment(this, PreventUninstallFragment(), "PreventUninstallFragment")
            R.id.navPremium -> replaceFragment(this, PremiumFragment(), "PremiumFragment")
            R.id.navSettings -> replaceFragment(this, AppSettingsFragment(), "AppSettingsFragment")
        }
        // True is returned for every id, listed or not, so the bar marks the tapped item as
        // selected.
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A user who has not approved the terms goes to the intro before any screen is set up.
        if (RedGSharePref.termsApprove) {
            MainSetupAction(this).invoke(true, true)
        } else {
            presenter.openIntroIfTermsNotApproved()
        }
    }

    inner class Presenter {
        // Takes a user who has not approved the terms to the intro.
        fun openIntroIfTermsNotApproved() {
            // The flag is read again, so the call does nothing once the terms are approved.
            // finish() takes this activity off the stack, so Back from the intro does not return
            // to it.
            if (!RedGSharePref.termsApprove) {
                startActivity(Intent(this@MainActivity, IntroLimitPermissionActivity::class.java))
                finish()
            }
        }
    }

    companion object {
        // Looks up the device maker and stores it for the guard's maker-specific checks.
        fun sendDeviceInfo(activity: Activity) {
            val request = DeviceName.Request(activity.applicationContext, null)
            request.codename = Build.DEVICE
            request.model = Build.MODEL
            request.request(MobileCompanyResolver.instance)
        }

        fun replaceFragment(activity: Activity, fragment: Fragment, tag: String) {
            // replace removes whatever fragment mainContainer holds before adding this one, so one
            // tab's fragment is shown at a time. The tag is what findFragmentByTag finds it by.
            activity.fragmentManager.beginTransaction()
                .replace(R.id.mainContainer, fragment, tag)
                .commit()
        }
    }
}

/*
 * Sets up the intro screen. A pager that ignores swipes gets an adapter that builds the terms,
 * time-limit and permission pages on demand, in that order. The Next button is handled by
 * ActionClickListener with index 0 and this activity. findCachedView returns findViewById's result
 * for an id, or null when the layout lacks it.
 */
package io.dalberia.RedGReduceGaming.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.accessibility.AcceptTermsFragment
import app.accessibility.SetTimeLimitFragment
import app.accessibility.TurnOnPermissionFragment
import app.main.BaseActivity
import com.google.android.material.button.MaterialButton
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.NonSwipeableViewPager
import unnamed.ActionClickListener

/**
 * The intro: accept the terms, set the daily limit, turn on the accessibility service.
 */
class IntroLimitPermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_limit_permission)
        findViewById<NonSwipeableViewPager>(R.id.viewPagerIntro).adapter =
            object : FragmentPagerAdapter(fragmentManager) {
                // Positions 0 and 1 are named, and every other position falls to the permission
                // page. getCount of 3 keeps the pager from asking past index 2.
                override fun getItem(position: Int): Fragment = when (position) {
                    0 -> AcceptTermsFragment()
                    1 -> SetTimeLimitFragment()
                    else -> TurnOnPermissionFragment()
                }

                override fun getCount() = 3
            }
        findViewById<MaterialButton>(R.id.btnNext).setOnClickListener(ActionClickListener(0, this))
    }

    fun findCachedView(id: Int): View? = findViewById(id)
}

/*
 * On pull-to-refresh, re-applies the subscription-dependent containers and the plan highlight of
 * the given PremiumFragment.
 */
package app.accessibility

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PremiumRefreshListener(val premiumFragment: PremiumFragment): SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        premiumFragment.updateSubStatusViews()
        premiumFragment.updatePlanSelection()
    }
}

/*
 * Handles the start-trial button on PremiumFragment: hides the button behind a progress bar, calls
 * planHelper.checkSubscription and restores both views in its callback. A successful check with no
 * subscription starts a purchase for the product picked by selectedPlan; a failed check shows an
 * error toast, and an existing subscription shows a success toast and refreshes the subscription
 * views.
 */
package app.accessibility

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import io.dalberia.RedGReduceGaming.R
import splitties.toast.toast

class StartTrialClickListener(val fragment: PremiumFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {

        fragment.rootView!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        fragment.rootView!!.findViewById<TextView>(R.id.btnStartFreeTrial).visibility = View.GONE

        fragment.planHelper.checkSubscription { success, alreadySubscribed ->
            fragment.rootView!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            fragment.rootView!!.findViewById<TextView>(R.id.btnStartFreeTrial).visibility =
                View.VISIBLE
            // A selectedPlan outside 0 to 2 matches no branch, so no purchase starts.
            if (success && !alreadySubscribed) {
                // Selected plan: 0 = one month, 1 = six months, 2 = twelve months
                when (fragment.selectedPlan) {
                    1 -> fragment.planHelper.purchase(
                        fragment.activity,
                        "premium_six"
                    )
                    2 -> fragment.planHelper.purchase(
                        fragment.activity,
                        "premium_twelve"
                    )
                    0 -> {
                        fragment.planHelper.purchase(
                            fragment.activity,
                            "premium_one"
                        )
                    }
                }
            } else if (!success) {
                fragment.toast(R.string.somthing_went_wrong_try_again)
            } else {
                fragment.toast(R.string.success)
                fragment.updateSubStatusViews()
            }
        }
    }
}

/*
 * Shows the premium upsell screen. It has six feature cards, three selectable plan labels, and a
 * panel that replaces the offer once RedGSharePref.subStatus reports a subscription. onCreateView
 * inflates the layout, fills the labels and the feature list, wires the click and swipe-to-refresh
 * listeners, and registers the purchase callback on planHelper. selectedPlan is the state shared
 * by the plan labels, updatePlanSelection and the other listeners. updateSubStatusViews runs again
 * after a refresh and after a successful purchase. Every view lookup goes through rootView, so
 * these methods only work after onCreateView has set it.
 */
package app.accessibility

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ViewIds
import app.adapter.PremiumFeatureAdapter
import app.model.PremiumFeatureModel
import app.overlay.BillingHelper
import app.overlay.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import splitties.toast.toast

class PremiumFragment : Fragment() {

    /**
     * Set in onCreateView; every method below dereferences it with !!, so calling them earlier
     * throws a NullPointerException.
     */
    var rootView: View? = null
    lateinit var premiumFeatureAdapter: PremiumFeatureAdapter
    /**
     * Holds the most recently shown explanation dialog so onDestroy can close it; each tap
     * replaces it, so only the latest one is tracked.
     */
    @JvmField var dialog:Dialog?=null

    /**
     * Releases the billing helper and closes the dialog if it is still on screen, so it does not
     * outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        planHelper.release()
        if(dialog!=null){
            if(dialog!!.isShowing){
                dialog?.dismiss()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Picks the visible container from the stored subscription flag. True shows the purchased
     * panel and hides the scroll view with the plans; false does the reverse. The swap is
     * bracketed by setRefreshingState(true) and setRefreshingState(false) on the strPremium view.
     */
    fun updateSubStatusViews(){
        CommonUtils.setRefreshingState(true,this.rootView!!.findViewById(ViewIds.strPremium))
        if (RedGSharePref.subStatus) {
            this.rootView!!.findViewById<RelativeLayout>(ViewIds.llBroughtContainer).visibility = View.VISIBLE
            this.rootView!!.findViewById<NestedScrollView>(ViewIds.nsvPremiumContainer).visibility = View.GONE
        }else{
            this.rootView!!.findViewById<RelativeLayout>(ViewIds.llBroughtContainer).visibility = View.GONE
            this.rootView!!.findViewById<NestedScrollView>(ViewIds.nsvPremiumContainer).visibility = View.VISIBLE
        }
        CommonUtils.setRefreshingState(false,this.rootView!!.findViewById(ViewIds.strPremium))
    }
    /**
     * Created with the fragment, given its result callback in onCreateView and released in
     * onDestroy.
     */
    var planHelper = BillingHelper()

    /**
     * Backing list shared with premiumFeatureAdapter; as a field it lives as long as the fragment
     * instance, across view recreation.
     */
    val featureList = ArrayList<PremiumFeatureModel>()

    // 0 = one month, 1 = six months, 2 = one year
    @JvmField var selectedPlan = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_premium, container, false)
        CommonUtils.trackEvent("PremiumFragment","visit")
        // Runs right after inflation so the right container is visible when the view is first
        // drawn.
        updateSubStatusViews()
        CommonUtils.setUnderlinedColoredText(this.rootView!!.findViewById(ViewIds.txtWhyNotFree),getString(R.string.why_arent_these_features_free),"AQUA")


        // Each plan label gets its price in bold plus an HTML suffix. The one-month label has only
        // a small tag line, while the six-month and yearly labels add a discount line before it.
        CommonUtils.setBoldLabel(
            this@PremiumFragment.rootView!!.findViewById(ViewIds.txtOneMonth),
            getString(R.string.monthly_price),
            "<br><small>${getString(R.string.monthly_price_tag)}</small>",
        )

        CommonUtils.setBoldLabel(
            this@PremiumFragment.rootView!!.findViewById(ViewIds.txtSixMonth),
            getString(R.string.six_month_price),
            "<br>${getString(R.string.six_month_price_dis)}<br><small>${getString(R.string.six_month_price_tag)}</small>",
        )

        CommonUtils.setBoldLabel(
            this@PremiumFragment.rootView!!.findViewById(ViewIds.txtYear),
            getString(R.string.year_price),
            "<br>${getString(R.string.year_price_dis)}<br><small>${getString(R.string.year_price_tag)}</small>",
        )

        // The adapter is built over featureList before the list is filled, so the later
        // notifyDataSetChanged is what makes the entries appear.
        premiumFeatureAdapter = PremiumFeatureAdapter(context!!, featureList)
        this.rootView!!.findViewById<RecyclerView>(ViewIds.rvPremiumFeture).adapter = premiumFeatureAdapter

        // Clearing first stops the six entries from being appended again when the view is
        // recreated for the same fragment instance.
        featureList.clear()
        featureList.add(
            PremiumFeatureModel(
                R.drawable.ic_delete_new,
                R.drawable.rounded_corners_timer_bg,
                getString(R.string.prevent_uninstall_of_app),
                getString(R.string.prevent_uninstall_of_app_message)
            )
        )
        featureList.add(
            PremiumFeatureModel(
                R.drawable.ic_choice,
                R.drawable.rounded_corners_timer_bg,
                getString(R.string.timer_opacity),
                getString(R.string.timer_opacity_message)
            )
        )
        featureList.add(
            PremiumFeatureModel(
                R.drawable.ic_add_app_color_img,
                R.drawable.rounded_corners_timer_bg,
                getString(R.string.add_unlimited_apps_to_track),
                getString(R.string.add_unlimited_apps_to_track_message)
            )
        )
        featureList.add(
            PremiumFeatureModel(
                R.drawable.ic_time_limits_img,
                R.drawable.rounded_corners_timer_bg,
                getString(R.string.set_appwise_time_limits),
                getString(R.string.set_appwise_time_limits_message)
            )
        )
        featureList.add(
            PremiumFeatureModel(
                R.drawable.ic_stats_graph_img,
                R.drawable.rounded_corners_timer_bg,
                getString(R.string.get_appwise_statistics),
                getString(R.string.get_appwise_statistics_message)
            )
        )
        featureList.add(
            PremiumFeatureModel(
                R.drawable.ic_no_ads_color_img,
                R.drawable.rounded_corners_timer_bg,
                getString(R.string.no_ads),
                getString(R.string.no_ads_message)
            )
        )
        // Assigning the same list keeps the adapter pointing at it; the notify call then redraws
        // every row.
        premiumFeatureAdapter.featureList = featureList
        premiumFeatureAdapter.notifyDataSetChanged()

        // Applies the highlight for the default plan 1 (six months), or for whatever value was
        // kept from an earlier view.
        updatePlanSelection()

        this@PremiumFragment.rootView!!.findViewById<SwipeRefreshLayout>(ViewIds.strPremium).setOnRefreshListener(PremiumRefreshListener(this))


        // Each tap builds and shows a new dialog; its OK button has an empty handler, so it only
        // closes the dialog.
        this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtWhyNotFree).setOnClickListener {
            CommonUtils.trackEvent("PremiumFragment", "why_arent_these_free_cofirm_dialog")
            dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
                .setTitle(getString(R.string.why_arent_these_features_free))
                .setMessage(getString(R.string.why_are_premium_features_not_free_ans))
                .setPositiveButton(
                    getString(R.string.ok)
                ) { dialog, j ->
                }
                .show()
        }
        // Each plan label only records its index and refreshes the highlight; no purchase starts
        // here.
        this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtOneMonth).setOnClickListener {
            selectedPlan = 0
            updatePlanSelection()
        }
        this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtSixMonth).setOnClickListener {
            selectedPlan = 1
            updatePlanSelection()
        }
        this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtYear).setOnClickListener {
            selectedPlan = 2
            updatePlanSelection()
        }

        this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.btnStartFreeTrial).setOnClickListener(StartTrialClickListener(this))
        // A finished purchase is reported back here.
        planHelper.init { isSuccess, isUserCancel ->
            if (isSuccess) {
                // On success, shows a toast and re-reads the subscription flag to switch to the
                // purchased panel. A failure the user did not cancel shows an error toast, and a
                // user cancel stays silent.
                toast(R.string.success)
                updateSubStatusViews()
            } else if (!isUserCancel) {
                toast(R.string.somthing_went_wrong_try_again)
            }
        }

        return rootView
    }

    /**
     * Gives exactly one plan label the cyan drawable and sets the other two to transparent; for
     * example, selectedPlan = 2 highlights the yearly label only. A value outside 0..2 matches no
     * branch and leaves all backgrounds unchanged. It needs an attached context because of
     * context!!.
     */
    fun updatePlanSelection() {
        when (selectedPlan) {
            0 -> {
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtOneMonth).background = ContextCompat.getDrawable(context!!,
                    R.drawable.cyne_no_rounded_corners
                )
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtSixMonth).setBackgroundColor(
                    context!!.getColor(android.R.color.transparent))
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtYear).setBackgroundColor(
                    context!!.getColor(android.R.color.transparent))
            }
            1 -> {
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtSixMonth).background = ContextCompat.getDrawable(context!!,
                    R.drawable.cyne_no_rounded_corners
                )
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtOneMonth).setBackgroundColor(
                    context!!.getColor(android.R.color.transparent))
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtYear).setBackgroundColor(
                    context!!.getColor(android.R.color.transparent))
            }
            2 -> {
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtYear).background = ContextCompat.getDrawable(context!!,
                    R.drawable.cyne_no_rounded_corners
                )
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtOneMonth).setBackgroundColor(
                    context!!.getColor(android.R.color.transparent))
                this@PremiumFragment.rootView!!.findViewById<TextView>(ViewIds.txtSixMonth).setBackgroundColor(
                    context!!.getColor(android.R.color.transparent))
            }
        }
    }


}

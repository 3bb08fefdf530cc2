/*
 * Shows the preferences screen as two inflated card layouts and keeps it in step with values held
 * in RedGSharePref. updateUiState reads the stored deadlines and limits and redraws the cards; it
 * is called from onCreateView and removeCheat. setPreventUninstall writes bindAdmin together with
 * the switch state, and onResume reconciles that flag with whether device admin is still active.
 * Two countdown timers, at most one of each, tick toward the uninstall and limit-change deadlines
 * and are cancelled in onDestroyView.
 */
package app.accessibility

import android.app.Activity
import android.app.Dialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial

import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.MyDeviceAdminReceiver
import io.dalberia.RedGReduceGaming.utils.RedGSharePref

import org.joda.time.DateTime
import splitties.toast.toast
import timber.log.Timber

import app.overlay.CommonUtils

class PreventUninstallFragment : Fragment() {

    var mainDialog: Dialog? = null
    var secondaryDialog: Dialog? = null
    var rootView: View? = null
    var premiumLayout: LinearLayout? = null
    var freeLayout: LinearLayout? = null


    /**
     * Created in onCreateView after the first updateUiState call, so it is null during that call;
     * it is handed to CommonUtils.setSwitchCheckedSilently whenever the switch is set from code.
     */
    var switchListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Each timer is replaced only after cancelling the previous one, so at most one of each runs.
     */
    var uninstallCountdown: CountDownTimer? = null
    var modifyCountdown: CountDownTimer? = null

    /**
     * Set in onCreateView and read in onResume to check whether device admin is still active for
     * adminComponent.
     */
    var devicePolicyManager: DevicePolicyManager? = null
    var adminComponent: ComponentName? = null

    /**
     * Builds, but does not start, a timer for the time left until
     * disableUninstallRequestStartTime; updateUiState calls start right after. For example, a
     * deadline 90 seconds ahead gives 90_000 ms ticking every 1_000 ms.
     */
    fun restartUninstallCountdown() {
        uninstallCountdown?.cancel()
        uninstallCountdown = null

        val totalTime = RedGSharePref.disableUninstallRequestStartTime
        val nowTime = DateTime().millis

        uninstallCountdown = PreventUninstallTimer(this, totalTime - nowTime, 1_000L)
    }



    /**
     * YES of turning prevent-uninstall off: it stays on for 24 hours, counted down by
     * updateUiState, and CommonUtils.updateUsageAndUninstallState then removes device admin.
     */
    fun removeCheat() {
        RedGSharePref.disableUninstallRequestStartTime = DateTime().plusHours(24).millis
        updateUiState()
    }

    var tertiaryDialog: Dialog? = null
    var quaternaryDialog: Dialog? = null


    /**
     * Updates the UI cards on top based on current timers and SharedPref state.
     */
    fun updateUiState() {
        Timber.d("disableUninstallRequestStartTimeIsAfter==>>${DateTime().isAfter(RedGSharePref.disableUninstallRequestStartTime) || DateTime().millis == RedGSharePref.disableUninstallRequestStartTime}")
        // True only while now is strictly before the stored deadline; a deadline of 0, as onResume
        // writes, or one already passed goes to the else branch. While it holds the switch stays
        // disabled, so prevent-uninstall cannot be turned off until the countdown ends.
        if (!DateTime().isAfter(RedGSharePref.disableUninstallRequestStartTime) &&
            DateTime().millis != RedGSharePref.disableUninstallRequestStartTime
        ) {
            restartUninstallCountdown()
            uninstallCountdown!!.start()

            premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall).isEnabled = false
        } else {

            premiumLayout!!.findViewById<TextView>(R.id.txtPreventUninstallMessage).text =
                getString(R.string.prevent_setting_to_off_message)
            premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall).isEnabled = true

            // With the deadline over, only a subscriber with bindAdmin set stays on; every other
            // case goes through setPreventUninstall(false), which also calls
            // CommonUtils.removeDeviceAdmin.
            if (RedGSharePref.subStatus) {
                if (RedGSharePref.bindAdmin) {
                    Timber.d("bindAdmin11==>>")
                    setPreventUninstall(true)

                } else {
                    setPreventUninstall(false)

                }
            } else {
                setPreventUninstall(false)
            }

        }
        /* Handle a pending modify-time request */
        if (RedGSharePref.bindAdmin && RedGSharePref.modifyTimeRequestStartTime != 0L) {
            // Once the request time has passed, each non-zero pending value replaces the active
            // one and is reset to 0 together with the request time. If both pending values are 0,
            // modifyTimeRequestStartTime is left as it is.
            if (DateTime().isAfter(RedGSharePref.modifyTimeRequestStartTime)) {
                freeLayout!!.findViewById<TextView>(R.id.txtModifyDailyLimitMessage).visibility =
                    View.GONE
                // Apply the pending weekday/weekend limits
                if (RedGSharePref.setUsageHoursRequest != 0L) {
                    RedGSharePref.setUsageHours = RedGSharePref.setUsageHoursRequest
                    RedGSharePref.setUsageHoursRequest = 0L
                    RedGSharePref.modifyTimeRequestStartTime = 0L
                }
                if (RedGSharePref.setUsageHoursRequestWeekend != 0L) {
                    RedGSharePref.setUsageHoursWeekend =
                        RedGSharePref.setUsageHoursRequestWeekend
                    RedGSharePref.setUsageHoursRequestWeekend = 0L
                    RedGSharePref.modifyTimeRequestStartTime = 0L
                }
            } else {
                // Still waiting: the message is shown and a fresh DailyLimitTimer counts the
                // remaining milliseconds.
                freeLayout!!.findViewById<TextView>(R.id.txtModifyDailyLimitMessage).visibility =
                    View.VISIBLE
                modifyCountdown?.cancel()
                modifyCountdown = null
                val totalTime = RedGSharePref.modifyTimeRequestStartTime
                val nowTime = DateTime().millis
                modifyCountdown = DailyLimitTimer(this, totalTime - nowTime, 1_000L)
                modifyCountdown!!.start()
            }

        }
        /* Update "Set Goal" value label */
        Timber.d(String.format("setCardDefaultValue-SET_USAGE_HOURS==>>${RedGSharePref.setUsageHours}"))
        Timber.d(String.format("setCardDefaultValue-setUsageHoursWeekend ==>>${RedGSharePref.setUsageHoursWeekend}"))

        // Both goal labels use format code 110 whatever timerFormat holds; that same code picks
        // the hhmm label below, and any other value picks the hhmmss label.
        freeLayout!!.findViewById<TextView>(R.id.txtSatedGoal).text =
            CommonUtils.formatDuration(RedGSharePref.setUsageHours, 110)
        freeLayout!!.findViewById<TextView>(R.id.txtSatedGoalWeekEnd).text =
            CommonUtils.formatDuration(
                RedGSharePref.setUsageHoursWeekend,
                110
            )

        if (RedGSharePref.timerFormat == 110) {
            freeLayout!!.findViewById<TextView>(R.id.txtSelectedTimerFormat).text =
                getString(R.string.hhmm)
        } else {
            freeLayout!!.findViewById<TextView>(R.id.txtSelectedTimerFormat).text =
                getString(R.string.hhmmss)
        }
        /* Update "Transparency" alpha on the main timer layout */
        premiumLayout!!.findViewById<LinearLayout>(R.id.timeLayout).alpha =
            RedGSharePref.timeTranparanceAlpha
    }


    /**
     * Enable or disable "Prevent Uninstall" and update the switch.
     */
    fun setPreventUninstall(isOn: Boolean) {
        // Turning on only records bindAdmin and checks the switch; device admin itself is not
        // requested here. Without a subscription it is refused: bindAdmin is cleared, the switch
        // unchecked and a premium toast shown.
        if (isOn) {

            if (RedGSharePref.subStatus) {


                CommonUtils.trackEvent(
                    PreventUninstallFragment::class.java.name,
                    "prevent_uninstall_on"
                )
                RedGSharePref.bindAdmin = true
                Timber.d("bindAdmin1==>>${RedGSharePref.bindAdmin}")
                val swPremium = premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall)
                CommonUtils.setSwitchCheckedSilently(swPremium, switchListener, true)

            } else {

                RedGSharePref.bindAdmin = false
                Timber.d("bindAdmin2==>>${RedGSharePref.bindAdmin}")
                val swPremium = premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall)
                CommonUtils.setSwitchCheckedSilently(swPremium, switchListener, false)


                val premiumText = getString(R.string.this_is_premium_feature)
                toast(premiumText)
            }


        } else {
            // Turning off removes device admin first, then clears bindAdmin and unchecks the
            // switch, so flag, switch and admin state all read off.
            CommonUtils.removeDeviceAdmin()
            CommonUtils.trackEvent(
                PreventUninstallFragment::class.java.name,
                "prevent_uninstall_off"
            )
            RedGSharePref.bindAdmin = false
            Timber.d("bindAdmin3==>>${RedGSharePref.bindAdmin}")
            val swPremium = premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall)
            CommonUtils.setSwitchCheckedSilently(swPremium, switchListener, false)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // RESULT_OK for request 9999 turns prevent-uninstall on and shows a toast. Other
            // results and request codes are ignored.
            9999 -> {
                if (resultCode == Activity.RESULT_OK) {
                    setPreventUninstall(true)
                    toast(getString(R.string.toast_prevent_uninstall))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_preference, container, false)
        CommonUtils.trackEvent(AppListFragment::class.java.name, "visitPreferenceFragment")

        // Initialize Device Admin
        devicePolicyManager = activity!!.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        adminComponent = ComponentName(activity!!, MyDeviceAdminReceiver::class.java)

        // Inflate premium & free layouts
        val inflater = LayoutInflater.from(context)
        // Both layouts are inflated without a parent and then added to llMainContainer, premium
        // cards first.
        premiumLayout = inflater.inflate(R.layout.view_premium_fetures_cards, null, false) as LinearLayout
        freeLayout = inflater.inflate(R.layout.view_free_fetures_cards, null, false) as LinearLayout

        // Attach them to container
        rootView!!.findViewById<LinearLayout>(R.id.llMainContainer).apply {
            addView(premiumLayout)
            addView(freeLayout)
        }

        // Populate initial UI state
        updateUiState()

        // Premium cards
        premiumLayout!!.findViewById<MaterialCardView>(R.id.cardTimerResize)
            .setOnClickListener(TimerSizeClickListener(this))

        premiumLayout!!.findViewById<MaterialCardView>(R.id.cardTimerTransparency)
            .setOnClickListener(TimerTransparencyClickListener(this))

        // Free cards
        freeLayout!!.findViewById<MaterialCardView>(R.id.cardTimeFormat)
            .setOnClickListener(TimerFormatClickListener(this))

        freeLayout!!.findViewById<MaterialCardView>(R.id.cardSetDailyGoal)
            .setOnClickListener(DailyHoursLimitClickListener(this))

        // Initialize switch listener once:
        val appComponent = ComponentName(this.context!!, MyDeviceAdminReceiver::class.java)
        // The switch listener is attached only after updateUiState has run, so switch changes made
        // during that first refresh do not reach AdminToggleListener; updateUiState must also
        // follow the inflation above because it dereferences both layouts with !!.
        switchListener = AdminToggleListener(this, appComponent)

        // Attach the listener to the prevent-uninstall switch
        premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall)
            .setOnCheckedChangeListener(switchListener)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // A subscriber whose device admin is still active keeps the state from updateUiState. If
        // admin is no longer active, the deadline is cleared to 0, the switch re-enabled and
        // unchecked and bindAdmin reset, without calling removeDeviceAdmin.
        if (RedGSharePref.subStatus) {

            if (devicePolicyManager?.isAdminActive(adminComponent!!) == true) {
                return
            }
            RedGSharePref.disableUninstallRequestStartTime = 0L
            premiumLayout!!.findViewById<TextView>(R.id.txtPreventUninstallMessage).apply {
                text = getString(R.string.prevent_setting_to_off_message)
            }
            premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall).apply {
                isEnabled = true
            }

            val swPremium = premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall)
            CommonUtils.setSwitchCheckedSilently(swPremium, switchListener, false)
            RedGSharePref.bindAdmin = false
            Timber.d("bindAdmin5==>>${RedGSharePref.bindAdmin}")

        } else {
            // Without a subscription the same reset happens through setPreventUninstall(false),
            // which also removes device admin and logs the off event.
            RedGSharePref.disableUninstallRequestStartTime = 0L
            premiumLayout!!.findViewById<TextView>(R.id.txtPreventUninstallMessage).apply {
                text = getString(R.string.prevent_setting_to_off_message)
            }
            premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall).apply {
                isEnabled = true
            }

            setPreventUninstall(false)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Both timers were given this fragment, so they are cancelled with its view; each dialog
        // is dismissed only if showing.
        modifyCountdown?.cancel()
        uninstallCountdown?.cancel()

        if (tertiaryDialog != null) {
            if (tertiaryDialog!!.isShowing)
                tertiaryDialog?.dismiss()
        }

        if (secondaryDialog != null) {
            if (secondaryDialog!!.isShowing)
                secondaryDialog?.dismiss()
        }

        if (mainDialog != null) {
            if (mainDialog!!.isShowing)
                mainDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

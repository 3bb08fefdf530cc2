/*
 * Guides the user to enable the accessibility service. Tapping the row triggers an
 * AccessibilityClickListener, and each onStart sets the status icon to a check or an empty circle
 * depending on whether the service is enabled. Because onStart runs again when the user returns
 * from elsewhere, the icon follows the current state without extra callbacks. The Lottie animation
 * plays only between onResume and onPause.
 */
package app.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import app.overlay.CommonUtils
import app.ViewIds

class TurnOnPermissionFragment : Fragment() {
    private var rootView: View? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        rootView!!.findViewById<LottieAnimationView>(ViewIds.lottieAnim).run {
            playAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        rootView!!.findViewById<LottieAnimationView>(ViewIds.lottieAnim).run {
            cancelAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateView has set rootView, so the assertions on it hold.
        if ((CommonUtils.isAccessibilityServiceEnabled(context!!))) {
            rootView!!.findViewById<AppCompatImageView>(ViewIds.imgAccessibilityStatus).setImageDrawable(
                ContextCompat.getDrawable(context!!,
                io.dalberia.RedGReduceGaming.R.drawable.ic_checked)
            )
        } else {
            rootView!!.findViewById<AppCompatImageView>(ViewIds.imgAccessibilityStatus).setImageDrawable(
                ContextCompat.getDrawable(context!!,
                    io.dalberia.RedGReduceGaming.R.drawable.ic_circle_outline)
            )
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val view = inflater.inflate(
            io.dalberia.RedGReduceGaming.R.layout.fragment_turn_on_permission,
            container,
            false
        )


        CommonUtils.trackEvent(
            TurnOnPermissionFragment::class.java.name,
            "visitTurnOnPermissionFragment"
        )

        // rootView is kept for the lifecycle callbacks, which look up the animation and the status
        // icon on it.
        rootView = view

        view.findViewById<LinearLayout>(ViewIds.llAccessibility).setOnClickListener(
            AccessibilityClickListener(this)
        )

        return view
    }


}

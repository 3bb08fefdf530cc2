/*
 * Shows the terms-acceptance screen. It inflates the layout, logs a visit event and plays the
 * Lottie animation only while the screen is resumed. The checkbox is wired to TermsCheckListener,
 * so each toggle is saved as the terms approval flag. The terms and privacy texts each get an
 * ActionClickListener, built with its own index and this fragment.
 */
package app.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import app.overlay.CommonUtils
import app.ViewIds
import unnamed.ActionClickListener

class AcceptTermsFragment : Fragment() {

    private var myView: View? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // myView is set in onCreateView, which runs before onResume, so the non-null assertion
        // holds here. The animation restarts each time the screen comes back to the foreground.
        myView!!.findViewById<LottieAnimationView>(ViewIds.lottieAnim).run {
           playAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        myView!!.findViewById<LottieAnimationView>(ViewIds.lottieAnim).run {
            cancelAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        myView = inflater.inflate(
            io.dalberia.RedGReduceGaming.R.layout.fragment_accept_terms,
            container,
            false
        )


        CommonUtils.trackEvent(
            AcceptTermsFragment::class.java.name,
            "visitAcceptTermsFragment"
        )

        myView!!.findViewById<AppCompatCheckBox>(ViewIds.cbAcceptTerms).setOnCheckedChangeListener(
            TermsCheckListener
        )

        myView!!.findViewById<TextView>(ViewIds.txtTerms).setOnClickListener(
            ActionClickListener(13, this)
        )

        myView!!.findViewById<TextView>(ViewIds.txtPrivacy).setOnClickListener(
            ActionClickListener(14, this)
        )

        return myView
    }


}

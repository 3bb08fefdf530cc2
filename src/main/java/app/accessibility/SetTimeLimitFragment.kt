/*
 * Shows the daily time-limit picker. It inflates the layout, logs a visit event, sets the seek
 * bar's indicator to show the tick text, and hands changes to TimeLimitSeekListener. The Lottie
 * animation plays while the fragment is resumed and is cancelled on pause.
 */
package app.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.warkiz.widget.IndicatorSeekBar
import app.ViewIds
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.R

class SetTimeLimitFragment : Fragment() {

    var rootView: View?=null
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        rootView!!.findViewById<LottieAnimationView>(ViewIds.lottieAnim).cancelAnimation()

    }

    override fun onResume() {
        super.onResume()
        rootView!!.findViewById<LottieAnimationView>(ViewIds.lottieAnim).playAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView= inflater.inflate(R.layout.fragment_set_time_limit, container, false)
        CommonUtils.trackEvent("${SetTimeLimitFragment::class.java.name}","visitSetTimeLimitFragment")
        // The escaped dollar keeps ${TICK_TEXT} as a literal placeholder instead of a Kotlin
        // template, so the indicator shows the current tick's label.
        rootView!!.findViewById<IndicatorSeekBar>(ViewIds.seekBarIndicator).setIndicatorTextFormat("\${TICK_TEXT}")
        rootView!!.findViewById<IndicatorSeekBar>(ViewIds.seekBarIndicator).setOnSeekChangeListener(TimeLimitSeekListener(this))
        return rootView
    }


}

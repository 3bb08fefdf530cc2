/*
 * Saves the timer format as soon as the radio selection changes: 110 for rbHHMM and 111 for any
 * other checked id.
 */
package app.timer.dialog

import android.widget.RadioGroup
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref

object TimerFormatListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rbHHMM) {
            RedGSharePref.timerFormat = 110
        } else {
            RedGSharePref.timerFormat = 111
        }
    }
}

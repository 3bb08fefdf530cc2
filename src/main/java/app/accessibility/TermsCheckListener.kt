/*
 * Saves every checkbox toggle directly as the terms approval preference, so unchecking the box
 * clears it again.
 */
package app.accessibility

import android.widget.CompoundButton
import io.dalberia.RedGReduceGaming.utils.RedGSharePref

object TermsCheckListener: CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        RedGSharePref.termsApprove = isChecked
    }

}

/*
 * Click handler that passes a fixed feedback form link to CommonUtils.openInChrome, whatever view
 * was clicked.
 */
package app.overlay.block

import android.view.View
import app.overlay.CommonUtils

class FeedbackClickListener:View.OnClickListener{
    override fun onClick(clickedView: View?) {
        CommonUtils.openInChrome("https://feedback.example/form")
    }

}

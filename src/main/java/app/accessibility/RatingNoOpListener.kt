/*
 * Receives rating-form feedback and discards it, since onFormSubmitted is empty.
 */
package app.accessibility

import com.codemybrainsout.ratingdialog.RatingDialog

object RatingNoOpListener: RatingDialog.Builder.RatingDialogFormListener {
    override fun onFormSubmitted(feedback: String?) {}
}

/*
 * Holds a feature card's two drawable resource IDs plus nullable title and description.
 */
package app.model

import androidx.annotation.DrawableRes

data class PremiumFeatureModel(
    @DrawableRes
    val imageId : Int,
    @DrawableRes
    val bgCardDrawableId : Int,
    val title: String?,
    val description: String?
)

/*
 * Holds an app entry for selection; unlike GameItemModel, its package name may be null.
 */
package app.model

import android.graphics.drawable.Drawable

data class SelectAppModel(
    val appPackageName: String?,
    val appName: String,
    val appIcon: Drawable,
)

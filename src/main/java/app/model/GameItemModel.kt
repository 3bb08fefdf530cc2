/*
 * Holds a game app's package name, label, icon and Long limit value.
 */
package app.model

import android.graphics.drawable.Drawable

data class GameItemModel(
    val appPackageName: String,
    val appName: String,
    val appIcon: Drawable,
    val appLimit: Long
)

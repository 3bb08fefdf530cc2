package io.dalberia.RedGReduceGaming.database.entities

/**
 * One row of social_x_app_wise_spent: an app's time spent and limit on one dd/MM/yyyy date.
 */
data class AppWiseSpent(
    val id: Int? = null,
    val date: String? = null,
    val appTotalSpent: Long? = null,
    val appDailyLimit: Long? = null,
    val appPackageName: String? = null,
    val deleteRequest: Boolean? = null
)

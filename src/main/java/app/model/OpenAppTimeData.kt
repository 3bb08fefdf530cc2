/*
 * Pairs two Long values: the daily limit and total spent for an app.
 */
package app.model

data class OpenAppTimeData(
    val openAppDailyLimit : Long,
    val openAppTotalSpent : Long
)

/*
 * Filters SelectAppDialog's sorted app list by a search query and shows the result through the
 * dialog's adapter on the main thread. An empty query brings back the whole sorted list.
 */
package app.timer.dialog

import android.text.Editable
import app.model.SelectAppModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchAppsContinuation(
    private val query: Editable?,
    private val holder: AppSearchWatcher
) {
    fun CoroutineScope.search() {
        val list = mutableListOf<SelectAppModel>()
        holder.dialog.sortedAllAppList.forEach {
            // The match is a case-insensitive substring test on the app name, so "gr" matches both
            // "Gram" and "Telegram".
            if (it.appName.contains(query!!, true))
            {
                list.add(it)
            }
        }
        launch(Dispatchers.Main) {
            // The filtered list is built for every query, but it is shown only when the query has
            // text.
            if (!query.isNullOrEmpty()) {
                holder.dialog.mSocialAppListListItemAdapter.setAllAppList(list)
            } else {
                holder.dialog.mSocialAppListListItemAdapter.setAllAppList(holder.dialog.sortedAllAppList)
            }
        }
    }
}

/*
 * Hands each finished edit of the app picker's search field to a SearchAppsContinuation built from
 * the text and this watcher, and runs its search in GlobalScope on the Default dispatcher, off the
 * main thread; the two other callbacks do nothing.
 */
package app.timer.dialog

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app picker's search field: each change filters the list by name.
 */
class AppSearchWatcher(val dialog: SelectAppDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        with(SearchAppsContinuation(s, this)) {
            GlobalScope.launch(Dispatchers.Default) { search() }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

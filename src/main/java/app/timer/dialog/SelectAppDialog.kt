/*
 * Shows a searchable list of apps to pick from. The adapter is built over appItems, the dialog's
 * own list, so the RecyclerView shows whatever the refresh and search helpers put there. The
 * click, search and refresh helpers each receive the dialog itself to reach that state. The
 * progress bar is made visible before loading starts on an IO coroutine.
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AllAppsAdapter
import app.model.SelectAppModel
import app.overlay.CommonUtils
import com.google.android.material.textfield.TextInputLayout
import io.dalberia.RedGReduceGaming.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectAppDialog(context: Context) : Dialog(context, R.style.WideDialog) {

    var appList: List<SelectAppModel>? = null
    val appItems = ArrayList<SelectAppModel>()
    lateinit var mSocialAppListListItemAdapter: AllAppsAdapter
    var sortedAllAppList: List<SelectAppModel> = emptyList()
    private val appContext = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("SelectAppDialog", "visit")
        if (window != null) {
            window!!.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_select_app)
            // mSocialAppListListItemAdapter is lateinit, so any helper that touches it before this
            // line runs throws UninitializedPropertyAccessException.
            mSocialAppListListItemAdapter = AllAppsAdapter(context, appItems)
            findViewById<RecyclerView>(R.id.rvAllAppList).adapter = mSocialAppListListItemAdapter
            mSocialAppListListItemAdapter.onItemClickListener = AppItemClickHandler(this)
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            GlobalScope.launch(Dispatchers.IO) {
                // Launcher apps are loaded on an IO thread.
                refreshAppList()
            }
            //search section
            val editText = findViewById<TextInputLayout>(R.id.edtSearchApp).editText
            editText!!.clearFocus()
            // Focus moves from the search field to the list, so the dialog opens without the
            // search field focused.
            findViewById<RecyclerView>(R.id.rvAllAppList).requestFocus()
            editText.addTextChangedListener(AppSearchWatcher(this))
        }
    }

    /**
     * This is an extension on CoroutineScope so that the launch block can call it with its own
     * scope as receiver. Inside it, this is that scope, so the dialog has to be passed as
     * this@SelectAppDialog.
     */
    private fun CoroutineScope.refreshAppList() {
        with(RefreshAppListContinuation(this@SelectAppDialog)) { refresh() }
    }

}

/*
 * Shows a list of SelectAppModel entries as rows with an icon and a name, and reports row taps
 * through onItemClickListener. Each bind looks up the row's views with findViewById. setAllAppList
 * swaps the whole list and rebinds every row. onRefreshListener rebinds every row by default
 * without changing the data.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.dalberia.RedGReduceGaming.R

import app.model.SelectAppModel

class AllAppsAdapter(
    private val context: Context,
    @JvmField var allAppList: List<SelectAppModel>
) : RecyclerView.Adapter<AllAppsAdapter.AllAppViewHolder>() {

    override fun getItemCount(): Int {
        return allAppList.size
    }

    override fun onBindViewHolder(holder: AllAppViewHolder, position: Int) {
        val selectAppModel = allAppList[position]

        holder.itemView.findViewById<ImageView>(R.id.imgAppIcon).setImageDrawable(selectAppModel.appIcon)
        holder.itemView.findViewById<TextView>(R.id.txtAppName).text = selectAppModel.appName
        // The position passed to the listener is read when the tap happens, so it reflects where
        // the row sits at that moment rather than where it was bound.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!(selectAppModel, holder.adapterPosition)
            }
        }
    }

    /**
     * While this is null, taps on rows do nothing.
     */
    @JvmField var onItemClickListener: ((SelectAppModel, position: Int) -> Unit)? = null

    @JvmField var onRefreshListener: () -> Unit = { notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllAppViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_all_apps, parent, false)
        return AllAppViewHolder(view)
    }

    fun setAllAppList(allAppList: List<SelectAppModel>) {
        this.allAppList = allAppList
        notifyDataSetChanged()
    }

    inner class AllAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@AllAppsAdapter
    }
}

/*
 * Shows each GameItemModel as a row with an icon, a name, a cancel control and a limit button.
 * Taps go out through onCancelListener and onLimitSetListener with the item and its current
 * position. Each bind also sets the limit button's text, whether the bottom spacer shows, and the
 * indicator colour. Because row views are recycled, every one of these settings is written in both
 * branches so no stale state carries over from another item.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.dalberia.RedGReduceGaming.R

import app.model.GameItemModel
import app.overlay.CommonUtils

class GameAppsAdapter(
    private val context: Context,
    @JvmField var gameAppList: List<GameItemModel>
) : RecyclerView.Adapter<GameAppsAdapter.GameAppViewHolder>() {

    override fun getItemCount(): Int {
        return gameAppList.size
    }

    override fun onBindViewHolder(holder: GameAppViewHolder, position: Int) {
        val gameItemModel = gameAppList[position]

        holder.itemView.findViewById<ImageView>(R.id.imgAppIcon).setImageDrawable(gameItemModel.appIcon)
        holder.itemView.findViewById<TextView>(R.id.txtAppName).text = gameItemModel.appName


        // Both click handlers read the holder's position at tap time; a null listener makes the
        // tap a no-op.
        holder.itemView.findViewById<View>(R.id.imgCancel).setOnClickListener {
            if (onCancelListener != null) {
                onCancelListener!!(gameItemModel, holder.adapterPosition)
            }
        }
        holder.itemView.findViewById<View>(R.id.btnSetLimit).setOnClickListener {
            if (onLimitSetListener != null) {
                onLimitSetListener!!(gameItemModel, holder.adapterPosition)
            }
        }

        // A limit of 0 counts as no limit set, so the button asks the user to set one; any other
        // value is shown as a formatted duration.
        if (gameItemModel.appLimit == 0L) {
            holder.itemView.findViewById<TextView>(R.id.btnSetLimit).text = context.getString(R.string.Set_Limit)
        } else {
            holder.itemView.findViewById<TextView>(R.id.btnSetLimit).text =
                CommonUtils.formatDuration(gameItemModel.appLimit, 110)
        }

        // Only the final row shows the bottom spacer; for example, with 5 items only the row at
        // position 4 gets VISIBLE.
        if (holder.adapterPosition == gameAppList.size - 1) {
            holder.itemView.findViewById<View>(R.id.llBottomPadding).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.llBottomPadding).visibility = View.GONE
        }

        // Excluded packages get the primary colour on the indicator and all others get the accent
        // colour.
        if (CommonUtils.isExcludedPackage(gameItemModel.appPackageName, context)) {
            holder.itemView.findViewById<View>(R.id.llIndicator).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
        } else {
            holder.itemView.findViewById<View>(R.id.llIndicator).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        }
    }

    @JvmField var onLimitSetListener: ((GameItemModel, position: Int) -> Unit)? = null
    @JvmField var onCancelListener: ((GameItemModel, position: Int) -> Unit)? = null

    /**
     * By default this rebinds every row; callers can replace it with their own refresh.
     */
    @JvmField var onRefreshListener: () -> Unit = { notifyDataSetChanged() }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameAppViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_game_apps, parent, false)
        return GameAppViewHolder(view)
    }

    inner class GameAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@GameAppsAdapter
    }
}

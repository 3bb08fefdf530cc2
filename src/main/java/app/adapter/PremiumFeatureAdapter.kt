/*
 * Shows a fixed list of PremiumFeatureModel entries, each as an image, a title and a description
 * in an adapter_premium_feture_list row. The list has no click handling. Because featureList is a
 * var, a caller can assign a new list, but nothing here triggers a rebind when that happens.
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

import app.model.PremiumFeatureModel

class PremiumFeatureAdapter(
    private val context: Context,
    var featureList: List<PremiumFeatureModel>
) : RecyclerView.Adapter<PremiumFeatureAdapter.PremiumFeatureViewHolder>() {

    override fun getItemCount(): Int {
        return featureList.size
    }

    override fun onBindViewHolder(holder: PremiumFeatureViewHolder, position: Int) {
        val featureModel = featureList[position]
        // imageId is treated as a drawable resource ID and is loaded again on every bind.
        holder.itemView.findViewById<ImageView>(R.id.imgFeature).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                featureModel.imageId
            )
        )

        holder.itemView.findViewById<TextView>(R.id.txtTitle).text = featureModel.title
        holder.itemView.findViewById<TextView>(R.id.txtDetails).text = featureModel.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumFeatureViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.adapter_premium_feture_list, parent, false)
        return PremiumFeatureViewHolder(view)
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up its views on each bind.
     */
    inner class PremiumFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

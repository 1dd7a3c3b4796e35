/*
 * Binds each campaign in the list to a data-bound row and reports a tap on a row through the
 * listener as its campaign area's id.
 */
package ui.earnings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvira.drive.databinding.CampaignsItemBinding
import models.CampaignItem
import models.CampaignList

class CampaignsListAdapter(private val list: CampaignList, private val listener: (String) -> Unit) : RecyclerView.Adapter<CampaignsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CampaignsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(list[position], listener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(private val binding: CampaignsItemBinding, itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindView(item: CampaignItem, listener: (String) -> Unit) {
            binding.campaignItem = item
            // Applies the binding now, so a recycled row doesn't briefly show the previous item.
            binding.executePendingBindings()
            // Re-registered on each bind, replacing the listener a recycled row had for its
            // earlier item.
            itemView.setOnClickListener {
                // When the campaign area or its id is null, the tap does nothing.
                item.campaignArea?.id?.let { campaignAreaId -> listener(campaignAreaId) }
            }
        }
    }
}

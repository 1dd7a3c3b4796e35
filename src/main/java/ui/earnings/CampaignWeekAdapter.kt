/*
 * Shows a fixed list of CampaignDay items in a RecyclerView, with one CampaignDayItemBinding row
 * per item. Each row displays its item, and a tap passes that same item back to the listener the
 * caller supplied.
 */
package ui.earnings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvira.drive.databinding.CampaignDayItemBinding

import models.CampaignDay

/**
 * Adapter for listing the campaign for each day for a particular campaign week.
 */
class CampaignWeekAdapter(private val list: List<CampaignDay>, private val listener: (CampaignDay) -> Unit): RecyclerView.Adapter<CampaignWeekAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CampaignDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(list[position], listener)
    }

    override fun getItemCount(): Int {
        return list.count()
    }

    class ViewHolder(private val binding: CampaignDayItemBinding, itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindView(item: CampaignDay, listener: (CampaignDay) -> Unit) {
            binding.campaignData = item
            // Applies the data now, so a recycled row does not briefly show the previous day's
            // values.
            binding.executePendingBindings()
            // Set again on each bind, so a recycled row reports its current item.
            itemView.setOnClickListener {
                listener(item)
            }
        }
    }
}

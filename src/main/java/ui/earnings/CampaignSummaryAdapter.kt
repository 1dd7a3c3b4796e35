/*
 * Adapter for a list of CampaignWeek rows that reports taps to a caller-supplied listener. The row
 * count and contents come directly from the list passed to the constructor, and the adapter has no
 * method to replace that list. Each row is bound to its item through data binding.
 */
package ui.earnings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvira.drive.databinding.CampaignWeekItemBinding
import models.CampaignWeek

class CampaignSummaryAdapter(private val list: List<CampaignWeek>, private val listener: (CampaignWeek) -> Unit)
    : RecyclerView.Adapter<CampaignSummaryAdapter.ViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CampaignWeekItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The inflated root is passed as itemView, so the holder's itemView and its binding
            // refer to the same row.
            return ViewHolder(binding, binding.root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(list[position], listener)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        class ViewHolder(private val binding: CampaignWeekItemBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bindView(item : CampaignWeek, listener: (CampaignWeek) -> Unit){
                binding.campaignData = item
                // Running the pending bindings now applies the new item immediately, so a recycled
                // row does not briefly show the previous week's values.
                binding.executePendingBindings()
                // The click listener is set again on every bind and captures the current item, so
                // a recycled row reports the week it now shows.
                itemView.setOnClickListener {
                    listener.invoke(item)
                }

            }
        }
}

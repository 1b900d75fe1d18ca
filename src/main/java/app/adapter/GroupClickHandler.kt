/*
 * Row click listener that reads the holder's adapter position at tap time and uses that one index
 * for both the groups list and the online counts.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Hands a tapped group row to the adapter's listener with its position and online count.
 */
class GroupClickHandler(private val adapter: GroupAdapter, private val holder: ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        adapter.listener?.onGroupClick(adapter.groups[position], position, adapter.onlineCounts[position])
    }
}

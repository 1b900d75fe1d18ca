/*
 * Row click listener that reads the holder's adapter position at tap time and uses it to index the
 * items, cast to RandomRoom, and the online counts.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import data.RandomRoom

/**
 * Hands a tapped room row to the adapter's listener with its online count and position.
 */
class MixedRoomClickHandler(private val adapter: MixedRoomAdapter, private val holder: ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        adapter.listener?.onRoomSelected(adapter.items[position] as RandomRoom, adapter.onlineCounts[position], position)
    }
}

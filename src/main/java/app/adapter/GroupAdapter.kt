/*
 * Lists chat groups with their name, title and an online count, and hands each row's clicks to a
 * GroupClickHandler built from this adapter and the row's holder. The counts come from a separate
 * array that is read at the same position as groups.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.dranevex.randomvideocall.databinding.ItemGroupBinding
import com.dranevex.randomvideocall.model.ObjGroup.Group

/**
 * onlineCounts is indexed by adapter position, so it must hold at least as many entries as groups
 * or binding fails with an index error.
 */
class GroupAdapter(@JvmField val onlineCounts: IntArray, val groups: List<Group>) :
    Adapter<ViewHolder>() {

    var listener: OnGroupClickListener? = null

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as GroupViewHolder
        // adapterPosition is used instead of the position argument, and both the group and its
        // count are read with it.
        val group = groups[holder.adapterPosition]
        val name = group.name
        val title = group.title

        holder.binding.txtName.text = name
        holder.binding.txtTitle.text = title
        holder.binding.txtOnline.text = onlineCounts[holder.adapterPosition].toString() + " online"
        // A new handler is set on each bind, replacing the one left from the holder's earlier row.
        holder.binding.main.setOnClickListener(GroupClickHandler(this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val b = ItemGroupBinding.inflate(inflater, parent, false)
        val v = GroupViewHolder(b)
        return v
    }

    class GroupViewHolder(val binding: ItemGroupBinding) : ViewHolder(binding.root)

    interface OnGroupClickListener {
        fun onGroupClick(group: Group, position: Int, timeout: Int)
    }
}

/*
 * Lists chat rooms with name, country and online count, reading both the room and its count by
 * adapter position. Every row gets a ClickHandler built from the adapter alone, so the handler is
 * given neither the row's holder nor its position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.dranevex.randomvideocall.databinding.ItemChatRoomBinding

import app.listeners.ClickHandler
import data.RandomChatRoom

/**
 * onlineCounts must have at least as many entries as rooms, since it is indexed by the same
 * position.
 */
class RoomAdapter(@JvmField val onlineCounts: IntArray, private val rooms: List<RandomChatRoom>) : Adapter<ViewHolder>() {

    @JvmField var listener: OnRoomClickListener? = null

    override fun getItemCount() = rooms.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as RoomViewHolder
        val room = rooms[holder.adapterPosition]
        val name = room.name
        val country = room.country

        holder.binding.txtName.text = name
        holder.binding.txtCountry.text = country
        holder.binding.txtOnline.text = onlineCounts[holder.adapterPosition].toString() + " online"
        // A fresh handler is attached on every bind, replacing any from the holder's earlier row.
        holder.binding.root.setOnClickListener(ClickHandler(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val b = ItemChatRoomBinding.inflate(inflater, parent, false)
        val v = RoomViewHolder(b)
        return v
    }

    class RoomViewHolder(val binding: ItemChatRoomBinding) : ViewHolder(binding.root)

    interface OnRoomClickListener {
        fun onRoomClick()
    }
}

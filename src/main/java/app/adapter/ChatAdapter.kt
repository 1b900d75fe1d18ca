/*
 * Shows a one-to-one chat as a list in which each Chat is drawn with either the sent or the
 * received layout, chosen by its messageType. getItemViewType reports that type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back and
 * sets the text, so the two branches must keep the same mapping. Messages are only ever appended,
 * through addMessage.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.dranevex.randomvideocall.databinding.ItemReceivedBinding
import com.dranevex.randomvideocall.databinding.ItemSentBinding
import com.dranevex.randomvideocall.model.Chat

class ChatAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Private to the adapter, so addMessage is the only way rows are added and the RecyclerView is
     * told of each one.
     */
    private val messages = mutableListOf<Chat>()

    override fun getItemCount() = messages.size

    override fun getItemViewType(position: Int): Int {
        // The !! throws if a Chat has no messageType, so every added message must carry one.
        return messages[position].messageType!!
    }

    // View type 0 is a sent message, any other a received one
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            val b = holder as SentViewHolder
            b.binding.txtMsg.text = messages[position].message
        } else {
            val b = holder as ReceivedViewHolder
            b.binding.txtMsg.text = messages[position].message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view : ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == 0) {
            val b = ItemSentBinding.inflate(inflater, parent, false)
            view = SentViewHolder(b)
        } else {
            val b = ItemReceivedBinding.inflate(inflater, parent, false)
            view = ReceivedViewHolder(b)
        }

        return view
    }

    fun addMessage(chat: Chat) {
        messages.add(chat)
        val index = messages.size - 1
        // Only the last slot is announced: with three messages already shown, the new one lands at
        // index 3 and no other row is rebound.
        notifyItemRangeInserted(index, 1)
    }

    class SentViewHolder(val binding: ItemSentBinding) : ViewHolder(binding.root)
    class ReceivedViewHolder(val binding: ItemReceivedBinding) : ViewHolder(binding.root)
}

/*
 * Shows a group chat in which each GroupChat is drawn as a sent bubble, as a received bubble with
 * the sender's display name, or as a one-line notice that a user joined or left. The row's
 * messageType picks both the layout in onCreateViewHolder and the branch in onBindViewHolder, and
 * the casts there rely on the two agreeing. Messages are only appended, through addMessage, which
 * announces the single new row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.dranevex.randomvideocall.databinding.ItemGroupReceivedBinding
import com.dranevex.randomvideocall.databinding.ItemGroupSentBinding
import com.dranevex.randomvideocall.databinding.ItemUserActionBinding
import com.dranevex.randomvideocall.model.GroupChat

class GroupChatAdapter : RecyclerView.Adapter<ViewHolder>() {

    private var messages: MutableList<GroupChat> = ArrayList<GroupChat>()

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        // The !! throws for a message whose messageType is null, so every added GroupChat needs
        // one.
        return messages[position].messageType!!
    }

    // View types: 0 sent, 1 received, 2 user joined, 3 user left
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A type above 3 gets the user-action layout from onCreateViewHolder but matches no branch
        // here, so nothing is bound for it.
        when (holder.getItemViewType()) {
            0 -> {
                val b = holder as GroupSentViewHolder
                b.binding.txtMsg.text = messages[position].messageContent
            }

            1 -> {
                val c = holder as GroupReceivedViewHolder
                c.binding.txtMsg.text = messages[position].messageContent
                c.binding.txtDisplayName.text = messages[position].displayName
            }

            2 -> {
                val d = holder as UserActionViewHolder
                // The notice is the display name followed by the fixed phrase, so a display name X
                // gives "X has joined the room."
                val content = messages[position].displayName + " has joined the room."
                d.binding.txtUserAction.text = content
            }

            3 -> {
                val e = holder as UserActionViewHolder
                val left = messages[position].displayName + " has left the room."
                e.binding.txtUserAction.text = left
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v : ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        // Types 2 and 3 both fall to the else branch and share one user-action layout; only the
        // bound text differs.
        when (viewType) {
            0 -> {
                val b = ItemGroupSentBinding.inflate(inflater, parent, false)
                v = GroupSentViewHolder(b)
            }

            1 -> {
                val c = ItemGroupReceivedBinding.inflate(inflater, parent, false)
                v = GroupReceivedViewHolder(c)
            }

            else -> {
                val d = ItemUserActionBinding.inflate(inflater, parent, false)
                v = UserActionViewHolder(d)
            }
        }

        return v
    }

    fun addMessage(chat: GroupChat) {
        messages.add(chat)
        val index = messages.size - 1
        // The new message always takes the last index, so exactly one inserted row is announced
        // there.
        notifyItemRangeInserted(index, 1)
    }

    class GroupSentViewHolder(val binding: ItemGroupSentBinding) : ViewHolder(binding.root)
    class GroupReceivedViewHolder(val binding: ItemGroupReceivedBinding) : ViewHolder(binding.root)
    class UserActionViewHolder(val binding: ItemUserActionBinding) : ViewHolder(binding.root)
}

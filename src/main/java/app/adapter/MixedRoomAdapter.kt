/*
 * Lists video rooms mixed with native ad slots in one RecyclerView. Each entry of items that is a
 * RandomRoom becomes a room card with a Glide-loaded image, name, country, title and online count;
 * any other entry becomes an ad slot. Ad content is requested from the shared AdManager when an ad
 * holder is created, while binding only fills room cards and attaches a MixedRoomClickHandler to
 * them.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.databinding.AdNativeBinding
import com.dranevex.randomvideocall.databinding.ItemRoomBinding

import app.ads.AdManager
import data.RandomRoom
import app.settings.AppSettings

/**
 * onlineCounts is read at the same position as items, ad slots included, so it must be at least as
 * long as items.
 */
class MixedRoomAdapter(
    private val activity: Activity,
    @JvmField val onlineCounts: IntArray, val items: List<Any>
) : Adapter<ViewHolder>() {

    var listener: OnRoomClickListener? = null

    override fun getItemCount() = items.size

    // 0 for a room, 1 for a native ad slot
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is RandomRoom) 0 else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Ad holders are skipped here; their content is requested once at creation and not again
        // on rebind.
        if (holder is MixedRoomViewHolder) {
            val b = holder
            val room = items[b.adapterPosition] as RandomRoom
            val name: String? = room.name
            val title: String? = room.title
            val country: String? = room.country
            val imageUrl: String? = room.url

            val baseUrl = AppSettings.imageBaseUrl
            val imageView = b.binding.imgRoom
            // The full address is plain concatenation of the configured base and the room's url,
            // with no separator added.
            val url = baseUrl + imageUrl

            // Glide.with(activity) ties the request to the activity's lifecycle, and
            // DiskCacheStrategy.ALL keeps both the original and the resized image in the disk
            // cache.
            val requestBuilder = Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            requestBuilder.into(imageView)

            b.binding.txtName.text = name
            b.binding.txtCountry.text = country
            b.binding.txtTitle.text = title
            b.binding.txtOnline.text =
                onlineCounts[b.adapterPosition].toString() + " online"
            b.binding.main.setOnClickListener(MixedRoomClickHandler(this, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v : ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == 0) {
            val b = ItemRoomBinding.inflate(inflater, parent, false)
            v = MixedRoomViewHolder(b)
        } else {
            val b = AdNativeBinding.bind(inflater.inflate(R.layout.ad_native, parent, false))
            v = AdViewHolder(b)

            // AdManager is created lazily the first time an ad slot is built and then reused for
            // later slots.
            if (AdManager.instance == null) {
                AdManager.instance = AdManager()
            }
            val adManager = AdManager.instance!!
            // The ad is requested per created holder, not per bind, so a recycled ad holder is not
            // asked for a new ad when it is reused.
            adManager.loadNativeAd(activity, b.content as FrameLayout?)
        }

        return v
    }

    class MixedRoomViewHolder(val binding: ItemRoomBinding) : ViewHolder(binding.root)
    class AdViewHolder(binding: AdNativeBinding) : ViewHolder(binding.root as FrameLayout)

    interface OnRoomClickListener {
        fun onRoomSelected(randomRoom: RandomRoom, online: Int, position: Int)
    }
}

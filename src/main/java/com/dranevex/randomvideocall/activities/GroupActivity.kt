/*
 * Lists the groups from Utils.groupData with simulated online counts, which GroupOnlineTask moves
 * every two seconds when the saved diff is positive. A tap stores the group in selectedGroup and
 * shows an ad with GroupRouter as its listener. Because AdManager closes at once, GroupRouter's
 * onAdClosed runs before onGroupClick returns.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GroupAdapter
import app.ads.AdManager
import app.listeners.GroupOnlineTask
import app.listeners.GroupRouter
import app.settings.AppSettings
import com.dranevex.randomvideocall.databinding.ActivityGroupBinding
import com.dranevex.randomvideocall.model.ObjGroup
import utils.Utils
import java.util.Timer

class GroupActivity : AppCompatActivity(), GroupAdapter.OnGroupClickListener {

    lateinit var binding: ActivityGroupBinding
    lateinit var groupAdapter: GroupAdapter
    lateinit var randomOnline: IntArray
    var onlineDiff = 0
    var selectedGroup: ObjGroup.Group? = null
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing group data gives an empty list, so the adapter is empty and no timer starts.
        val groups = Utils.groupData?.group ?: emptyList()
        randomOnline = AppSettings.getRandomOnlines(this, groups.size)
        onlineDiff = AppSettings.getOnline(this)
        groupAdapter = GroupAdapter(randomOnline.copyOf(), groups)
        groupAdapter.listener = this
        binding.recGroup.layoutManager = LinearLayoutManager(this)
        binding.recGroup.adapter = groupAdapter
        // GroupOnlineTask needs a positive diff; without one the counts stay as they are.
        if (groups.isNotEmpty() && onlineDiff > 0) {
            timer = Timer()
            timer!!.schedule(GroupOnlineTask(this), 2000L, 2000L)
        }
    }

    /**
     * Keeps the tapped group for GroupRouter, which runs when the ad closes.
     */
    override fun onGroupClick(group: ObjGroup.Group, position: Int, timeout: Int) {
        // Set before showAd, because the close callback runs inside showAd and needs the group
        // already stored.
        selectedGroup = group
        // Creates the shared AdManager on first use, if no other screen has created it yet.
        if (AdManager.instance == null) AdManager.instance = AdManager()
        AdManager.instance!!.showAd(this, GroupRouter(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}

/*
 * Home screen whose buttons all get a MainClickListener with a kind number; the four main buttons
 * share kind 0. handleClick opens the video room, chat room or group lists, and shows the options
 * dialog for any other view id. updateSelection starts ConnectActivity as a direct call for the
 * chosen option. isBusy gates clicks, and each accepted click posts a TaskRunnable one second
 * later.
 */
package com.dranevex.randomvideocall.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.camera.TaskRunnable
import app.listeners.MainClickListener
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.databinding.ActivityMainBinding
import com.dranevex.randomvideocall.databinding.DialogOptionsBinding
import java.util.Random

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    @JvmField var isBusy = false
    /**
     * Kept so updateSelection can dismiss the dialog; null until showOptionsDialog first runs.
     */
    @JvmField var optionsDialog: Dialog? = null
    lateinit var optionFirst: TextView
    lateinit var optionSecond: TextView
    lateinit var optionThird: TextView
    /**
     * updateSelection requires this to be one of the three option views; its index becomes the
     * "position" extra.
     */
    @JvmField var selectedOption: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnVideoRooms.setOnClickListener(MainClickListener(this, 0))
        binding.btnChatRooms.setOnClickListener(MainClickListener(this, 0))
        binding.btnGroups.setOnClickListener(MainClickListener(this, 0))
        binding.btnRandomCall.setOnClickListener(MainClickListener(this, 0))
        binding.btnSettings.setOnClickListener(MainClickListener(this, 4))
        binding.btnTerms.setOnClickListener(MainClickListener(this, 5))
        binding.btnDeveloper.setOnClickListener(MainClickListener(this, 6))

        // Features the app config turns off are hidden.
        if (AppSettings.videoCallTab == false) binding.btnVideoRooms.visibility = View.GONE
        // Only an explicit false hides a button; a null, unset value leaves it visible.
        if (AppSettings.showChatRoom == false) binding.btnChatRooms.visibility = View.GONE
        if (AppSettings.groupChat == false) binding.btnGroups.visibility = View.GONE
    }

    /**
     * Builds a new dialog and rebinds the lateinit option fields on every call. updateSelection
     * needs this to have run first.
     */
    private fun showOptionsDialog() {
        val dialogBinding = DialogOptionsBinding.inflate(layoutInflater)
        optionFirst = dialogBinding.optionFirst
        optionSecond = dialogBinding.optionSecond
        optionThird = dialogBinding.optionThird
        optionFirst.setOnClickListener(MainClickListener(this, 1))
        optionSecond.setOnClickListener(MainClickListener(this, 2))
        optionThird.setOnClickListener(MainClickListener(this, 3))
        dialogBinding.btnClose.setOnClickListener(MainClickListener(this, 7))
        optionsDialog = Dialog(this)
        optionsDialog!!.setContentView(dialogBinding.root)
        optionsDialog!!.show()
    }

    /**
     * Marks the chosen option and starts a direct random call with it.
     */
    fun updateSelection() {
        // Compared by view reference, so exactly the chosen option ends up selected.
        for (option in arrayOf(optionFirst, optionSecond, optionThird)) {
            option.isSelected = option == selectedOption
        }
        optionsDialog?.dismiss()
        val intent = Intent(this, ConnectActivity::class.java)
        intent.putExtra("name", selectedOption!!.text.toString())
        // nextInt(501) gives 0 to 500, so the count runs from 500 to 1000.
        intent.putExtra("online", Random().nextInt(501) + 500)
        // Index 0, 1 or 2 in the same order as above, or -1 when the selection is none of them.
        intent.putExtra("position", arrayOf(optionFirst, optionSecond, optionThird).indexOf(selectedOption))
        intent.putExtra("direct", true)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * One click at a time: further clicks are ignored until TaskRunnable 14 clears isBusy.
         */
        @JvmStatic
        fun handleClick(activity: MainActivity, view: View) {
            if (activity.isBusy) return
            activity.isBusy = true
            // Any id other than the three list buttons, btnRandomCall included, opens the options
            // dialog.
            when (view.id) {
                R.id.btnVideoRooms -> activity.startActivity(Intent(activity, VideoRoomActivity::class.java))
                R.id.btnChatRooms -> activity.startActivity(Intent(activity, ChatRoomActivity::class.java))
                R.id.btnGroups -> activity.startActivity(Intent(activity, GroupActivity::class.java))
                else -> activity.showOptionsDialog()
            }
            // Posted after every accepted click, whichever branch ran; until it runs, clicks
            // return at the isBusy check.
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(activity), 1000L)
        }
    }
}

/*
 * Shows the settings screen and gives each of its five buttons its own SettingClickListener, told
 * apart by an index: 0 website, 1 share, 2 terms, 3 back, 4 rate.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.listeners.SettingClickListener
import com.dranevex.randomvideocall.databinding.ActivitySettingBinding

class SettingActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener picks its action from this number, so each index must stay tied to its
        // button.
        binding.btnWebsite.setOnClickListener(SettingClickListener(this, 0))
        binding.btnShare.setOnClickListener(SettingClickListener(this, 1))
        binding.btnTerms.setOnClickListener(SettingClickListener(this, 2))
        binding.btnBack.setOnClickListener(SettingClickListener(this, 3))
        binding.btnRate.setOnClickListener(SettingClickListener(this, 4))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}

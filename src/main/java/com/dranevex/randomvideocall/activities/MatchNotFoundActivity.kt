/*
 * Inflates its layout and wires the retry button to a ClickHandler built on this activity. It
 * keeps no other state.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickHandler
import com.dranevex.randomvideocall.databinding.ActivityMatchNotFoundBinding

class MatchNotFoundActivity : AppCompatActivity() {

    lateinit var binding: ActivityMatchNotFoundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchNotFoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRetry.setOnClickListener(ClickHandler(this))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

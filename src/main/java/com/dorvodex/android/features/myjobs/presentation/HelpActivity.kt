/*
 * Hosts the Compose StatusesScreen inside JoraTheme and closes the activity when the screen
 * invokes its close callback.
 */
package com.dorvodex.android.features.myjobs.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import app.myjobs.screen.StatusesScreen
import app.theme.JoraTheme

class HelpActivity : AppCompatActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, HelpActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            JoraTheme {
                // Keying remember on the activity keeps the same finish lambda across
                // recompositions, so StatusesScreen is not handed a new callback each time.
                StatusesScreen(remember(this@HelpActivity) { { finish() } })
            }
        }
    }
}

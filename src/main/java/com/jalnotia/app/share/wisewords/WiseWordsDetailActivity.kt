/*
 * Detail screen for one saying, filled entirely from its launching intent's extras.
 */
package com.jalnotia.app.share.wisewords

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalnotia.app.R

/**
 * Shows the saying from "resource_text" over the background drawable from "resource_id".
 */
class WiseWordsDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wise_words_detail)
        // Without resource_id the default 0 is passed, which leaves the image view empty.
        findViewById<ImageView>(R.id.backgroundImageView).setImageResource(intent.getIntExtra("resource_id", 0))
        // A missing resource_text gives null, shown as empty text.
        findViewById<TextView>(R.id.wisdomTextView).text = intent.getStringExtra("resource_text")
    }
}

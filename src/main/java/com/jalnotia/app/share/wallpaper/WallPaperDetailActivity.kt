/*
 * Shows a wallpaper drawable in a zoomable PhotoView and offers two actions. One sets the drawable
 * as the system wallpaper and the other opens OriginalResolutionActivity. The id read from the
 * intent is passed to both actions. Setting the wallpaper first shows a progress overlay on the
 * main thread. The decode and WallpaperManager call then run on an IO coroutine, which switches
 * back to Main to hide the overlay and show a toast.
 */
package com.jalnotia.app.share.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.jalnotia.app.R
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class WallPaperDetailActivity : AppCompatActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_details)

        // A missing extra gives 0. The same value drives the preview, the wallpaper decode and the
        // forwarded extra.
        val resourceId = intent.getIntExtra("resource_id", 0)

        setUpInitialImage(resourceId)

        findViewById<Button>(R.id.saw_button_1).setOnClickListener {
            // The overlay is shown before launching, so it stays visible while the blocking work
            // runs. setWallpaper hides it on success and on IOException.
            findViewById<ConstraintLayout>(R.id.progressLayout).visibility = View.VISIBLE
            GlobalScope.launch(Dispatchers.IO) {
                setWallpaper(resourceId)
            }
        }
        findViewById<ImageView>(R.id.backImageView).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.highRes_button_1).setOnClickListener {
            // The id is forwarded under the same "resource_id" key that OriginalResolutionActivity
            // reads.
            val intent = Intent(this, OriginalResolutionActivity::class.java).apply {
                putExtra("resource_id", resourceId)
            }
            startActivity(intent)
        }
    }

    private fun setUpInitialImage(resource: Int) {
        //init drawable
        val drawable = CircularProgressDrawable(this)
        // These sizes are in pixels, and the spinner animates only after start().
        drawable.strokeWidth = 10f
        drawable.centerRadius = 50f
        drawable.start()

        // The spinning drawable is shown as a placeholder until Glide replaces it with the loaded
        // image.
        Glide.with(this)
            .load(resource)
            .placeholder(drawable)
            .into(findViewById<PhotoView>(R.id.photo_view_1))
    }

    /**
     * This is a suspend function because it calls withContext. It is run on Dispatchers.IO, and
     * every view change is moved to Main.
     */
    suspend fun setWallpaper(res: Int) {
        try {
            val bitmap = BitmapFactory.decodeResource(this.resources, res)
            val wm = WallpaperManager.getInstance(this.applicationContext)
            wm.setBitmap(bitmap)
            withContext(Dispatchers.Main) {
                findViewById<ConstraintLayout>(R.id.progressLayout).visibility = View.GONE
                Toast.makeText(this@WallPaperDetailActivity, "Wallpaper set!", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: IOException) {
            // setBitmap can throw IOException. This branch hides the overlay and reports the
            // failure with a toast.
            withContext(Dispatchers.Main) {
                findViewById<ConstraintLayout>(R.id.progressLayout).visibility = View.GONE
                Toast.makeText(this@WallPaperDetailActivity, "Error!", Toast.LENGTH_SHORT).show()

            }
        }
    }
}

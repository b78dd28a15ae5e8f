/*
 * Shows a drawable, whose resource id comes from the "resource_id" intent extra, scaled to fit an
 * ImageView and loaded by Glide. A listener reacts to the outcome. On failure it shows an error
 * message. On success it hides the loading views and tints the layout background from the image's
 * colours.
 */
package com.jalnotia.app.share.wallpaper

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.jalnotia.app.R
import com.jalnotia.app.extensions.toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class OriginalResolutionActivity : AppCompatActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_original_resolution)
        title = getString(R.string.app_name)

        Glide.with(this)
            .load(intent.getIntExtra("resource_id", 0))
            .fitCenter()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // If Glide supplies no exception, the toast text is an empty string. The
                    // progress bar is left visible on this path.
                    this@OriginalResolutionActivity.toast(e?.message ?: "")
                    findViewById<TextView>(R.id.textViewLoading).text = getString(R.string.failed_to_load)
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only a non-null drawable hides the loading views and tints the background.
                    // Either way, false lets Glide put the image into the ImageView.
                    if (resource != null) {
                        findViewById<TextView>(R.id.textViewLoading).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        // Palette works on a Bitmap, so the drawable is converted first.
                        // generate() runs synchronously inside this callback.
                        val palette = Palette.from(resource.toBitmap()).generate()
                        // Uses the dark vibrant swatch if Palette found one, and otherwise falls
                        // back to the md_grey_600 colour.
                        findViewById<ConstraintLayout>(R.id.or_res_cl).setBackgroundColor(palette.getDarkVibrantColor(ContextCompat.getColor(this@OriginalResolutionActivity, R.color.md_grey_600)))
                    }
                    return false
                }
            })
            .into(findViewById<ImageView>(R.id.image_view_original))
    }
}

/*
 * Binds one quote cell: it shows the text, loads an image resource with Glide behind it, and tints
 * the surrounding layout with a colour Palette takes from that image. bindResource stores the text
 * and id on the holder, starts a spinner placeholder and attaches the listener built by
 * paletteBackgroundListener. That listener runs when Glide finishes, so the layout colour changes
 * after bind has returned. A failed load shows a short toast with the error message.
 */
package com.jalnotia.app.share.wisewords

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.jalnotia.app.R
import com.jalnotia.app.util.shortToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SimpleImageAndTextViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val backGroundLayout: LinearLayout = view.findViewById(R.id.backGroundLayout)
    val backgroundImageView: ImageView = view.findViewById(R.id.backgroundImageView)
    val wisdomTextView: TextView = view.findViewById(R.id.wisdomTextView)
    /**
     * Last values passed to bindResource; they stay empty and zero until the first bind.
     */
    var text: String = ""
    var bgId: Int = 0
    fun bindResource(text: String, bgId: Int) {
        this.text = text
        this.bgId = bgId
        wisdomTextView.text = text

        val context = itemView.context
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()

        // load and set image
        // The crossfade runs from the spinner placeholder to the loaded image.
        Glide.with(context)
            .load(bgId)
            .placeholder(circularProgressDrawable)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(paletteBackgroundListener(context))
            .into(backgroundImageView)
    }

    /**
     * Builds a fresh listener for each bind; it writes to this holder's backGroundLayout, not to a
     * layout passed in.
     */
    private fun paletteBackgroundListener(context: Context): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                resource?.let {
                    // generate() runs the colour analysis synchronously on the bitmap; if the
                    // palette has no dark vibrant swatch, the md_grey_600 colour is used instead.
                    Palette.from(resource.toBitmap()).generate().also {
                        //we get color from valid bitmap
                        backGroundLayout.setBackgroundColor(
                            it.getDarkVibrantColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.md_grey_600
                                )
                            )
                        )
                    }
                }
                // Returning false lets Glide go on to place the image into backgroundImageView;
                // returning true would leave the placeholder showing.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                val message = e?.message ?: ""
                shortToast(context, message)
                // Returning false again hands the failure on to the target as usual after the
                // toast.
                return false
            }

        }
    }
}

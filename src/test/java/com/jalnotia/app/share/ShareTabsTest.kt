/*
 * Robolectric tests for the share screens. Each test opens one fragment over the launched
 * MainActivity with open, reads its RecyclerViews through rows, which orders laid-out children by
 * adapter position, then taps views and checks the clipboard, toasts, dialogs, SharedHelper
 * favourites, the intents started and the activities built from those intents. Expected data comes
 * from the same getEmoji, getBg and getWisdom functions the screens use, keyed by the
 * R.string.content_type string, so the assertions follow resource content rather than fixed
 * values.
 */
package com.jalnotia.app.share

import android.app.WallpaperManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.jalnotia.app.AppRunner
import com.jalnotia.app.MainActivity
import com.jalnotia.app.R
import com.jalnotia.app.extensions.addFragment
import com.jalnotia.app.share.chat.MiniChatFragment
import com.jalnotia.app.share.resource.getBg
import com.jalnotia.app.share.resource.getEmoji
import com.jalnotia.app.share.resource.getWisdomBg
import com.jalnotia.app.share.resource.getWisdomText
import com.jalnotia.app.share.wallpaper.OriginalResolutionActivity
import com.jalnotia.app.share.wallpaper.WallPaperDetailActivity
import com.jalnotia.app.share.wallpaper.WallPaperFragment
import com.jalnotia.app.share.wisewords.SimpleImageAndTextViewHolder
import com.jalnotia.app.share.wisewords.WiseWordsDetailActivity
import com.jalnotia.app.share.wisewords.WiseWordsFragment
import com.jalnotia.app.util.SharedHelper
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareTabsTest {
    @After
    fun tearDown() {
        // Koin keeps one global context, so it is stopped after every test to keep one test's
        // context from carrying into the next.
        stopKoin()
    }

    /** Adds the tab fragment over the home screen as the app's addFragment does, then lets it lay out. */
    private fun open(fragment: Fragment): MainActivity {
        val activity = AppRunner.launch().get()
        // The fragment is added with tabNum "tab1", then requireView is used only after the
        // fragment is resumed.
        activity.addFragment(fragment = fragment, tabNum = "tab1")
        AppRunner.settle { fragment.isResumed }
        return activity
    }

    private fun RecyclerView.rows(): List<View> {
        // childCount counts only attached children, not every adapter item, so rows sees only what
        // is laid out; it waits until there is at least one.
        AppRunner.settle { childCount > 0 }
        // Child order need not match data order, so the children are sorted by adapter position;
        // rows()[2] is then the item at position 2.
        return (0 until childCount).map { getChildAt(it) }.sortedBy { getChildAdapterPosition(it) }
    }

    /**
     * Every row must hold an R.id.textView; a row without one makes .text throw and fails the
     * test.
     */
    private fun RecyclerView.texts() = rows().map { it.findViewById<TextView>(R.id.textView).text.toString() }

    private fun tap(tags: RecyclerView, title: String) {
        // Chips are plain TextViews, and first throws NoSuchElementException when no chip has the
        // title. The 500 ms settle gives the click time to refill the list.
        tags.rows().first { (it as TextView).text == title }.performClick()
        AppRunner.settle(500)
    }

    private fun starOf(list: RecyclerView, text: String): Int {
        val star = list.rows().first { it.findViewById<TextView>(R.id.textView).text == text }
            .findViewById<ImageView>(R.id.starImageView)
        // The shadow records which drawable resource the star was made from, so callers compare it
        // with R.drawable ids.
        return shadowOf(star.drawable).createdFromResId
    }

    @Test
    fun emoticonTagsShowTheirEmoticonsAndTapCopiesAndOpensShareSheet() {
        val fragment = TextShareFragment()
        val activity = open(fragment)
        val tags = fragment.requireView().findViewById<RecyclerView>(R.id.tagRecyclerView)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.emoticonRecyclerView)
        val set = getEmoji(activity.getString(R.string.content_type))
        val white = ContextCompat.getColor(activity, R.color.white)
        val grey = ContextCompat.getColor(activity, R.color.grey_08)

        var chips = tags.rows().map { it as TextView }
        // Sorting both sides compares titles as a multiset, so duplicate titles must match in
        // number, but order is ignored.
        assertEquals(set.map { it.title }.sorted(), chips.map { it.text.toString() }.sorted())
        // The first chip is selected and white and the rest are grey: with 4 chips the expected
        // list is [white, grey, grey, grey].
        assertEquals(listOf(white) + List(chips.size - 1) { grey }, chips.map { it.currentTextColor })

        // The tag must have emoticons so the list has rows, and must not be the first chip so that
        // the tap moves the selection.
        val tag = set.first { it.emoticons.isNotEmpty() && it.title != chips[0].text }
        tap(tags, tag.title)
        chips = tags.rows().map { it as TextView }
        // After the tap the tapped chip is the only white one.
        assertEquals(chips.map { if (it.text == tag.title) white else grey }, chips.map { it.currentTextColor })
        assertEquals(tag.emoticons, list.texts())

        list.rows()[0].performClick()
        AppRunner.settle(500)
        // The !! fails the test if the tap copied nothing.
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(tag.emoticons[0], clip.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.share_copy_label_toast), ShadowToast.getTextOfLatestToast())
        // The latest dialog must be a MaterialDialog, otherwise the cast throws.
        val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(sheet.isShowing)
        assertEquals(tag.emoticons[0], sheet.findViewById<TextView>(R.id.shareTextView).text.toString())
    }

    @Test
    fun starAddsAndRemovesFavouriteAndIconFollows() {
        // toList takes a snapshot, so the removeShareText calls can't change the collection being
        // looped over. Clearing first keeps favourites saved by earlier tests out of the
        // assertions.
        SharedHelper.getShareTexts()?.toList()?.forEach { SharedHelper.removeShareText(it) }
        val fragment = TextShareFragment()
        val activity = open(fragment)
        val tags = fragment.requireView().findViewById<RecyclerView>(R.id.tagRecyclerView)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.emoticonRecyclerView)
        // More than one emoticon is needed, since the next line destructures the first two.
        val tag = getEmoji(activity.getString(R.string.content_type)).first { it.emoticons.size > 1 }
        tap(tags, tag.title)
        val (liked, other) = tag.emoticons

        list.rows().first { it.findViewById<TextView>(R.id.textView).text == liked }
            .findViewById<ImageView>(R.id.starImageView).performClick()
        AppRunner.settle(500)
        // Exactly the starred text is saved, as a set of one.
        assertEquals(setOf(liked), SharedHelper.getShareTexts())
        assertEquals(R.drawable.ic_star_checked, starOf(list, liked))
        // Starring one row leaves the other rows' icons unchanged.
        assertEquals(R.drawable.ic_star, starOf(list, other))

        list.rows().first { it.findViewById<TextView>(R.id.textView).text == liked }
            .findViewById<ImageView>(R.id.starImageView).performClick()
        AppRunner.settle(500)
        // A second tap on the same star removes it, and getShareTexts then gives an empty set, not
        // null.
        assertEquals(emptySet<String>(), SharedHelper.getShareTexts())
        assertEquals(R.drawable.ic_star, starOf(list, liked))
    }

    @Test
    fun tagWithoutEmoticonsShowsEmptyView() {
        val fragment = TextShareFragment()
        val activity = open(fragment)
        val view = fragment.requireView()
        val tags = view.findViewById<RecyclerView>(R.id.tagRecyclerView)
        val set = getEmoji(activity.getString(R.string.content_type))

        // The emoji set must include a tag with no emoticons, or first throws.
        tap(tags, set.first { it.emoticons.isEmpty() }.title)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyTextView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.emoticonRecyclerView).visibility)

        // Switching back to a tag with emoticons hides the empty view again.
        tap(tags, set.first { it.emoticons.isNotEmpty() }.title)
        assertEquals(View.GONE, view.findViewById<View>(R.id.emptyTextView).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emoticonRecyclerView).visibility)
    }

    @Test
    fun wallpaperTapOpensDetailThatSetsWallpaperAndShowsFullSize() {
        val fragment = WallPaperFragment()
        val activity = open(fragment)
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewPopular)
        val images = getBg(activity.getString(R.string.content_type))
        // Two columns, with one grid item for each background resource.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(images.size, grid.adapter!!.itemCount)

        // The third placeholder is dark and vibrant enough for Palette's dark vibrant swatch.
        grid.rows()[2].performClick()
        // Robolectric records started intents instead of launching them, so the detail activity is
        // built by hand from this intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WallPaperDetailActivity::class.java.name, intent.component!!.className)
        // The drawable id travels in the "resource_id" extra; a missing extra reads as 0.
        assertEquals(images[2], intent.getIntExtra("resource_id", 0))
        val detail = Robolectric.buildActivity(WallPaperDetailActivity::class.java, intent).setup().get()

        detail.findViewById<Button>(R.id.saw_button_1).performClick()
        // Waits up to 5000 ms for this exact toast text; settle's result is asserted, so a timeout
        // fails the test.
        assertTrue(AppRunner.settle(5000) { ShadowToast.getTextOfLatestToast() == "Wallpaper set!" })
        // The shadow WallpaperManager keeps the bitmap set for FLAG_SYSTEM, and its shadow tells
        // which resource it was decoded from.
        val wallpaper = shadowOf(WallpaperManager.getInstance(detail.applicationContext)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        assertEquals(images[2], shadowOf(wallpaper).createdFromResId)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.progressLayout).visibility)

        detail.findViewById<Button>(R.id.highRes_button_1).performClick()
        val full = shadowOf(detail).nextStartedActivity
        assertEquals(OriginalResolutionActivity::class.java.name, full.component!!.className)
        assertEquals(images[2], full.getIntExtra("resource_id", 0))
        val original = Robolectric.buildActivity(OriginalResolutionActivity::class.java, full).setup().get()
        // The image has loaded once the loading text is gone.
        assertTrue(AppRunner.settle(5000) { original.findViewById<View>(R.id.textViewLoading).visibility == View.GONE })
        assertEquals(View.GONE, original.findViewById<View>(R.id.progressBar).visibility)
        assertTrue(original.findViewById<ImageView>(R.id.image_view_original).drawable != null)
        // The background takes the image's colour (Palette keeps 5 bits a channel).
        val tint = (original.findViewById<View>(R.id.or_res_cl).background as ColorDrawable).color
        // The tint must have moved away from md_grey_600.
        assertNotEquals(ContextCompat.getColor(original, R.color.md_grey_600), tint)
        val pixel = BitmapFactory.decodeResource(original.resources, images[2]).getPixel(0, 0)
        // Five bits a channel means steps of 8, so each channel of the tint is within 8 of the
        // top-left pixel: 157 kept to 5 bits is 152, off by 5.
        listOf(Color::red, Color::green, Color::blue).forEach { assertTrue(abs(it(pixel) - it(tint)) < 8) }

        detail.findViewById<ImageView>(R.id.backImageView).performClick()
        // The back arrow finishes the detail activity.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun wiseWordTapOpensDetailWithThatSayingOverThatBackground() {
        val fragment = WiseWordsFragment()
        val activity = open(fragment)
        val type = activity.getString(R.string.content_type)
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewPopular)
        assertEquals(2, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        // All sayings must be laid out at once, because rows sees only attached children; the
        // sorted comparison ignores order.
        assertEquals(getWisdomText(type).sorted(), grid.rows().map {
            (grid.getChildViewHolder(it) as SimpleImageAndTextViewHolder).wisdomTextView.text.toString()
        }.sorted())

        val card = grid.rows()[0]
        val holder = grid.getChildViewHolder(card) as SimpleImageAndTextViewHolder
        // The card's background id must be one of the wisdom backgrounds for this content type.
        assertTrue(holder.bgId in getWisdomBg(type))
        card.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WiseWordsDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(WiseWordsDetailActivity::class.java, intent).setup().get()
        assertEquals(holder.text, detail.findViewById<TextView>(R.id.wisdomTextView).text.toString())
        val background = detail.findViewById<ImageView>(R.id.backgroundImageView).drawable
        // The detail shows the same saying and background the tapped card held.
        assertEquals(holder.bgId, shadowOf(background).createdFromResId)
    }

    @Test
    fun miniChatScreenOpens() {
        val fragment = MiniChatFragment()
        open(fragment)
        // isShown also needs every ancestor to be visible, not only the fragment's own view.
        assertTrue(fragment.isResumed && fragment.requireView().isShown)
        assertTrue("Mini chat" in AppRunner.texts(fragment.requireView()))
    }
}

/*
 * Checks the home screen's navigation under Robolectric: the tab bar and pager stay in step, the
 * tab-bar text button switches bars, and the router screen's buttons open tab pages, a share
 * chooser and the store page. It also checks the store link's web fallback and the back sequence
 * that pops a page, then shows a review dialog, then an ad dialog. home launches MainActivity and
 * router adds ARouterFragment on top of it. assertShareChooser and assertStorePage each pop one
 * recorded intent from the activity's shadow, so each must come right after the click that started
 * that intent.
 */
package com.jalnotia.app.home

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dueeeke.tablayout.SegmentTabLayout
import com.jalnotia.app.AppRunner
import com.jalnotia.app.MainActivity
import com.jalnotia.app.R
import com.jalnotia.app.bookmark.VideoBookmarkFragment
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.extensions.addFragment
import com.jalnotia.app.grid.MusicCollectionGridFragment
import com.jalnotia.app.player.song.SongFragment
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.multi.MultiAdapter
import com.jalnotia.app.util.multi.router.ARouterFragment
import com.jalnotia.app.widget.BackAdmobDialogFragment
import com.jalnotia.app.widget.BackFirstDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Shared by the share text and both store URIs; only the prefix in front of it differs.
     */
    private val store = "details?id=com.jalnotia.app"

    /**
     * The short settle lets work queued on the main looper during launch run before the test
     * touches views.
     */
    private fun home(): MainActivity = AppRunner.launch().get().also { AppRunner.settle(300) }

    /** Adds the router home screen the way setUpRouterFragment does for "arouter". */
    private fun router(activity: MainActivity): View {
        val router = ARouterFragment()
        activity.addFragment(fragment = router, tag = "arouter", addToBackStack = false)
        // Waits for the router's view; requireView throws if it never got one.
        AppRunner.settle(100) { router.view != null }
        return router.requireView()
    }

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /**
     * The last fragment in the activity's manager is the page added most recently.
     */
    private fun topPage(activity: MainActivity) = activity.supportFragmentManager.fragments.last()

    private fun assertShareChooser(activity: MainActivity) {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real SEND intent in EXTRA_INTENT, so the type and text are read
        // from that inner intent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(
            "New Trot Listen to your favourite trot songs for free! \nhttps://play.google.com/store/apps/$store",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    private fun assertStorePage(activity: MainActivity, scheme: String) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val prefix = if (scheme == "market") "market://" else "https://play.google.com/store/apps/"
        assertEquals(prefix + store, intent.dataString)
    }

    @Test
    fun tappingTabShowsItsPageAndSwipingMovesTheTab() {
        val activity = home()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        val tabs = activity.findViewById<SegmentTabLayout>(R.id.tl_1)
        val pages = pager.adapter as MultiAdapter

        // The pager index is zero-based while the tabNum argument counts from one, so segment 2
        // gives page 2 tagged "tab3".
        tabs.getChildAt(2).performClick()
        AppRunner.settle(200)
        assertEquals(2, pager.currentItem)
        val page = pages.getItem(2)
        assertTrue(page is MusicCollectionGridFragment && page.isResumed)
        assertEquals("tab3", page.arguments!!.getString("tabNum"))
        // Only the current page is resumed; the first page is not.
        assertFalse(pages.getItem(0).isResumed)

        // a swipe ends in the pager's own page change; the tab bar follows
        pager.currentItem = 3
        AppRunner.settle(300)
        assertEquals(3, pager.currentItem)
        // The tab bar's current tab and selected child must match the pager's new page.
        assertEquals(3, tabs.currentTab)
        assertTrue(tabs.getChildAt(3).isSelected)
    }

    @Test
    fun tabLayoutTextButtonSwitchesToTheNextTabBar() {
        val activity = home()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // The button sits in the activity layout, so it is found from the decor view.
        click(activity.window.decorView, R.id.tabLayoutTextButton)
        AppRunner.settle(100)

        val next = activity.findViewById<SegmentTabLayout>(R.id.tl_2)
        // The first bar is hidden and the second shows five titles; its fifth child selects pager
        // page 4.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tl_1).visibility)
        assertEquals(listOf("Songs", "Online", "Singers", "Bookmarks", "Search"), AppRunner.texts(next))
        next.getChildAt(4).performClick()
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun routerButtonsOpenTabPagesShareAndStorePage() {
        val activity = home()
        val root = router(activity)

        click(root, R.id.firstButton)
        AppRunner.settle(100)
        val songs = topPage(activity)
        assertTrue(songs is SongFragment)
        assertEquals("tab1", songs.arguments!!.getString("tabNum"))
        // Waits for the song list to load, then reads the page's data for the three titles.
        assertTrue(AppRunner.settle(5000) { AppRunner.texts(songs.requireView()).any { "Spring Road" in it } })
        val listed = (songs as SongFragment).dataSource.toList().filterIsInstance<ContentData.Item>()
        assertEquals(listOf("Harbour Lights", "Mountain Wind", "Spring Road"), listed.map { it.title }.sorted())
        // The router adds the page with one back-stack entry, which the back test later pops.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        val expected = listOf(
            R.id.secondButton to SongFragment::class.java,
            R.id.thirdButton to MusicCollectionGridFragment::class.java,
            R.id.fourthButton to VideoBookmarkFragment::class.java
        )
        // Each button's index gives its tabNum: i = 0 is the second button and "tab2", up to i = 2
        // for the fourth button and "tab4".
        expected.forEachIndexed { i, (button, type) ->
            click(root, button)
            AppRunner.settle(100)
            val page = topPage(activity)
            assertEquals(type, page.javaClass)
            assertEquals("tab${i + 2}", page.arguments!!.getString("tabNum"))
        }

        click(root, R.id.fifthButton)
        assertShareChooser(activity)
        click(root, R.id.menuImageView)
        // With every intent accepted by default, the store link starts with the market scheme.
        assertStorePage(activity, "market")
    }

    @Test
    fun storeLinkFallsBackToWebPageWithoutStoreApp() {
        val activity = home()
        val root = router(activity)
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves. Only the web intent gets a resolver here, so the market link cannot
        // start and the web page is expected instead.
        shadowOf(activity.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$store"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        click(root, R.id.menuImageView)
        assertStorePage(activity, "https")
    }

    @Test
    fun shareButtonOpensChooserWithAppNameMessageAndStoreLink() {
        val activity = home()
        click(activity.window.decorView, R.id.kaSharingFab)
        assertShareChooser(activity)
    }

    @Test
    fun backPopsPageThenFirstReviewDialogThenAdDialog() {
        @Suppress("UNCHECKED_CAST")
        val prefs = SharedHelper::class.java.getDeclaredField("prefs\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<SharedPreferences>
        // Removing the key puts the app in its first-launch state, which makes the review dialog
        // appear before the ad dialog.
        prefs.value.edit().remove("is_first_launch").commit()
        val activity = home()
        val fm = activity.supportFragmentManager
        click(router(activity), R.id.firstButton)
        AppRunner.settle(100)

        // The first back only pops the song page and shows no dialog.
        activity.onBackPressed()
        assertEquals(0, fm.backStackEntryCount)
        assertTrue(fm.fragments.none { it is SongFragment })
        assertTrue(fm.fragments.none { it is BackFirstDialogFragment || it is BackAdmobDialogFragment })

        // With no page left, back shows the review dialog and clears the first-launch flag.
        activity.onBackPressed()
        AppRunner.settle(100)
        val first = fm.findFragmentByTag("first_dialog") as BackFirstDialogFragment
        assertTrue(first.dialog!!.isShowing)
        assertFalse(SharedHelper.isFirstLaunch())
        click(first.requireView(), R.id.reviewButton)
        assertStorePage(activity, "market")
        AppRunner.settle(100)

        // The next back removes the review dialog and shows the ad dialog instead; the activity
        // keeps running until its finish button is pressed.
        activity.onBackPressed()
        AppRunner.settle(100)
        assertTrue(fm.findFragmentByTag("first_dialog") == null)
        val ad = fm.findFragmentByTag("back_dialog") as BackAdmobDialogFragment
        assertTrue(ad.isShowing)
        assertEquals("", ad.requireView().findViewById<TextView>(R.id.headline).text.toString())
        assertFalse(activity.isFinishing)
        click(ad.requireView(), R.id.finishButton)
        assertTrue(activity.isFinishing)
    }
}

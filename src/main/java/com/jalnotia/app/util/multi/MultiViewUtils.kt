/*
 * Turns string resources into UI choices, so the same code builds different screens depending on
 * the values the resources hold. Those values pick the root fragment, the play controller, which
 * of ten tab bars is shown, the list row layout, the fragment behind each tab and per-type colors.
 * getFragment maps a tab's resource string to a fragment for both the pager (bindMultiAdapter) and
 * the click routes (bindRoutingEvent), and getViewType classifies the same strings. No state is
 * kept: each function re-reads resources when called, and every match is exact and case-sensitive.
 */
package com.jalnotia.app.util.multi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.bookmark.VideoBookmarkFragment
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.extensions.addFragment
import com.jalnotia.app.grid.MusicCollectionGridFragment
import com.jalnotia.app.player.song.SongFragment
import com.jalnotia.app.search.SearchFragment
import com.jalnotia.app.share.TextShareFragment
import com.jalnotia.app.share.chat.MiniChatFragment
import com.jalnotia.app.share.wallpaper.WallPaperFragment
import com.jalnotia.app.share.wisewords.WiseWordsFragment
import com.jalnotia.app.util.html
import com.jalnotia.app.util.multi.controller.AController
import com.jalnotia.app.util.multi.controller.BController
import com.jalnotia.app.util.multi.controller.BaseController
import com.jalnotia.app.util.multi.fragment.MainFragment
import com.jalnotia.app.util.multi.fragment.SecondFragment
import com.jalnotia.app.util.multi.router.ARouterFragment
import com.jalnotia.app.util.multi.router.BRouterFragment
import com.jalnotia.app.util.multi.router.CRouterFragment
import com.jalnotia.app.util.multi.router.DRouterFragment
import com.jalnotia.app.util.multi.router.ERouterFragment
import com.jalnotia.app.util.multi.router.FRouterFragment
import com.jalnotia.app.util.multi.router.GRouterFragment
import com.jalnotia.app.util.multi.router.HRouterFragment
import com.jalnotia.app.util.multi.router.IRouterFragment
import com.jalnotia.app.util.multi.router.JRouterFragment
import com.jalnotia.app.util.multi.router.KRouterFragment
import com.jalnotia.app.util.multi.router.LRouterFragment
import com.jalnotia.app.util.multi.router.MRouterFragment
import com.jalnotia.app.util.multi.router.NRouterFragment
import com.jalnotia.app.util.multi.router.ORouterFragment
import com.jalnotia.app.util.multi.router.PRouterFragment
import com.jalnotia.app.util.multi.router.QRouterFragment
import com.jalnotia.app.util.multi.router.RRouterFragment
import com.jalnotia.app.util.multi.router.SRouterFragment
import com.jalnotia.app.util.multi.router.TRouterFragment
import com.jalnotia.app.util.multi.router.URouterFragment
import com.jalnotia.app.util.multi.router.VRouterFragment
import com.jalnotia.app.util.multi.router.WRouterFragment
import com.jalnotia.app.util.multi.router.XRouterFragment
import com.jalnotia.app.util.multi.router.YRouterFragment
import com.jalnotia.app.util.multi.router.ZRouterFragment
import com.dueeeke.tablayout.CommonTabLayout
import com.dueeeke.tablayout.SegmentTabLayout
import com.dueeeke.tablayout.listener.CustomTabEntity
import com.dueeeke.tablayout.listener.OnTabSelectListener

const val TAB_NAME_KEY = "tabNum"

/**
 * R.string.router picks the root fragment. Each name adds the fragment with the same tag, and an
 * unknown name adds MainFragment under the tag "main", not "mainfragment". addToBackStack = false
 * is passed to every call: the home fragment is the base of the stack, not on it.
 */
fun setUpRouterFragment(activity: Activity) {
    // The value is compared exactly, so "ARouter" or a value with surrounding spaces falls to the
    // else branch and gets MainFragment.
    when (activity.getString(R.string.router)) {
        "mainfragment" -> activity.addFragment(fragment = MainFragment(), tag = "mainfragment", addToBackStack = false)
        "arouter" -> activity.addFragment(fragment = ARouterFragment(), tag = "arouter", addToBackStack = false)
        "brouter" -> activity.addFragment(fragment = BRouterFragment(), tag = "brouter", addToBackStack = false)
        "crouter" -> activity.addFragment(fragment = CRouterFragment(), tag = "crouter", addToBackStack = false)
        "drouter" -> activity.addFragment(fragment = DRouterFragment(), tag = "drouter", addToBackStack = false)
        "erouter" -> activity.addFragment(fragment = ERouterFragment(), tag = "erouter", addToBackStack = false)
        "frouter" -> activity.addFragment(fragment = FRouterFragment(), tag = "frouter", addToBackStack = false)
        "grouter" -> activity.addFragment(fragment = GRouterFragment(), tag = "grouter", addToBackStack = false)
        "hrouter" -> activity.addFragment(fragment = HRouterFragment(), tag = "hrouter", addToBackStack = false)
        "irouter" -> activity.addFragment(fragment = IRouterFragment(), tag = "irouter", addToBackStack = false)
        "jrouter" -> activity.addFragment(fragment = JRouterFragment(), tag = "jrouter", addToBackStack = false)
        "krouter" -> activity.addFragment(fragment = KRouterFragment(), tag = "krouter", addToBackStack = false)
        "lrouter" -> activity.addFragment(fragment = LRouterFragment(), tag = "lrouter", addToBackStack = false)
        "mrouter" -> activity.addFragment(fragment = MRouterFragment(), tag = "mrouter", addToBackStack = false)
        "nrouter" -> activity.addFragment(fragment = NRouterFragment(), tag = "nrouter", addToBackStack = false)
        "orouter" -> activity.addFragment(fragment = ORouterFragment(), tag = "orouter", addToBackStack = false)
        "prouter" -> activity.addFragment(fragment = PRouterFragment(), tag = "prouter", addToBackStack = false)
        "qrouter" -> activity.addFragment(fragment = QRouterFragment(), tag = "qrouter", addToBackStack = false)
        "rrouter" -> activity.addFragment(fragment = RRouterFragment(), tag = "rrouter", addToBackStack = false)
        "srouter" -> activity.addFragment(fragment = SRouterFragment(), tag = "srouter", addToBackStack = false)
        "trouter" -> activity.addFragment(fragment = TRouterFragment(), tag = "trouter", addToBackStack = false)
        "urouter" -> activity.addFragment(fragment = URouterFragment(), tag = "urouter", addToBackStack = false)
        "vrouter" -> activity.addFragment(fragment = VRouterFragment(), tag = "vrouter", addToBackStack = false)
        "wrouter" -> activity.addFragment(fragment = WRouterFragment(), tag = "wrouter", addToBackStack = false)
        "xrouter" -> activity.addFragment(fragment = XRouterFragment(), tag = "xrouter", addToBackStack = false)
        "yrouter" -> activity.addFragment(fragment = YRouterFragment(), tag = "yrouter", addToBackStack = false)
        "zrouter" -> activity.addFragment(fragment = ZRouterFragment(), tag = "zrouter", addToBackStack = false)
        "secondfragment" -> activity.addFragment(fragment = SecondFragment(), tag = "secondfragment", addToBackStack = false)
        else -> activity.addFragment(fragment = MainFragment(), tag = "main", addToBackStack = false)
    }
}

/**
 * Any value other than "bcontroller", including an unknown one, yields AController, and a new
 * controller is built on each call.
 */
fun getPlayController(context: Context):BaseController {
    return when (context.getString(R.string.playcontroller)) {
        "acontroller" -> AController(context)
        "bcontroller" -> BController(context)
        else -> AController(context)
    }
}

/**
 * Index i of this array is the tab the listeners below map to pager page i, so the title order
 * must match the order fragments are added in bindMultiAdapter.
 */
fun getSegmentTabTitles(context: Context): Array<String> {
    return arrayOf(
        context.getString(R.string.first_landing_title),
        context.getString(R.string.second_landing_title),
        context.getString(R.string.third_landing_title),
        context.getString(R.string.fourth_landing_title),
        context.getString(R.string.fifth_landing_title)
    )
}

/**
 * Holds the same five titles as getSegmentTabTitles, wrapped for CommonTabLayout; the two trailing
 * zeros are passed unchanged for every tab.
 */
fun getCommonTabTitles(context: Context): ArrayList<CustomTabEntity> {
    val mTabEntities = ArrayList<CustomTabEntity>()
    mTabEntities.add(TabEntity(context.getString(R.string.first_landing_title), 0,0))
    mTabEntities.add(TabEntity(context.getString(R.string.second_landing_title),  0,0))
    mTabEntities.add(TabEntity(context.getString(R.string.third_landing_title),  0,0))
    mTabEntities.add(TabEntity(context.getString(R.string.fourth_landing_title),  0,0))
    mTabEntities.add(TabEntity(context.getString(R.string.fifth_landing_title),  0,0))
    return mTabEntities
}

/**
 * An empty testString means "use R.string.tablayout", and a non-empty argument overrides the
 * resource. "tl_1" to "tl_5" wire a SegmentTabLayout and "tl_6" to "tl_10" a CommonTabLayout;
 * findViewById's type is inferred from the setup function's parameter, so each id must really be
 * that widget type.
 */
fun setUpTabLayout(view: View, viewPager:ViewPager, testString:String = "") {
    val testString = testString.ifEmpty { view.context.getString(R.string.tablayout) }
    when(testString){
        "tl_1" -> setUpSegmentTabLayout(view.findViewById(R.id.tl_1),viewPager)
        "tl_2" -> setUpSegmentTabLayout(view.findViewById(R.id.tl_2),viewPager)
        "tl_3" -> setUpSegmentTabLayout(view.findViewById(R.id.tl_3),viewPager)
        "tl_4" -> setUpSegmentTabLayout(view.findViewById(R.id.tl_4),viewPager)
        "tl_5" -> setUpSegmentTabLayout(view.findViewById(R.id.tl_5),viewPager)
        "tl_6" -> setUpCommonTabLayout(view.findViewById(R.id.tl_6),viewPager)
        "tl_7" -> setUpCommonTabLayout(view.findViewById(R.id.tl_7),viewPager)
        "tl_8" -> setUpCommonTabLayout(view.findViewById(R.id.tl_8),viewPager)
        "tl_9" -> setUpCommonTabLayout(view.findViewById(R.id.tl_9),viewPager)
        "tl_10" -> setUpCommonTabLayout(view.findViewById(R.id.tl_10),viewPager)
    }
    // This runs even when nothing matched above, so an unknown value such as "tl_11" wires no tab
    // bar and hides all ten.
    setUpTabLayoutVisibility(view, testString)
}

/**
 * Keeps the tab bar and pager in step both ways, with tab index equal to page index: a tap sets
 * viewPager.currentItem, and a selected page sets tabLayout.currentTab. Reselecting a tab does
 * nothing. Each call adds another page-change listener, so binding one pager twice leaves two.
 */
fun setUpCommonTabLayout(tabLayout: CommonTabLayout, viewPager: ViewPager) {
    tabLayout.setTabData( getCommonTabTitles(tabLayout.context))
    tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            viewPager.currentItem = position
        }
        override fun onTabReselect(position: Int) {
        }
    })
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            tabLayout.currentTab = position
        }
        override fun onPageScrollStateChanged(state: Int) {}
    })
}

/**
 * Uses the same two-way binding as setUpCommonTabLayout, but takes a plain title array. Scroll
 * offsets are ignored, so the tab changes on page selection rather than tracking a drag.
 */
fun setUpSegmentTabLayout(tabLayout: SegmentTabLayout, viewPager: ViewPager) {
    tabLayout.setTabData(getSegmentTabTitles(tabLayout.context))
    tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            viewPager.currentItem = position
        }
        override fun onTabReselect(position: Int) {
        }
    })
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            tabLayout.currentTab = position
        }
        override fun onPageScrollStateChanged(state: Int) {}
    })
}

/**
 * All ten ids must exist in view, because findViewById returns null for a missing id and setting
 * visibility on it throws. For example, "tl_7" makes tl_7 VISIBLE and the other nine GONE.
 */
fun setUpTabLayoutVisibility(view: View, testString:String = ""){
    val testString = testString.ifEmpty { view.context.getString(R.string.tablayout) }
    view.findViewById<SegmentTabLayout>(R.id.tl_1).visibility = if (testString == "tl_1") View.VISIBLE else View.GONE
    view.findViewById<SegmentTabLayout>(R.id.tl_2).visibility = if (testString == "tl_2") View.VISIBLE else View.GONE
    view.findViewById<SegmentTabLayout>(R.id.tl_3).visibility = if (testString == "tl_3") View.VISIBLE else View.GONE
    view.findViewById<SegmentTabLayout>(R.id.tl_4).visibility = if (testString == "tl_4") View.VISIBLE else View.GONE
    view.findViewById<SegmentTabLayout>(R.id.tl_5).visibility = if (testString == "tl_5") View.VISIBLE else View.GONE
    view.findViewById<CommonTabLayout>(R.id.tl_6).visibility = if (testString == "tl_6") View.VISIBLE else View.GONE
    view.findViewById<CommonTabLayout>(R.id.tl_7).visibility = if (testString == "tl_7") View.VISIBLE else View.GONE
    view.findViewById<CommonTabLayout>(R.id.tl_8).visibility = if (testString == "tl_8") View.VISIBLE else View.GONE
    view.findViewById<CommonTabLayout>(R.id.tl_9).visibility = if (testString == "tl_9") View.VISIBLE else View.GONE
    view.findViewById<CommonTabLayout>(R.id.tl_10).visibility = if (testString == "tl_10") View.VISIBLE else View.GONE
}

/**
 * A null context makes the when subject null, which matches no branch. That case, like an
 * unrecognized holder name, returns R.layout.item_songs.
 */
fun setUpViewHolder(context: Context?): Int{
    return when(context?.getString(R.string.holder)){
        "xholder" -> R.layout.viewholder_x_item
        "eholder" -> R.layout.viewholder_e_item
        "jholder" -> R.layout.viewholder_j_item
        "oholder" -> R.layout.viewholder_o_item
        "tholder" -> R.layout.viewholder_t_item
        "yholder" -> R.layout.viewholder_y_item
        "aholder" -> R.layout.viewholder_a_item
        "fholder" -> R.layout.viewholder_f_item
        "kholder" -> R.layout.viewholder_k_item
        "pholder" -> R.layout.viewholder_p_item
        "uholder" -> R.layout.viewholder_u_item
        "zholder" -> R.layout.viewholder_z_item
        "bholder" -> R.layout.viewholder_b_item
        "gholder" -> R.layout.viewholder_g_item
        "lholder" -> R.layout.viewholder_l_item
        "qholder" -> R.layout.viewholder_q_item
        "vholder" -> R.layout.viewholder_v_item
        "cholder" -> R.layout.viewholder_c_item
        "hholder" -> R.layout.viewholder_h_item
        "mholder" -> R.layout.viewholder_m_item
        "rholder" -> R.layout.viewholder_r_item
        "wholder" -> R.layout.viewholder_w_item
        "dholder" -> R.layout.viewholder_d_item
        "iholder" -> R.layout.viewholder_i_item
        "nholder" -> R.layout.viewholder_n_item
        "sholder" -> R.layout.viewholder_s_item
        else -> R.layout.item_songs
    }
}

/**
 * Builds a color name at runtime; for example, type "rock" looks up "rock_text" in this package.
 * getIdentifier returns 0 when no such color exists, and ContextCompat.getColor then throws
 * Resources.NotFoundException.
 */
fun getTextColor(type: String, context: Context):Int{
    return ContextCompat.getColor(context, context.resources.getIdentifier(type+"_text","color",context.packageName))
}

/**
 * Does the same lookup with the "_bg" suffix; a missing color also throws.
 */
fun getBackgroundColor(type: String, context: Context):Int{
    return ContextCompat.getColor(context, context.resources.getIdentifier(type+"_bg","color",context.packageName))
}

/**
 * Does the same lookup with the "_light" suffix; a missing color also throws.
 */
fun getLightBackgroundColor(type: String, context: Context):Int{
    return ContextCompat.getColor(context, context.resources.getIdentifier(type+"_light","color",context.packageName))
}

/**
 * "a.json, b.json" gives ["a.json", "b.json"], trimmed. A value without a comma is kept only if it
 * contains ".json", so "bookmark" gives an empty list. Comma items are not checked for ".json",
 * and a trailing comma adds an empty string.
 */
fun getJsonArray(resourceName:String):List<String>{
    val items = ArrayList<String>()
    if(resourceName.contains(",")){
        resourceName.split(",").forEach { item->
            items.add(item.trim())
        }
    }else if(resourceName.contains(".json")){
        items.add(resourceName)
    }
    return items
}

/**
 * Requires at least six views in this order: 0–3 open the tab1–tab4 fragments, 4 shares and 5
 * opens the store page. With fewer views, ArrayIndexOutOfBoundsException is thrown during this
 * call, after the earlier listeners are set. With a null activity, the listeners still attach, but
 * the safe calls skip each action.
 */
fun Activity?.bindRoutingEvent(vararg views: View){
    views[0].setOnClickListener {
        // The resource is read at click time, not bind time.
        val tab1Resource = it.context.getString(R.string.tab1_resource)
        this?.addFragment(fragment = getFragment(tab1Resource), tabNum = "tab1")
    }
    views[1].setOnClickListener {
        val tab2Resource = it.context.getString(R.string.tab2_resource)
        this?.addFragment(fragment = getFragment(tab2Resource), tabNum = "tab2")
    }
    views[2].setOnClickListener {
        val tab3Resource = it.context.getString(R.string.tab3_resource)
        this?.addFragment(fragment = getFragment(tab3Resource), tabNum = "tab3")
    }
    views[3].setOnClickListener {
        val tab4Resource = it.context.getString(R.string.tab4_resource)
        this?.addFragment(fragment = getFragment(tab4Resource), tabNum = "tab4")
    }
    views[4].setOnClickListener {
        // Shares the app name, the feel_free_message text and the store web link for this package
        // as plain text, through a chooser so the user picks the target app.
        val shareIntent = Intent(Intent.ACTION_SEND)
        val shareMessage = this?.getString(R.string.feel_free_message)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, "${this?.getString(R.string.appname)} $shareMessage \nhttps://play.google.com/store/apps/details?id=${this?.packageName}")
        this?.startActivity(Intent.createChooser(shareIntent, "Share"))
    }
    views[5].setOnClickListener {
        // Tries the market: scheme first; if no installed app handles it, the same details page
        // opens as a web URL. Only ActivityNotFoundException from the first call is caught, so a
        // failing fallback propagates.
        try {
            this?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this?.packageName)))
        } catch (anfe: ActivityNotFoundException) {
            this?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this?.packageName)))
        }
 }
}

/**
 * Adds fragments in tab1 to tab5 order, matching the order of the five tab titles. Unlike
 * bindRoutingEvent, this includes tab5, and the resources are read once, at bind time.
 */
fun Fragment.bindMultiAdapter(context: Context, adapter: MultiAdapter){
    val tab1Resource = context.getString(R.string.tab1_resource)
    adapter.addFragment(getFragment(tab1Resource), tag = "tab1")
    val tab2Resource = context.getString(R.string.tab2_resource)
    adapter.addFragment(getFragment(tab2Resource), tag = "tab2")
    val tab3Resource = context.getString(R.string.tab3_resource)
    adapter.addFragment( getFragment(tab3Resource),  tag = "tab3")
    val tab4Resource = context.getString(R.string.tab4_resource)
    adapter.addFragment(getFragment(tab4Resource), tag = "tab4")
    val tab5Resource = context.getString(R.string.tab5_resource)
    adapter.addFragment(getFragment(tab5Resource), tag = "tab5")
}

/**
 * The order of checks matters. "a.json,b.json" is GRID because the comma test comes first,
 * "a.json" is JSON, and a value with both "http" and "github" is GITHUB. Anything unmatched, such
 * as "emo", reports JSON even though getFragment gives it its own fragment.
 */
fun getViewType(context: Context, tabnum: String): MultiViewType {
    val resource = getTabResource(tabnum, context)
    return when {
        resource.contains(".json") && resource.contains(",") -> MultiViewType.GRID
        resource.contains(".json") -> MultiViewType.JSON
        resource.contains("http") && resource.contains("github") -> MultiViewType.GITHUB
        resource == "bookmark" -> MultiViewType.BOOKMARK
        resource == "search" -> MultiViewType.SEARCH
        else -> MultiViewType.JSON
    }
}

/**
 * Any name other than tab1–tab5 returns the string "tab1" itself, which getViewType reports as
 * JSON.
 */
fun getTabResource(tabnum: String, context: Context): String = when(tabnum){
    "tab1"-> context.getString(R.string.tab1_resource)
    "tab2"-> context.getString(R.string.tab2_resource)
    "tab3"-> context.getString(R.string.tab3_resource)
    "tab4"-> context.getString(R.string.tab4_resource)
    "tab5"-> context.getString(R.string.tab5_resource)
    else -> "tab1"
}

/**
 * The grid test comes first, so a comma list containing ".json" gets MusicCollectionGridFragment.
 * The other names match exactly, and anything unmatched, including a single "a.json" or a URL,
 * gets SongFragment.
 */
private fun getFragment(resource:String): BasePlayerFragment {
    return when {
        resource.contains(".json") && resource.contains(",") -> MusicCollectionGridFragment()
        resource == "bookmark" -> VideoBookmarkFragment()
        resource == "search" -> SearchFragment()
        resource == "emo" -> TextShareFragment()
        resource == "chat" -> MiniChatFragment()
        resource == "wallpaper" -> WallPaperFragment()
        resource == "wise" -> WiseWordsFragment()
        else -> SongFragment()
    }
}

/**
 * With the prefix on, singer "A" and title "B" give "A - B", and a null or empty singer gives just
 * "B"; with it off, the singer is never shown. The result goes through the html extension.
 */
fun setUpTitleText(textView: TextView, data: ContentData.Item, tabNum: String){
    val title = if (isVisiblePrefix(textView.context, tabNum)) {
        if (data.singer.isNullOrEmpty()) data.title else "${data.singer} - ${data.title}"
    } else {
        data.title
    }
    textView.html(title)
}

/**
 * Only the exact string "true" enables the prefix, so "True" does not. Names other than tab1–tab4
 * use the fifth setting.
 */
private fun isVisiblePrefix(context: Context, tabnum: String) = when(tabnum){
    "tab1"-> context.getString(R.string.first_song_prefix_visible) == "true"
    "tab2" -> context.getString(R.string.second_song_prefix_visible) == "true"
    "tab3" -> context.getString(R.string.third_song_prefix_visible) == "true"
    "tab4" -> context.getString(R.string.fourth_song_prefix_visible) == "true"
    else  -> context.getString(R.string.fifth_song_prefix_visible) == "true"
}

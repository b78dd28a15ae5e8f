// A small replacement for the unserved library com.dueeeke.tablayout (SegmentTabLayout and
// CommonTabLayout), written from the app's calls: a row of one TextView per tab title; a tap makes
// that tab current and tells the listener; the current tab is drawn selected.
package com.dueeeke.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dueeeke.tablayout.listener.CustomTabEntity
import com.dueeeke.tablayout.listener.OnTabSelectListener

class SegmentTabLayout(context: Context, attrs: AttributeSet? = null) : TitleTabRow(context, attrs) {
    fun setTabData(titles: Array<String>) = showTitles(titles.toList())
}

class CommonTabLayout(context: Context, attrs: AttributeSet? = null) : TitleTabRow(context, attrs) {
    /** Titles only: the app's entities carry no icons. */
    fun setTabData(tabs: ArrayList<CustomTabEntity>) = showTitles(tabs.map { it.getTabTitle() })
}

/** What both tab layouts share. */
abstract class TitleTabRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var tabSelectListener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            markCurrentTab()
        }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        tabSelectListener = listener
    }

    protected fun showTitles(titles: List<String>) {
        orientation = HORIZONTAL
        removeAllViews()
        titles.forEachIndexed { position, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(8, 16, 8, 16)
            tab.setOnClickListener {
                if (position == currentTab) {
                    tabSelectListener?.onTabReselect(position)
                } else {
                    currentTab = position
                    tabSelectListener?.onTabSelect(position)
                }
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        markCurrentTab()
    }

    private fun markCurrentTab() {
        for (position in 0 until childCount) {
            val tab = getChildAt(position) as TextView
            tab.isSelected = position == currentTab
            // The colours are fixed in this stub. The library instead takes its selected and
            // unselected text colours from its tl_ attributes.
            tab.setTextColor(if (tab.isSelected) Color.BLACK else Color.GRAY)
        }
    }
}

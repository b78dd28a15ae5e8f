package com.jalnotia.app.util.multi

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pager's pages in the order they are added; each page gets its tag as its tab name.
 */
class MultiAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions follow the order in which pages were added.
     */
    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment, tag: String) {
        // This replaces any arguments the fragment already had.
        fragment.arguments = bundleOf(TAB_NAME_KEY to tag)
        fragments.add(fragment)
    }

    /**
     * The FragmentManager calls this only when it has no fragment yet for this position.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}

// A small replacement for the unserved library com.dueeeke.tablayout (its listener package),
// written from the app's calls.
package com.dueeeke.tablayout.listener

/** One tab of a CommonTabLayout: its title and its selected / unselected icon resources (0: none). */
interface CustomTabEntity {
    fun getTabTitle(): String
    fun getTabSelectedIcon(): Int
    fun getTabUnselectedIcon(): Int
}

interface OnTabSelectListener {
    /** A tap on a tab other than the current one, which it has just made current. */
    fun onTabSelect(position: Int)

    /** A tap on the current tab. */
    fun onTabReselect(position: Int)
}

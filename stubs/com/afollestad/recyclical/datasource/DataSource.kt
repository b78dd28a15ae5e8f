// A small replacement for the unserved library com.afollestad:recyclical (its data source),
// written from the app's calls: a list that tells the RecyclerView it is set up on about each change.
package com.afollestad.recyclical.datasource

import androidx.recyclerview.widget.RecyclerView

fun <T : Any> dataSourceTypedOf(items: List<T>): DataSource<T> = DataSource(items)

class DataSource<T : Any> internal constructor(items: List<T>) {
    private val rows = ArrayList(items)

    /** The RecyclerView whose adapter shows these rows; set by setup. */
    internal var boundView: RecyclerView? = null

    internal val rowCount: Int get() = rows.size

    internal fun rowAt(position: Int): T = rows[position]

    /** The adapter of the RecyclerView these rows are set up on, told about each change at once. */
    private val adapter: RecyclerView.Adapter<*>? get() = boundView?.adapter

    fun add(item: T) {
        rows.add(item)
        adapter?.notifyItemInserted(rows.size - 1)
    }

    fun addAll(items: Collection<T>) {
        val start = rows.size
        rows.addAll(items)
        adapter?.notifyItemRangeInserted(start, items.size)
    }

    fun remove(item: T) {
        val position = rows.indexOf(item)
        if (position >= 0) {
            rows.removeAt(position)
            adapter?.notifyItemRemoved(position)
        }
    }

    fun clear() {
        rows.clear()
        adapter?.notifyDataSetChanged()
    }

    fun invalidateAt(index: Int) {
        if (index in rows.indices) adapter?.notifyItemChanged(index)
    }

    fun invalidateAll() {
        adapter?.notifyDataSetChanged()
    }

    fun toList(): List<T> = rows.toList()
}

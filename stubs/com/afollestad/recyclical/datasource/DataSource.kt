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

    fun add(item: T) = change {
        rows.add(item)
        it?.notifyItemInserted(rows.size - 1)
    }

    fun addAll(items: Collection<T>) {
        val added = items.toList()
        change {
            val start = rows.size
            rows.addAll(added)
            it?.notifyItemRangeInserted(start, added.size)
        }
    }

    fun remove(item: T) = change {
        val position = rows.indexOf(item)
        if (position >= 0) {
            rows.removeAt(position)
            it?.notifyItemRemoved(position)
        }
    }

    fun clear() = change {
        rows.clear()
        it?.notifyDataSetChanged()
    }

    fun invalidateAt(index: Int) = change {
        if (index in rows.indices) it?.notifyItemChanged(index)
    }

    fun invalidateAll() = change { it?.notifyDataSetChanged() }

    fun toList(): List<T> = rows.toList()

    /** Runs a change and tells the RecyclerView's adapter about it at once. */
    private fun change(action: (RecyclerView.Adapter<*>?) -> Unit) = action(boundView?.adapter)
}

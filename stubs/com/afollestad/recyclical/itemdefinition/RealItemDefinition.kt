// A small replacement for the unserved library com.afollestad:recyclical (its item definitions),
// written from the app's calls: how rows of one item class are made (a layout and a ViewHolder
// built from its View), bound, and clicked.
package com.afollestad.recyclical.itemdefinition

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.RecyclicalSetup

/** What a child-view click block sees besides its index and view: the row's item. */
class ChildViewClick<IT : Any>(val item: IT)

/**
 * Rows whose item is of the class named [itemClassName] (or a subclass of it); registered on
 * [setup] with a layout by registerItemDefinition (withItem does both).
 */
class RealItemDefinition<IT : Any, VH : RecyclerView.ViewHolder>(
    setup: RecyclicalSetup,
    private val itemClassName: String
) {
    internal var rowLayout = 0
    private var holderMaker: ((View) -> VH)? = null
    private var binder: (VH.(index: Int, item: IT) -> Unit)? = null
    internal val childClickBinders = mutableListOf<(holder: VH, index: Int, item: IT) -> Unit>()

    fun onBind(holderMaker: (View) -> VH, block: VH.(index: Int, item: IT) -> Unit): RealItemDefinition<IT, VH> {
        this.holderMaker = holderMaker
        binder = block
        return this
    }

    internal fun matches(item: Any): Boolean =
        generateSequence<Class<*>>(item.javaClass) { it.superclass }.any { it.name == itemClassName }

    internal fun makeHolder(view: View): VH =
        checkNotNull(holderMaker) { "onBind was not called for $itemClassName" }(view)

    @Suppress("UNCHECKED_CAST")
    internal fun bindRow(holder: RecyclerView.ViewHolder, index: Int, item: Any) {
        val rowHolder = holder as VH
        val rowItem = item as IT
        binder?.invoke(rowHolder, index, rowItem)
        childClickBinders.forEach { it(rowHolder, index, rowItem) }
    }
}

/** A click on the child view [view] picks out of the row's holder; [block] has the row's item in scope. */
fun <IT : Any, VH : RecyclerView.ViewHolder, V : View> RealItemDefinition<IT, VH>.onChildViewClick(
    view: (VH) -> V,
    block: ChildViewClick<IT>.(index: Int, view: V) -> Unit
): RealItemDefinition<IT, VH> {
    childClickBinders.add { holder, index, item ->
        val child = view(holder)
        child.setOnClickListener { ChildViewClick(item).block(index, child) }
    }
    return this
}

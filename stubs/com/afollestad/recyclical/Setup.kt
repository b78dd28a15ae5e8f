// A small replacement for the unserved library com.afollestad:recyclical (its setup DSL), written
// from the app's calls: recyclerView.setup { withDataSource; withLayoutManager; withItem /
// registerItemDefinition } gives the RecyclerView an adapter whose rows bind by item class.
package com.afollestad.recyclical

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.itemdefinition.RealItemDefinition

fun RecyclerView.setup(block: RecyclicalSetup.() -> Unit) {
    val setup = RecyclicalSetup().apply(block)
    val source = checkNotNull(setup.boundSource) { "setup needs withDataSource" }
    layoutManager = setup.chosenLayoutManager ?: LinearLayoutManager(context)
    adapter = RecyclicalAdapter(source, setup.definitions.toList())
    source.boundView = this
}

/** The same as the member withItem, for the files that import it. */
inline fun <reified IT : Any, VH : RecyclerView.ViewHolder> RecyclicalSetup.withItem(
    layoutRes: Int,
    noinline block: RealItemDefinition<IT, VH>.() -> Unit
) = withItem<IT, VH>(layoutRes, block)

class RecyclicalSetup internal constructor() {
    internal var boundSource: DataSource<*>? = null
    internal var chosenLayoutManager: RecyclerView.LayoutManager? = null
    internal val definitions = mutableListOf<RealItemDefinition<*, *>>()

    fun withDataSource(dataSource: DataSource<*>) {
        boundSource = dataSource
    }

    fun withLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        chosenLayoutManager = layoutManager
    }

    /** Rows of items of class IT use [layoutRes] and the holder and bind code set up in [block]. */
    inline fun <reified IT : Any, VH : RecyclerView.ViewHolder> withItem(
        layoutRes: Int,
        block: RealItemDefinition<IT, VH>.() -> Unit
    ) {
        registerItemDefinition(layoutRes, RealItemDefinition<IT, VH>(this, IT::class.javaObjectType.name).apply(block))
    }

    fun registerItemDefinition(layoutRes: Int, definition: RealItemDefinition<*, *>) {
        definition.rowLayout = layoutRes
        definitions.add(definition)
    }
}

private class RecyclicalAdapter(
    private val source: DataSource<*>,
    private val definitions: List<RealItemDefinition<*, *>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = source.rowCount

    /** The view type is the index of the first definition whose item class the row's item has. */
    override fun getItemViewType(position: Int): Int {
        val item = source.rowAt(position)
        val type = definitions.indexOfFirst { it.matches(item) }
        check(type >= 0) { "no withItem for ${item.javaClass.name}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val definition = definitions[viewType]
        val view = LayoutInflater.from(parent.context).inflate(definition.rowLayout, parent, false)
        return definition.makeHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        definitions[holder.itemViewType].bindRow(holder, position, source.rowAt(position))
    }
}

/*
 * Binds a list of strings into rows inflated from viewholder_simple_text, one string per row, with
 * the item count taken from simpleData.
 */
package com.jalnotia.app.share.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.R
import com.jalnotia.app.share.resource.EmoticonData

class MiniChatTextAdapter : RecyclerView.Adapter<MiniChatTextAdapter.SimpleViewHolder>() {

    var event: ((EmoticonData)-> Unit)? = null
    /**
     * Assigning this list does not refresh the view by itself; the caller must notify the adapter
     * afterward.
     */
    var simpleData: List<String> = emptyList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_simple_text, parent,false)
        return SimpleViewHolder(view)
    }

    override fun getItemCount(): Int = simpleData.size


    /**
     * Only sets the row's text; no click handling is attached here.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val text = simpleData[position]

        holder.textView.text = text

    }

    /**
     * Looks up the TextView once per holder, so each later bind reuses it.
     */
    inner class SimpleViewHolder(val view: View):RecyclerView.ViewHolder(view){
        val textView: TextView = view.findViewById(R.id.textView)
    }
}

/*
 * Shows a row of tags and a list of emoticons for the selected tag, and lets the user copy, share
 * and favorite emoticons. onViewCreated loads and shuffles the tag data, checks the first tag and
 * wires both adapters. Each tag tap and each favorite change then goes through updateEmoticons,
 * which reloads the favorites from SharedHelper and the emoticons for the selected tag. All
 * handlers read the shared state in selectedTag and shuffledEmotionDataList.
 */
package com.jalnotia.app.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.share.resource.EmoticonData
import com.jalnotia.app.share.resource.getEmoji
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.copyText
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

class TextShareFragment : BasePlayerFragment(){
    /**
     * Assigned in onViewCreated and read by updateEmoticons, so onResume depends on onViewCreated
     * having run first, which the fragment lifecycle ensures.
     */
    private lateinit var shuffledEmotionDataList: List<EmoticonData>
    val tagAdapter = SimpleTagAdapter()
    val emoticonAdapter =SimpleEmoticonTextAdapter()


    /**
     * Holds the last text passed to the copy handler; only that handler writes it in this class.
     */
    var copiedText: String = ""
    /**
     * Title of the checked tag. updateEmoticons shows the emoticons of the first entry with this
     * title, so when two entries share a title, the later one is never shown.
     */
    var selectedTag: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_text_share, container, false)

        return view
    }

    override fun onResume() {
        super.onResume()
        updateEmoticons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // The order is shuffled each time the view is created, so the tag selected at start can
        // change between visits; for example, tags A, B, C may come back as C, A, B, which makes C
        // checked.
        shuffledEmotionDataList = getEmoji(view.context.getString(R.string.content_type)).shuffled().toMutableList()
        // With an empty list, no tag is checked and selectedTag keeps its previous value.
        shuffledEmotionDataList.firstOrNull()?.let {
            it.isChecked = true
            selectedTag = it.title
        }
        val recyclerView: RecyclerView = requireView().findViewById(R.id.tagRecyclerView)
        // Flexbox in ROW direction lays the tags out left to right, with each item aligned to the
        // start of its line.
        val flexboxLayoutManager = FlexboxLayoutManager(view.context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager

        recyclerView.adapter = tagAdapter

        tagAdapter.simpleData = shuffledEmotionDataList

        // The adapter unchecks every tag before this runs, so the tapped item is the only one
        // marked checked. The whole tag list is rebound, then the emoticons for the new tag are
        // reloaded.
        tagAdapter.event = {
            selectedTag = it.title
            it.isChecked = true
            tagAdapter.notifyDataSetChanged()
            updateEmoticons()
        }

        tagAdapter.notifyDataSetChanged()

        val emoticonRecyclerView: RecyclerView = requireView().findViewById(R.id.emoticonRecyclerView)

        emoticonRecyclerView.adapter = emoticonAdapter

        // One tap opens the share sheet and also puts the text on the clipboard, passing two
        // string resources to copyText.
        emoticonAdapter.copyEvent = {
            copiedText = it
            showShareBottomSheet(emoticonRecyclerView.context, copiedText)
            copyText(emoticonRecyclerView.context, it , emoticonRecyclerView.context.getString(R.string.share_copy_label) , emoticonRecyclerView.context.getString(R.string.share_copy_label_toast))
        }

        // Both favorite handlers write to SharedHelper first and then call updateEmoticons, so the
        // favorite list the adapter receives already includes the change just stored.
        emoticonAdapter.favoriteEvent = {
            SharedHelper.saveShareText(it)
            updateEmoticons()
        }

        emoticonAdapter.unfavoriteEvent = {
            SharedHelper.removeShareText(it)
            updateEmoticons()
        }
        updateEmoticons()
    }

    /**
     * Rebuilds both adapter inputs from current state and switches between the list and the empty
     * message. If no tag matches selectedTag, or the matched tag has no emoticons, emptyTextView
     * is shown and the list is hidden; otherwise the reverse happens.
     */
    private fun updateEmoticons(){
        val favoriteList = getFavoriteEmoticons()
        val tempEmoticonData = shuffledEmotionDataList.firstOrNull { it.title == selectedTag }
        val emotionList = tempEmoticonData?.emoticons

        emoticonAdapter.myFavorites = favoriteList
        emoticonAdapter.simpleData = (emotionList ?: arrayListOf())

        if (emoticonAdapter.simpleData.isEmpty()){
            val emptyView = requireView().findViewById<TextView>(R.id.emptyTextView)
            emptyView.visibility = View.VISIBLE

            val emoticonRecyclerView: RecyclerView = requireView().findViewById(R.id.emoticonRecyclerView)
            emoticonRecyclerView.visibility = View.GONE

        }else{
            val emptyView = requireView().findViewById<TextView>(R.id.emptyTextView)
            emptyView.visibility = View.GONE

            val emoticonRecyclerView: RecyclerView = requireView().findViewById(R.id.emoticonRecyclerView)
            emoticonRecyclerView.visibility = View.VISIBLE
        }
        emoticonAdapter.notifyDataSetChanged()
    }

    private fun getFavoriteEmoticons() : List<String>{
        val myFavoriteList = SharedHelper.getShareTexts()
        // If getShareTexts() is null, this returns an empty list. Otherwise it returns a fresh copy, so
        // later changes to the stored collection don't alter the list the adapter holds.
        return myFavoriteList?.toList() ?: arrayListOf()
    }
}

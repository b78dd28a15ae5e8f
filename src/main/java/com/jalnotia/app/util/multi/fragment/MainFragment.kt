/*
 * Builds a screen with a toolbar and a ViewPager whose pages come from a MultiAdapter, which is
 * created on the child fragment manager and bound with bindMultiAdapter before the pager receives
 * it. onCreateView picks the layout from the playerposition string. onViewCreated then links the
 * pager to the tab layout through setUpTabLayout, and a button calls setUpTabLayout again with a
 * label from test_list. Two private dialogs show the policy text and a notification setting whose
 * checkbox is read from SharedHelper and written back to it.
 */
package com.jalnotia.app.util.multi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.R
import com.jalnotia.app.extensions.drawable
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.multi.MultiAdapter
import com.jalnotia.app.util.multi.bindMultiAdapter
import com.jalnotia.app.util.multi.setUpTabLayout

class MainFragment : BasePlayerFragment() {

    /**
     * These are the labels the button cycles through. The list size of 10 sets where testIndex
     * wraps.
     */
    val test_list = arrayListOf("tl_1","tl_2","tl_3","tl_4","tl_5","tl_6","tl_7","tl_8","tl_9","tl_10");
    var testIndex: Int = 0;

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var viewHeader = R.layout.main_fragment;
        // Any playerposition value other than exactly "top" selects main_fragment_top, and "top"
        // keeps main_fragment.
        if (getString(R.string.playerposition) != "top") {
            viewHeader = R.layout.main_fragment_top;
        }

        return inflater.inflate(viewHeader, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Using childFragmentManager nests the page fragments inside this fragment, so they follow
        // its lifecycle.
        val adapter = MultiAdapter(childFragmentManager)
        this.bindMultiAdapter(view.context, adapter);

        // Set up the ViewPager with the sections adapter.
        requireView().findViewById<ViewPager>(R.id.viewpager).let {
            it.adapter = adapter;
            // One page on each side of the current page is kept alive, and views of pages further
            // away may be destroyed.
            it.offscreenPageLimit = 1
            setUpTabLayout(view, it);
        }

        // Each click cycles the tab layout text through test_list
        requireView().findViewById<Button>(R.id.tabLayoutTextButton).setOnClickListener {
            // The counter is incremented before it is used. The first press therefore shows
            // test_list[1] ("tl_2"), and the tenth press gives 10 % 10 = 0, which wraps back to
            // "tl_1".
            testIndex++
            val index = testIndex % test_list.size;
            setUpTabLayout(view, requireView().findViewById<ViewPager>(R.id.viewpager), test_list[index])
        }


        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.overflowIcon = activity!!.drawable(R.drawable.ic_more_vert_black_24dp)
    }

    private fun showServicePrivacy() {
        val context = activity ?: throw IllegalStateException("Fragment not attached")
        MaterialDialog(context)
            .message(R.string.policy_text)
            .positiveButton (R.string.text_ok)
            .show()
    }

    private fun showAlertSettingDialog() {
        val context = activity ?: throw IllegalStateException("Fragment not attached")
        MaterialDialog(context)
            .message(null, getString(R.string.setting_notification_title))
            .positiveButton(null, getString(R.string.text_ok)) {
                // The checkbox state is read only when OK is pressed, so toggling the box alone
                // changes nothing stored.
                SharedHelper.setNotificationEnabled(it.isCheckPromptChecked());
            }
            .checkBoxPrompt(0, getString(R.string.setting_notification_checkbox), SharedHelper.getNotificationEnabled())  { isCheckBoxChecked: Boolean ->
                // toggling is ignored; the value is saved when OK is pressed
            }
            .cancelable(false)
            .show()
    }

}

/*
 * Shows the same pager and toolbar screen as MainFragment, but always from the main_fragment
 * layout and without setting up a tab layout. onViewCreated creates a MultiAdapter on the child
 * fragment manager, binds it with bindMultiAdapter, gives it to the ViewPager and sets the toolbar
 * overflow icon. It then casts the host activity to MainActivity. The policy and notification
 * dialogs work like MainFragment's, storing the checkbox value in SharedHelper when OK is pressed.
 */
package com.jalnotia.app.util.multi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import com.jalnotia.app.BasePlayerFragment
import com.jalnotia.app.MainActivity
import com.jalnotia.app.R
import com.jalnotia.app.extensions.drawable
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.multi.MultiAdapter
import com.jalnotia.app.util.multi.bindMultiAdapter

class SecondFragment: BasePlayerFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This fragment does not read the playerposition string that MainFragment checks, so the
        // layout never varies.
        return inflater.inflate(R.layout.main_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Using childFragmentManager nests the pager's page fragments inside this fragment.
        val adapter = MultiAdapter(childFragmentManager)
        this.bindMultiAdapter(view.context, adapter);

        // Set up the ViewPager with the sections adapter.
        requireView().findViewById<ViewPager>(R.id.viewpager).let {
            it.adapter = adapter;
            // One neighbouring page on each side stays alive. Unlike MainFragment, no
            // setUpTabLayout call follows here.
            it.offscreenPageLimit = 1
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).let {
            // The activity!! call throws if the fragment is detached. It is attached at this point
            // because its view was just created.
            it.overflowIcon = activity!!.drawable(R.drawable.ic_more_vert_black_24dp);
        }

        // fails when the fragment is not hosted by MainActivity
        val mainActivity = activity as MainActivity
    }


    private fun showServicePrivacy() {
        // This throws IllegalStateException when the fragment is detached, instead of building a
        // dialog without a context.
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
                // The checkbox value is persisted only when OK is pressed, and the toggle callback
                // below does nothing.
                SharedHelper.setNotificationEnabled(it.isCheckPromptChecked());
            }
            .checkBoxPrompt(0, getString(R.string.setting_notification_checkbox), SharedHelper.getNotificationEnabled())  { isCheckBoxChecked: Boolean ->
                // toggling is ignored; the value is saved when OK is pressed
            }
            .cancelable(false)
            .show()
    }

}

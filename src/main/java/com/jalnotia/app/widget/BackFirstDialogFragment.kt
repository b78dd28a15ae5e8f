/*
 * A two-button dialog: each button dismisses it and then reports the choice to the host's
 * listener.
 */
package com.jalnotia.app.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalnotia.app.R

/**
 * Shown on the very first back press: finish or review the app.
 */
class BackFirstDialogFragment : DialogFragment() {

    interface OnClickListener {
        fun onClickFinish()
        fun onClickReview()
    }

    private var listener: OnClickListener? = null

    companion object {
        /**
         * Takes no arguments, so nothing is stored in the fragment's bundle.
         */
        fun newInstance() = BackFirstDialogFragment()
    }

    /**
     * The listener is a plain field, not saved, so a fragment recreated by the system has none
     * until set again.
     */
    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_back_first, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.finishButton).setOnClickListener {
            // Dismissed before the callback; with no listener set a tap only closes the dialog.
            dismiss()
            listener?.onClickFinish()
        }
        view.findViewById<View>(R.id.reviewButton).setOnClickListener {
            dismiss()
            listener?.onClickReview()
        }
    }
}

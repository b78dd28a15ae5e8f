package com.jalnotia.app.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalnotia.app.R
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * The back dialog with a native ad slot; the slot stays empty until an ad is set.
 */
class BackAdmobDialogFragment : DialogFragment() {

    interface OnClickListener {
        fun onClickFinish()
    }

    /**
     * These are plain fields, set by the caller, not fragment arguments.
     */
    private var listener: OnClickListener? = null
    private var nativeAd: UnifiedNativeAd? = null

    /**
     * False before the dialog is created and after it has been dismissed.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    companion object {
        fun newInstance() = BackAdmobDialogFragment()
    }

    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Kept for the next time the dialog shows, and shown at once if it is showing now.
     */
    fun setNativeAd(ad: UnifiedNativeAd) {
        nativeAd = ad
        // Before onCreateView, view is null, so then only the field is kept.
        view?.findViewById<NativeMediumView>(R.id.nativeMediumView)?.setNativeAd(ad)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_back_admob, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows an ad that was set before the view existed.
        nativeAd?.let { view.findViewById<NativeMediumView>(R.id.nativeMediumView).setNativeAd(it) }
        view.findViewById<View>(R.id.finishButton).setOnClickListener {
            // The dialog closes first and then the listener is told. With no listener set, the
            // button only closes the dialog.
            dismiss()
            listener?.onClickFinish()
        }
    }
}

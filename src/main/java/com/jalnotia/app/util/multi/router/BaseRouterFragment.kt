/*
 * Base fragment for screens whose layout has five buttons and a menu image; once the view exists
 * it looks all six up and hands them, with the host activity, to bindRoutingEvent.
 */
package com.jalnotia.app.util.multi.router

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.jalnotia.app.R
import com.jalnotia.app.util.multi.bindRoutingEvent

abstract class BaseRouterFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity: Activity? = getActivity()
        val views = arrayOf(
            view.findViewById<View>(R.id.firstButton),
            view.findViewById<View>(R.id.secondButton),
            view.findViewById<View>(R.id.thirdButton),
            view.findViewById<View>(R.id.fourthButton),
            view.findViewById<View>(R.id.fifthButton),
            view.findViewById<View>(R.id.menuImageView)
        )

        // The activity goes in even when null, because there is no safe call, so bindRoutingEvent
        // must take a nullable receiver; the spread passes the six views as varargs in the order
        // above.
        activity.bindRoutingEvent(*views)
    }
}

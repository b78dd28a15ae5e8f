/*
 * Base fragment that takes the shared MainViewModel from its host activity on attach, so its host
 * must be a BaseActivity or the cast throws.
 */
package com.jalnotia.app

import android.content.Context
import com.jalnotia.app.main.CoroutineFragment
import com.jalnotia.app.viewmodel.MainViewModel

open class BasePlayerFragment : CoroutineFragment() {

    lateinit var mainViewModel: MainViewModel
    override fun onAttach(context: Context) {

        mainViewModel = (activity as BaseActivity).mainViewModel

        super.onAttach(context)
    }

    override fun onPause() {
        showHideBottomSheet()
        super.onPause()
    }

    private fun showHideBottomSheet() {
    }

}

/*
 * Base activity that takes the one MainViewModel held by the application, shows its toast events,
 * calls the activityResumed and activityPaused extensions on resume and pause, and marks itself
 * finished when destroyed.
 */
package com.jalnotia.app

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.jalnotia.app.extensions.activityPaused
import com.jalnotia.app.extensions.activityResumed
import com.jalnotia.app.viewmodel.MainViewModel

open class BaseActivity : AppCompatActivity() {

    var isFinished = false
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate because fragments restored inside that call attach and
        // read this lateinit field. BasePlayerFragment.onAttach would throw if the field were
        // still unset.
        mainViewModel = (application as NewTrotApp).mainViewModel
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Registered once with this owner, after the subclass's onCreate, so toasts show only while
        // the activity is at least started.
        mainViewModel.toastEvent.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onResume() {
        super.onResume()
        activityResumed()
    }

    override fun onPause() {
        super.onPause()
        activityPaused()
    }

    override fun onDestroy() {
        // MainActivity.onBackPressed reads this flag. It is set before super.onDestroy.
        isFinished = true
        super.onDestroy()
    }
}

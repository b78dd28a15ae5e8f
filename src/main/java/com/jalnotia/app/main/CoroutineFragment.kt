package com.jalnotia.app.main

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base fragment whose coroutines share one Job, so every coroutine started through scope or launch
 * is cancelled together when the view is destroyed; the Job itself stays active for a later view.
 */
abstract class CoroutineFragment : Fragment() {
    private val job = Job()

    protected val scope =
        CoroutineScope(job + getMainDispatcher())

    protected fun getMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    @Suppress("unused")
    protected fun launch(
        context: CoroutineContext = getMainDispatcher(),
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        return scope.launch(context, start, block)
    }

    override fun onDestroyView() {
        // Cancelling here stops coroutines that would otherwise touch views that no longer exist;
        // only the children are cancelled, so a later view still gets a working scope.
        job.cancelChildren()
        super.onDestroyView()
    }
}

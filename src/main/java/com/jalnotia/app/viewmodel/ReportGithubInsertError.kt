/*
 * Posts an exception's text as the toast event's new value.
 */
package com.jalnotia.app.viewmodel

fun MainViewModel.reportGithubInsertError (e: Exception) {
    toastEvent.value = e.toString()
}

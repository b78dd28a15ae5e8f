/*
 * Wraps one plain share text as an entry of the mixed list.
 */
package com.jalnotia.app.share

data class ShareData(val shareText: String) : ItemContent

/*
 * Marker type shared by every entry of the mixed share list.
 */
package com.jalnotia.app.share

interface ItemContent

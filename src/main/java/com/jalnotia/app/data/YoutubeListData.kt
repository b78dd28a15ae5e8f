/*
 * Holds only the nested Item class; neither declares any members.
 */
package com.jalnotia.app.data

class YoutubeListData {
    class Item
}

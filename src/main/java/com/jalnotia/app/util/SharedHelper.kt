/*
 * Keeps the app's small persistent state in a single private SharedPreferences file: first-run
 * flags, an ad-frequency counter, bookmarks stored as one JSON map, report keys, share texts,
 * notification settings and per-day chat text. Everything lives in the companion object, so
 * callers use static-style calls, and SharedHelper.init must run with an Application before the
 * first read or write. Writes go through apply, so they land in memory at once and reach disk
 * later. Counters such as the ad and call counts are read, changed and written back, so concurrent
 * callers can lose updates.
 */
package com.jalnotia.app.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.jalnotia.app.data.BookmarkDTO
import com.jalnotia.app.data.ContentData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SharedHelper {

    companion object {
        /**
         * Only used to build prefs on first access, so setting it again after that has no effect.
         */
        internal var context: Context? = null
        fun init(context: Application) {
            this.context = context
        }

        lateinit var directoryName: String
        private const val dirName = "nightletter"
        private const val TODAY_CHAT_KEY = "today_chat_key"

        private const val HEART_BOARD_KEY = "heartboard"
        private const val CAN_PLAY_COUNT_KEY = "can_play_count"


        private const val VOTE_HISTORY = "vote_history"

        private const val BONUS_HISTORY = "bonus_history"


        //광고 요청 횟수 저장키
        private lateinit var AD_COUNT_KEY: String

        private lateinit var REPORT_BOARD_KEY: String

        private lateinit var IS_FIRST_LAUNCH: String

        private lateinit var IS_FIRST_ADS: String

        private const val FREE_KEY = "is_free"

        private lateinit var NOTI_COUNT: String

        private const val LIKE_KEY = "board_like"

        private lateinit var BOOKMARK_KEY: String

        private lateinit var BOARDLIST_KEY: String

        private lateinit var ZONE_KEY: String

        private lateinit var SHOWING_WEATHER_KEY: String

        private lateinit var UPDATE_DATE_KEY: String
        private lateinit var CALL_COUNT_KEY: String


        private lateinit var IS_FIRST_DIALOG: String

        private lateinit var NOTI_ENABLED: String

        private lateinit var EMOTICON_KEY: String

        /**
         * Runs when the companion is first loaded, which is before any method can read these
         * lateinit keys.
         */
        init {
            AD_COUNT_KEY = "adcount"
            REPORT_BOARD_KEY = "reportboard"
            IS_FIRST_LAUNCH = "is_first_launch"
            IS_FIRST_ADS = "is_first_ads"
            NOTI_COUNT = "noti_count"

            BOOKMARK_KEY = "board_bookmark"
            BOARDLIST_KEY = "board_list"
            ZONE_KEY = "zone"
            SHOWING_WEATHER_KEY = "see_weather"
            UPDATE_DATE_KEY = "update_date"
            CALL_COUNT_KEY = "call_count_list"
            IS_FIRST_DIALOG = "is_first_dialog"
            NOTI_ENABLED = "noti_enabled"
            EMOTICON_KEY = "emoticon"

        }



        /**
         * Created once, on first use, so a call before init throws here. The file name comes from
         * the companion class's simple name, so renaming the companion would switch to a
         * different, empty file.
         */
        private val prefs: SharedPreferences by lazy {
            if (context == null) {
                throw IllegalStateException("Context was not initialized. Call SharedHelper.init(context) before using it")
            }
            context!!.getSharedPreferences(
                SharedHelper.Companion.javaClass.simpleName,
                Context.MODE_PRIVATE
            )
        }


        fun isFirstLaunch(): Boolean {
            return prefs.getBoolean(IS_FIRST_LAUNCH, true)
        }

        fun setIsNotFirstLaunch() {
            val editor = prefs.edit()
            editor.putBoolean(IS_FIRST_LAUNCH, false)
            editor.apply()
        }

        fun isFirstAds(): Boolean {
            return prefs.getBoolean(IS_FIRST_ADS, true)
        }

        fun setIsNotFirstAds() {
            val editor = prefs.edit()
            editor.putBoolean(IS_FIRST_ADS, false)
            editor.apply()
        }


        fun isFirstShowDialog(): Boolean {
            return prefs.getBoolean(IS_FIRST_DIALOG, true)
        }

        fun setIsNotFirstShowDialog() {
            val editor = prefs.edit()
            editor.putBoolean(IS_FIRST_DIALOG, false)
            editor.apply()
        }

        /**
         * Bookmarks are keyed by videoId, so bookmarking the same video again replaces the stored
         * entry rather than adding a second one.
         */
        fun bookmarkSongDTO(board: ContentData.Item) {
            val dto = BookmarkDTO("board", songvideo = board)
            val map = getBookmarkDTO()
            map[board.videoId] = dto
            val JSONString = JsonUtil.getToJson(map)
            val editor = prefs.edit()
            editor.putString(BOOKMARK_KEY, JSONString)
            editor.apply()
        }


        /**
         * Nothing is written when no bookmark JSON is stored yet. A videoId that is not in the map
         * is skipped, and the unchanged map is written back.
         */
        fun removeSongDTO(bookmarkDTO: BookmarkDTO) {
            val JSONString = prefs.getString(BOOKMARK_KEY, "") ?: ""
            if (!JSONString.isBlank()) {
                val gson = Gson()
                val type = object : TypeToken<LinkedHashMap<String, BookmarkDTO>>() {}.type
                val map = gson.fromJson<LinkedHashMap<String, BookmarkDTO>>(JSONString, type)
                map.remove(bookmarkDTO.songvideo.videoId)
                val editor = prefs.edit()
                val text = gson.toJson(map)
                editor.putString(BOOKMARK_KEY, text)
                editor.apply()
            }
        }

        fun getBookmarkDTO(): LinkedHashMap<String, BookmarkDTO> {
            // The "{}" default lets a first read parse to an empty map rather than fail on a
            // missing value.
            val JSONString = prefs.getString(BOOKMARK_KEY, "{}")
            val type: Type =
                object : TypeToken<LinkedHashMap<String, BookmarkDTO>>() {}.type

            val songMap = JsonUtil.getFromJson(JSONString, type) as LinkedHashMap<String, BookmarkDTO>

            return songMap
        }

        /**
         * The stored count runs from 0 to 10. When a call pushes it to 11, the saved board list is
         * cleared and the count restarts at 0. Starting from 0, every eleventh call clears the
         * list.
         */
        fun plusCallCount() {
            var count = getPlusCallCount()
            count++
            if (count > 10) {
                removeSavedBoard()
                count = 0
            }
            prefs.edit {
                putInt(CALL_COUNT_KEY, count)
            }
        }

        fun removeSavedBoard() {
            prefs.edit {
                remove(BOARDLIST_KEY)
            }
        }

        fun getPlusCallCount(): Int {
            return prefs.getInt(CALL_COUNT_KEY, 0)
        }

        /**
         * Stores one more than the value passed in, so setNotificationCount(3) saves 4.
         */
        fun setNotificationCount(count: Int) {
            val editor = prefs.edit()
            editor.putInt(NOTI_COUNT, count + 1)
            editor.apply()
        }

        fun getNotificationCount(): Int {
            return prefs.getInt(NOTI_COUNT, 0)
        }

        fun clearNotificationCount() {
            val editor = prefs.edit()
            editor.remove(NOTI_COUNT)
            editor.apply()
        }

        fun setNotificationEnabled(isChecked: Boolean) {
            val edit = prefs.edit()
            edit.putBoolean(NOTI_ENABLED, isChecked)
            edit.apply()
        }

        fun getNotificationEnabled(): Boolean {
            return prefs.getBoolean(NOTI_ENABLED, true)
        }

        /**
         * Only resets the ad counter used by canShowAd. The first-ad flag stays as it is.
         */
        fun onDestroy() {
            val editor = prefs.edit()
            editor.putInt(AD_COUNT_KEY, 0)
            editor.apply()
        }


        fun getReportBoardKeys(): MutableSet<String>? {
            return prefs.getStringSet(REPORT_BOARD_KEY, LinkedHashSet())
        }

        /**
         * If the key is already in the set, the stored set is left unchanged.
         */
        fun setReportBoardKey(boardKey: String) {
            // 저장된 세트 인스턴스는 수정하면 안 되므로 복사본에 추가
            val set = getReportBoardKeys()?.toMutableSet()?.apply {
                add(boardKey)
            }
            val editor = prefs.edit()
            editor.putStringSet(REPORT_BOARD_KEY, set)
            editor.apply()
        }


        /**
         * The very first call ever returns true and clears the first-ad flag. After that, each
         * call either adds one to the counter and returns false, or, once the stored count is
         * above showCount, resets it to 0 and returns true. With showCount = 2, the stored counts
         * 0, 1 and 2 give false and 3 gives true, so an ad is allowed once every showCount + 2
         * calls.
         */
        fun canShowAd(showCount: Int): Boolean {


            if (isFirstAds()) {
                setIsNotFirstAds()
                return true
            } else {
                val count = prefs.getInt(AD_COUNT_KEY, 0)
                return if (count > showCount) {
                    val editor = prefs.edit()
                    editor.putInt(AD_COUNT_KEY, 0)
                    editor.apply()
                    true
                } else {
                    val editor = prefs.edit()
                    editor.putInt(AD_COUNT_KEY, count + 1)
                    editor.apply()
                    false
                }
            }
        }



        //존 설정
        fun saveZone(zoneNumber: Int) {
            val edit = prefs.edit()
            edit.putInt(ZONE_KEY, zoneNumber)
            edit.apply()
        }

        //업데이트 날짜 저장
        fun updateTime() {
            // Stores whatever string DateUtil.getyyyyMMdd returns. Its empty-string default in
            // getUpdateTime marks that no update has been recorded.
            val dateTime = DateUtil.getyyyyMMdd()
            val edit = prefs.edit()
            edit.putString(UPDATE_DATE_KEY, dateTime)
            edit.apply()
        }

        //저장된 업데이트 날짜 가져오기
        fun getUpdateTime(): String? {
            return prefs.getString(UPDATE_DATE_KEY, "")
        }


        //존 가져오기
        fun getZoneNumberIndex(): Int {
            // Returns 0 when no zone has been saved.
            return prefs.getInt(ZONE_KEY, 0)
        }


        fun setSeeWeather(isSee: Boolean) {
            val edit = prefs.edit()
            edit.putBoolean(SHOWING_WEATHER_KEY, isSee)
            edit.apply()
        }

        fun getSeeWeather(): Boolean {
            return prefs.getBoolean(SHOWING_WEATHER_KEY, true)
        }

        /**
         * The texts are stored as a set, so adding a text that is already there changes nothing.
         * The returned list is a fresh copy, or an empty list if the read gave null.
         */
        fun saveShareText(it: String): List<String> {
            val set = getShareTexts()?.toMutableSet()?.apply {
                add(it)
            }
            val edit = prefs.edit()
            edit.putStringSet(EMOTICON_KEY, set)
            edit.apply()
            return set?.toMutableList() ?: mutableListOf()
        }

        /**
         * Removing a text that is not stored still rewrites the same set.
         */
        fun removeShareText(it: String): List<String> {
            val set = getShareTexts()?.toMutableSet()?.apply {
                remove(it)
            }
            val edit = prefs.edit()
            edit.putStringSet(EMOTICON_KEY, set)
            edit.apply()
            return set?.toMutableList() ?: mutableListOf()
        }

        fun getShareTexts(): MutableSet<String>? {
            return prefs.getStringSet(EMOTICON_KEY, LinkedHashSet())
        }

        /**
         * The caller's today string is used directly as the preference key, so it shares one key
         * space with every other entry in this file.
         */
        fun saveTodayChat(today: String, chat: String) {
            val edit = prefs.edit()
            edit.putString(today, chat)
            edit.apply()
        }

        /**
         * Returns false for a missing key and also for a stored empty string.
         */
        fun hasTodayChat(today: String): Boolean {
            val text = prefs.getString(today, "")
            return !text.isNullOrEmpty()
        }
    }
}

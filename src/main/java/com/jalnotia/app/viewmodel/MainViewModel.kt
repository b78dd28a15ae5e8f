package com.jalnotia.app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalnotia.app.api.GithubApi
import com.jalnotia.app.data.AppDatabase
import com.jalnotia.app.data.BookmarkDTO
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.data.ContentData.Item
import com.jalnotia.app.data.ContentDataDAO
import com.jalnotia.app.data.youtube.YoutubeContentData
import com.jalnotia.app.player.MusicPlayerActivity
import com.jalnotia.app.player.MusicPlayerActivity.Companion.FROM
import com.jalnotia.app.util.ListLiveData
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.SingleLiveEvent
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(private val api: GithubApi) : ViewModel() {

    /** 5개 탭 .  */
    var allSongsData = ListLiveData<Item>()

    /** 모든 유투브 음악 db로부터 가져오자 한방에   */
    var allSongsFromGithubDb = ListLiveData<Item>()

    /** local 음악 db  */
    var allSongsFromLocalDb = ListLiveData<Item>()

    /** 음악 그리드 화면  */
    var collectionGridList = ListLiveData<Item>()

    /** home collection 화면 preview  */
    var collectionGridListPreview = ListLiveData<Item>()

    /** 음악 재생하자.eventtype - item click , bookmark  */
    var playMusicEvent = SingleLiveEvent<MusicPlayerActivity.Companion.FROM>()

    /** mainfragment 하위에 있는 player는 이걸로 현재 재생할 item 정보를 얻어야 한다.  */
    var currentPlayingMusic = SingleLiveEvent<Item>()

    /** 현재의 플레이리스트.
     * playMusicEvent가 발생되었을 때 data업데이트 하자  */
    var currentPlayingMusicList = ListLiveData<Item>()

    /** view가 있을때 바텀네비게이션, fab를 안보여야 한다. 그래서 이 boolean값으로 visibility를 조절하자
     */
    var visibilityForMainActivityFabAndPlayerlayout = MutableLiveData<Boolean>()

    /** recylerview checkbox를 위해서 선택한 item 관리한다.  */
    var videoSelectedList = ListLiveData<Item>()

    /** bookmark 화면  */
    var bookmarkData: ListLiveData<BookmarkDTO> = ListLiveData()

    /** 반복재생여부...  */
    var isRepeatMusic = MutableLiveData(false)

    /** Collection을 선택하면 보일 list화면.  */
    var selectedMusicCollection = ListLiveData<Item>()

    /** 가수별, 연도별, 장르 별 musiccollectionfragment를 화면에 보여줌  */
    var showMusicCollectionList = SingleLiveEvent<Item>()

    // home article기사 3개 디테일 보기
    var showNewsDetailList = SingleLiveEvent<String>()

    // home article기사 전체 기사 web으로 보여주자.
    var showNewsWeb = SingleLiveEvent<String>()

    /** Musician, Genre, year 이런 별로 상세에서 collection Fragment에 타이틀을 보여준다.  */
    var musicCollectionTitle = MutableLiveData<String>()

    /** recyclerviewlist의 item변경을 fragment들에 다 알린다.:
     * live값 바꾼다. bookmark라던가 처리되었음을 다 알려야 할 경우  */
    var notifyAllEvent: MutableLiveData<Boolean> = MutableLiveData()

    /** 토스트*/
    var toastEvent = SingleLiveEvent<String>()

    var isFromDeeplink = MutableLiveData<Boolean>()

    fun cueMusic(item: Item) {
        currentPlayingMusic.value = item
    }

    /** 音声再生  */
    fun playMusic(item: Item) {
        currentPlayingMusic.value = item
        // currentPlayingMusic is set before playMusicEvent, so observers of the event can already
        // read the chosen song.
        playMusicEvent.value = FROM.SELECTED_SONG
        currentPlayingMusicList.clear(false)
        // The playlist is the local songs followed by the Github songs, and either list counts as
        // empty when its value is null.
        currentPlayingMusicList.addAll(
            (allSongsFromLocalDb.value.orEmpty()) + (allSongsFromGithubDb.value.orEmpty())
        )
    }
    /** bookmark화면에서 음성재생  */
    fun playBookmarkMusic(item: Item) {
        currentPlayingMusic.value = item
        playMusicEvent.value = FROM.BOOKMARK

        val itemList = ArrayList<Item>()
        bookmarkData.value?.forEach { itemList.add(it.songvideo) }
        currentPlayingMusicList.clear(false)
        currentPlayingMusicList.addAll(itemList)
    }
    /** 가수,장르,연도등 콜렉션별 음악 재생  */
    fun playCollectionMusic(item: Item) {
        currentPlayingMusic.value = item
        playMusicEvent.value = FROM.SELECTED_SONG
        currentPlayingMusicList.clear(false)
        currentPlayingMusicList.addAll(selectedMusicCollection.value?.toList().orEmpty())
    }

    /** json으로 받은 콜렉션 상세 보기  */
    fun showMusicCollectionDetail(title: String, jsonData: String) {
        // clear(true) is used here while the playlist methods use clear(false); the flag is passed
        // to ListLiveData as is.
        selectedMusicCollection.clear(true)
        selectedMusicCollection.addAll(setRandomViews(parseSongList(jsonData)))
            .also {
                // The event and the title are sent after the list has been filled, so the
                // collection screen opens on the new songs.
                showMusicCollectionList.call()
                musicCollectionTitle.value = title
            }
    }

    /** 가수 이름에 해당하는것만 필터 */
    fun showMusicCollectionDetail(singerName: String) {
        selectedMusicCollection.clear(true)
        selectedMusicCollection.addAll(allSongsFromLocalDb.value.orEmpty().filter {
            singerName == it.singer
        })
            .also {
                showMusicCollectionList.call()
                musicCollectionTitle.value = singerName
            }
    }

    /** 　home 3개 ARTICLE ADDITIONALLY showing more list  */
    fun showNewsDetailList(url: String) {
        showNewsDetailList.value = url
    }

    /** 　news detail을 web으로 보여주자  */
    fun showNewsWeb(url: String) {
        showNewsWeb.value = url
    }

    /** 선택한 item만 재생하자  */
    fun playSelectedCheckboxMusic() {
        // When the selection value is null, this check does not stop the method, and the later
        // toList().orEmpty() and get(0) are reached with null.
        if (this.videoSelectedList.value?.isEmpty() == true) {
            toastEvent.value = "보고싶은 영상의 왼쪽 체크박스를 클릭해주세요."
            return
        }
        currentPlayingMusicList.clear(false)
        currentPlayingMusicList.addAll(this.videoSelectedList.value?.toList().orEmpty())
        // The first checked item is the one that starts playback; the empty check above keeps
        // get(0) from being called on an empty list.
        currentPlayingMusic.value = videoSelectedList.value?.get(0)
        playMusicEvent.value = FROM.SELECTED_CHECKBOX
    }

    /** 선택한 item 모두 취소.
     * 선택아이템이 없을때는 처리 안되게.　 */
    fun cancelAllCheckedMusic() {
        if (this.videoSelectedList.value?.isEmpty() == true) {
            return
        }
        this.videoSelectedList.clear(true)
    }

    fun loadAllSongs(jsonData: String) {
        allSongsData.clear(true)
        allSongsData.addAll(setRandomViews(parseSongList(jsonData)))
    }

    /** 선택한 동영상 체크 혹은 체크 안했을때.  */
    fun selectVideo(item: Item, isSelected: Boolean) {
        if (isSelected) {
            // The contains checks keep each item in the selection at most once, and removing an
            // item that is not selected does nothing.
            if (!this.videoSelectedList.contains(item)) {
                this.videoSelectedList.add(item)
            }
        } else {
            if (this.videoSelectedList.contains(item)) {
                this.videoSelectedList.remove(item)
            }
        }
    }

    fun isSelectedVideo(item: Item): Boolean {
        videoSelectedList.value?.forEach {
            // Items are matched by videoId here, not by the equality used in selectVideo.
            if (it.videoId == item.videoId) {
                return true
            }
        }
        return false
    }

    /** 인자 : true가 있을때만 재생버튼 나오게.  */
    fun showSelectedPlayerLayout(isShow: Boolean) {
        this.visibilityForMainActivityFabAndPlayerlayout.value = isShow
    }

    fun loadBookmark() {
        bookmarkData.clear(false)
        // Bookmarks are copied from the values of the SharedHelper map, so their order follows
        // that map.
        val collection = SharedHelper.getBookmarkDTO().values
        bookmarkData.addAll(collection.toMutableList())
    }

    /**
     * to foward backward를 구별하자
     */
    fun moveToNextMusic(toFoward: Boolean) {
        var currentPosition = 0
        val list: List<Item> = currentPlayingMusicList.value ?: arrayListOf()

        // 현재 재생중인 곡
        val currentItem: Item? = currentPlayingMusic.value
        // 현재 재생중인 곡의 index를 구한다.
        list.forEachIndexed { index, item ->
            currentItem?.let { if (it.videoId == item.videoId) currentPosition = index }
        }
        // item이 lastitem이고 foward = nextindex0
        // item이 firstitem && !foward = nextindex last
        var nextIndex = 0
        // The index wraps in both directions. With 5 songs, forward from index 4 gives 0 and
        // backward from 0 gives 4.
        if (toFoward) {
            nextIndex = currentPosition + 1
            if (nextIndex >= list.size){
                nextIndex = 0
            }
        } else {
            nextIndex = currentPosition - 1
            if (nextIndex < 0) {
                nextIndex = list.size - 1
            }
        }
        // With an empty list nothing is set, and nextIndex would be out of range there anyway. If
        // the current song is not in the list, currentPosition stays 0, so forward plays index 1
        // and backward plays the last song.
        if (list.size > 0) currentPlayingMusic.value = (list[nextIndex])
    }

    /** recylerviewlist의 item변경을 fragment들에 다 알린다.:
     * live값 바꾼다. bookmark가 처리되었음을 다 알려야 함. */
    fun notifyAllList() {
        this.notifyAllEvent.value = true
    }

    /** pair 첫번째 : 가수이름 또는 키워드,　두번째: 주소 json file  */
    fun loadAllJson(context: Context, tabPairs: ArrayList<Pair<String, String>>) {
        viewModelScope.launch {
            val gitHubPairs: MutableList<Pair<String, String>> = ArrayList()
            val localPairs: MutableList<Pair<String, String>> = ArrayList()
            tabPairs.forEach {
                // Pairs whose address starts with "http" are fetched over the network; every other
                // value is read locally through ContentData.
                if (it.second.startsWith("http")) {
                    gitHubPairs.add(it)
                } else {
                    localPairs.add(it)
                }
            }

            val db = Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "mydb",
            )
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).build()
            val itemDAO = db.getContentDataDAO()

            // The Github data is inserted before the local data, and both finish before the two
            // reads below, so the reads see the rows written in this run.
            withContext(Dispatchers.IO) {
                insertGithubData(itemDAO, gitHubPairs)
                insertLocalMusicians(itemDAO, localPairs, context)
            }

            loadAllSongsFromGithubDb(itemDAO)
            loadAllSongsFromLocalDb(itemDAO)
            db.close()

            // viewpager fragment - tabhost업데이트대상.
            this@MainViewModel.notifyAllEvent.value = true
        }
    }

    // local json data get해서 local db에 올려주자
    suspend fun insertLocalData(
        context: Context,
        localJsonPairs: List<Pair<String, String>>,
    ): List<Item> {
        val db: AppDatabase = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "mydb",
        )
            .fallbackToDestructiveMigration()
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).build()
        val contentDataDAO = db.getContentDataDAO()

        return withContext(Dispatchers.IO) {
            val contentDataList: MutableList<Item> = ArrayList()

            localJsonPairs.forEach { pair ->
                val contentData = ContentData()
                val youtubeContentList = contentData.getContentDatas(context, pair.second)
                youtubeContentList.forEach { youtubeContent ->
                    youtubeContent.itemsList?.run {
                        this@run.map {
                            Item(it, youtubeContent.etc, pair.first)
                        }.forEach {
                            contentData.contentList.add(it)
                        }
                    }
                }

                val entities = toDataEntity(contentData.contentList)
                contentDataDAO.updateMusic(entities)
                entities.forEach {
                    contentDataList.add(Item(it))
                }
            }
            contentDataList
        }.also { db.close() }
    }

    /**
     * parameter는 pair는 musician, year, genre에 따라 소속명 + 참조할 songlist url,
     * returnvalue는 db에 insert된 album item
     *
     */
    suspend fun insertGithubData(itemDAO: ContentDataDAO, gitHubPairs: List<Pair<String, String>>):
            List<Item> {
        val contentDataList: MutableList<Item> = ArrayList()
        gitHubPairs.forEach { pair ->
            // getData or throw
            try {
                val contentDatas = api.getData(pair.second)
                // 기존 cacheDb 지우기: only this tab's rows, and only once its list has come
                itemDAO.getItems().filter { it.tabnum == pair.first }.forEach { itemDAO.delete(it) }

                val contentData = ContentData()
                contentDatas.contentDatas.forEach { youtubeContent: YoutubeContentData ->
                    youtubeContent.itemsList?.run {
                        this@run.map {
                            Item(it, youtubeContent.etc, pair.first)
                        }.forEach {
                            contentData.contentList.add(it)
                        }
                    }
                }

                // github 링크걸린 영상 db에 저장.
                val entities = toDataEntity(contentData.contentList)
                itemDAO.updateMusic(entities)
                entities.forEach { contentDataList.add(Item(it))
                }

            } catch (e: Exception) {
                // 어떤종류의 error가 났지? db에 기존 데이터 가져오자.
                itemDAO.getItems().map { entity -> Item(entity) }
                    .forEach { contentDataList.add(it)
                    }
            }
        } // end gitHubPairs.forEach { pair ->
        return contentDataList
    }

    /** github db 다시 가져와서 show!  */
    suspend fun loadAllSongsFromGithubDb(itemDAO: ContentDataDAO) {
        allSongsFromGithubDb.value =
            withContext(Dispatchers.IO) {
                itemDAO.getItems().map { Item(it) }
            }
    }

    suspend fun loadAllSongsFromLocalDb(itemDAO: ContentDataDAO) {
        allSongsFromLocalDb.value =
            withContext(Dispatchers.IO) {
                itemDAO.getMusicians().map { Item(it) }
            }
        loadMusicians()
    }

    /**
     * local music(db) 가지고 musician을 가지고온다. memory에서 처리하자.
     */
    suspend fun loadMusicians() {
        // The counting runs on Default and the result is handed back on Main. sameSingerSize is
        // reset to zero for every song first, so calling this again does not add to counts left
        // over from an earlier run.
        val map = withContext(Dispatchers.Default) {
            val allSongs = allSongsFromLocalDb.value
            val checkedID: MutableList<String> = ArrayList()
            val result = HashMap<String, Item>()
                allSongs?.onEach { it.sameSingerSize = AtomicLong(0) }
                    ?.forEach {
                        // videoid(key) 중복 체크. singer - null && empty check
                        if (!checkedID.contains(it.videoId) && !it.singer.isNullOrEmpty()) {
                            // it.singer!! - nullcheck했으니까 가능.
                            // 가수별 첫번째 item을 대표로 두고 나머지는 개수만 센다.
                            checkedID.add(it.videoId)
                            // The first song seen for a singer stands for that singer, and every
                            // later song by the same singer adds one to that song's counter. Three
                            // songs by one singer give one map entry with a count of 2.
                            if (result[it.singer!!] == null) {
                                result[it.singer] = it
                            } else {
                                result[it.singer]?.sameSingerSize?.getAndAdd(1)
                            }
                        }
                    }
            result
        }
        withContext(Dispatchers.Main) {
            LoadMusiciansBlock(this@MainViewModel, map).run()
        }
    }
}

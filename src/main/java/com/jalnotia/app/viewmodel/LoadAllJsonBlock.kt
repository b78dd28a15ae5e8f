/*
 * Loads song data into MainViewModel, either from rows already stored in the Room database or by
 * rebuilding them. A stored row plus a saved update date equal to today's date means the data is
 * reused. Otherwise both sources are imported, the view model lists are set, musicians are
 * reloaded and the update time is saved.
 */
package com.jalnotia.app.viewmodel

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalnotia.app.data.AppDatabase
import com.jalnotia.app.data.ContentDataDAO
import com.jalnotia.app.data.ContentDataEntity
import com.jalnotia.app.util.DateUtil
import com.jalnotia.app.util.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAllJsonBlock(
    private val model: MainViewModel,
    private val context: Context,
    private val tabPairs: ArrayList<Pair<String, String>>
) {
    suspend fun run() {
        val dbBuilder = Room.databaseBuilder(context, AppDatabase::class.java, "mydb")
        val db = dbBuilder
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .build()
        val contentDataDAO: ContentDataDAO = db.getContentDataDAO()

        val info: ContentDataEntity? =
            withContext(Dispatchers.IO) {
                contentDataDAO.getAnyItem()
            }

        val codeDate: String = DateUtil.getyyyyMMdd()
        // May be null, for example before any update has been saved. Null never equals codeDate,
        // which forces a reload.
        val prefDate: String? = SharedHelper.getUpdateTime()

        // Stored data is reused only if it exists and was refreshed today
        val isReady: Boolean = (info != null && codeDate == prefDate)
        if (isReady) {
            model.loadAllSongsFromGithubDb(contentDataDAO)
            model.loadAllSongsFromLocalDb(contentDataDAO)
        } else {
            val results =
                withContext(Dispatchers.IO) {
                    LoadAllJsonResultBlock(
                        model = model,
                        context = context,
                        tabPairs = tabPairs,
                        itemDAO = contentDataDAO
                    ).run()
                }

            // The result order follows the awaitAll arguments in LoadAllJsonResultBlock: index 0
            // is the GitHub import and index 1 is the local import.
            model.allSongsFromGithubDb.value = results[0]
            model.allSongsFromLocalDb.value = results[1]
            model.loadMusicians()

            // Saved only after a successful reload, so the next run on the same day takes the
            // reuse branch.
            SharedHelper.updateTime()
        }
        db.close()
    }
}

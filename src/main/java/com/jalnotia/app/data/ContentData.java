/*
 * Holds content entries as Items, the in-memory form that moves between Room rows of items and
 * musician and YouTube-style ContentItem results, and reads YoutubeContentData lists from JSON
 * asset files with Gson. Each Item constructor copies the fields its source has and leaves the
 * rest at their defaults, and ContentDataEntity.setItem copies an Item back into a row.
 * contentList is a plain list with no ordering rule.
 */
package com.jalnotia.app.data;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnotia.app.data.youtube.ContentItem;
import com.jalnotia.app.data.youtube.YoutubeContentData;
import com.jalnotia.app.data.youtube.YoutubeData;
import com.jalnotia.app.share.ItemContent;
import com.jalnotia.app.util.multi.MultiViewUtilsKt;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class ContentData implements Serializable {
    public ArrayList<Item> contentList = new ArrayList<>();

    /**
     * The YoutubeContentData lists of the named asset file(s), each read as a YoutubeData; a comma
     * list names several files.
     */
    public List<YoutubeContentData> getContentDatas(Context context, String name) throws IOException {
        List<YoutubeContentData> contentDatas = new ArrayList<>();
        for (String path : MultiViewUtilsKt.getJsonArray(name)) {
            // Try-with-resources closes each asset before the next opens; an IOException on any
            // file ends the loop and propagates, discarding entries already gathered.
            try (Reader reader = new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8)) {
                // Each file is parsed as a whole YoutubeData object and only its content list is
                // kept, appended in file order.
                contentDatas.addAll(new Gson().fromJson(reader, YoutubeData.class).getContentDatas());
            }
        }
        return contentDatas;
    }

    public static class Item implements Serializable, ItemContent {
        public Long id = null;
        public String videoId = null;
        public String title = "";
        public String titleOrigin;
        public String description;
        public String thumbnails;
        public String channelId;
        public String view = "1212";
        public Boolean isBookmarked = false;
        public Boolean isSelected = false;
        public String fileName = "";
        public String collectionName = "";
        public String singer;
        public String videoName;
        public String tabnum = "0";
        public String sourceUrl = "";
        /**
         * Held as an AtomicLong, so entity constructors call set and ContentDataEntity.setItem
         * calls get instead of assigning the field.
         */
        public AtomicLong sameSingerSize = new AtomicLong(0);
        public String userName = "";
        public String viewCount = "";
        public long duration = 0;
        public String infoType = "";
        public String streamType = "";
        public String uploaderName = "";
        public String etc = "";

        /**
         * The text "null" also counts as empty; a title such as "nullify" does not.
         */
        public Boolean isNullOrEmpty(String str) {
            return str == null || str.isEmpty() || str.equals("null");
        }

        public String getViewCount() {
            Random random = new Random();
            // Adds six draws, each 0 to 14999, so the total lies between 0 and 89994 and differs
            // on every call; the stored viewCount field is not read here.
            String views = String.valueOf(random.nextInt(15000) + random.nextInt(15000) + random.nextInt(15000) + random.nextInt(15000) + random.nextInt(15000) + random.nextInt(15000));
            try {
                // Groups digits with commas, so 45123 becomes "45,123"; the catch returns the
                // plain digits if formatting fails.
                return new DecimalFormat("#,###").format(Long.valueOf(views));
            } catch (Exception e) {
                return views;
            }
        }

        public Item() {
        }

        public Item(ContentDataEntity contentDataEntity) {
            this.id = contentDataEntity.id;
            this.videoId = contentDataEntity.videoId;
            this.title = contentDataEntity.title;
            this.singer = contentDataEntity.singer;
            this.titleOrigin = contentDataEntity.titleOrigin;
            this.description = contentDataEntity.description;
            this.thumbnails = contentDataEntity.thumbnails;
            this.channelId = contentDataEntity.channelId;
            // view, isBookmarked, isSelected and fileName have no column and are reset to their
            // defaults rather than read from the row.
            this.view = "1212";
            this.isBookmarked = false;
            this.isSelected = false;
            this.fileName = "";
            this.videoName = contentDataEntity.videoName;
            this.tabnum = contentDataEntity.tabnum;
            this.sourceUrl = contentDataEntity.sourceUrl;
            // Unboxes the entity's Long, so a row whose sameSingerSize is null throws
            // NullPointerException here.
            this.sameSingerSize.set(contentDataEntity.sameSingerSize);
            this.userName = contentDataEntity.userName;
            this.viewCount = contentDataEntity.viewCount;
            this.duration = contentDataEntity.duration;
            this.infoType = contentDataEntity.infoType;
            this.streamType = contentDataEntity.streamType;
            this.etc = contentDataEntity.etc;
        }

        /**
         * The musician row has no userName, viewCount, duration, infoType, streamType or etc, so
         * those keep their defaults of "" or 0.
         */
        public Item(ContentDataEntityMusician contentDataEntityMusician) {
            this.id = contentDataEntityMusician.id;
            this.videoId = contentDataEntityMusician.videoId;
            this.title = contentDataEntityMusician.title;
            this.singer = contentDataEntityMusician.singer;
            this.titleOrigin = contentDataEntityMusician.titleOrigin;
            this.description = contentDataEntityMusician.description;
            this.thumbnails = contentDataEntityMusician.thumbnails;
            this.channelId = contentDataEntityMusician.channelId;
            this.view = "1212";
            this.isBookmarked = false;
            this.isSelected = false;
            this.fileName = "";
            this.singer = contentDataEntityMusician.singer;
            this.videoName = contentDataEntityMusician.videoName;
            this.sourceUrl = contentDataEntityMusician.sourceUrl;
            this.tabnum = contentDataEntityMusician.tabnum;
            this.sameSingerSize.set(contentDataEntityMusician.sameSingerSize);
        }

        public Item(ContentItem contentItem, String extra, String tabnum) {
            this.videoId = contentItem.getUrl().replace("https://www.youtube.com/watch?v=", "");
            this.videoName = contentItem.getName();
            this.title = contentItem.getName();
            this.description = "";
            this.thumbnails = contentItem.getThumbnailUrl();
            // channelId receives the service id as text, not a channel, and the uploader name
            // fills both userName and singer.
            this.channelId = contentItem.getServiceId().toString();
            this.userName = contentItem.getUploaderName();
            this.viewCount = String.valueOf(contentItem.getViewCount());
            this.duration = contentItem.getDuration();
            this.infoType = contentItem.getInfoType().toString();
            this.streamType = contentItem.getStreamType().toString();
            this.tabnum = tabnum;
            this.singer = contentItem.getUploaderName();
        }

        @Override
        public String toString() {
            // Lists fields only through sameSingerSize; userName, viewCount, duration, infoType,
            // streamType, etc and the others after it are left out.
            return "Item{id=" + this.id + ", videoId='" + this.videoId + "', title='" + this.title + "', titleOrigin='" + this.titleOrigin + "', description='" + this.description + "', thumbnails='" + this.thumbnails + "', channelId='" + this.channelId + "', view='" + this.view + "', isBookmarked=" + this.isBookmarked + ", isSelected=" + this.isSelected + ", fileName='" + this.fileName + "', collectionName='" + this.collectionName + "', singer='" + this.singer + "', videoName='" + this.videoName + "', tabnum='" + this.tabnum + "', sourceUrl='" + this.sourceUrl + "', sameSingerSize=" + this.sameSingerSize + '}';
        }
    }
}

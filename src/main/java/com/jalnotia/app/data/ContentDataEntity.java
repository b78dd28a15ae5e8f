/*
 * Maps one row of the items table to an object, and fills that row from either an Item or a list
 * Content record before it is stored. The Item path copies every stored column except pkId, so a
 * new entity keeps a null key and receives a generated one.
 */
package com.jalnotia.app.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Row type for the items table; pkId is the key, null until the row is stored and then generated.
 */
@Entity(tableName = "items")
public class ContentDataEntity implements Serializable {
    public String channelId;
    public String description;
    /**
     * Primitive long, matching the NOT NULL duration column; a missing value stores 0.
     */
    public long duration;
    public String etc;
    public Long id;
    public String infoType;

    @PrimaryKey(autoGenerate = true)
    public Long pkId;
    /**
     * Nullable Long, matching the nullable column; setItem from Content never sets it.
     */
    public Long sameSingerSize;
    public String singer;
    public String sourceUrl;
    public String streamType;
    public String tabnum;
    public String thumbnails;
    public String title;
    public String titleOrigin;
    public String userName;
    public String videoId;
    public String videoName;
    public String viewCount;

    /**
     * Reads sameSingerSize out of the Item's AtomicLong, so later changes to the Item do not reach
     * this row.
     */
    public void setItem(ContentData.Item item) {
        this.id = item.id;
        this.videoId = item.videoId;
        this.titleOrigin = item.titleOrigin;
        this.title = item.title;
        this.description = item.description;
        this.thumbnails = item.thumbnails;
        this.channelId = item.channelId;
        this.singer = item.singer;
        this.videoName = item.videoName;
        this.tabnum = item.tabnum;
        this.sameSingerSize = item.sameSingerSize.get();
        this.sourceUrl = item.sourceUrl;
        this.viewCount = item.viewCount;
        this.userName = item.userName;
        this.duration = item.duration;
        this.infoType = item.infoType;
        this.streamType = item.streamType;
        this.etc = item.etc;
    }

    /**
     * Copies only the ten fields Content has; tabnum, sameSingerSize, userName, viewCount,
     * duration and the rest keep whatever this entity already held.
     */
    public void setItem(ContentDataEntityList.Content content) {
        this.id = content.id;
        this.videoId = content.videoId;
        this.titleOrigin = content.titleOrigin;
        this.title = content.title;
        this.description = content.description;
        this.thumbnails = content.thumbnails;
        this.channelId = content.channelId;
        this.singer = content.singer;
        this.videoName = content.videoName;
        this.sourceUrl = content.sourceUrl;
    }
}

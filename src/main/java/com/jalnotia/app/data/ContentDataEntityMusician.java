package com.jalnotia.app.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "musician")
public class ContentDataEntityMusician implements Serializable {
    public String channelId;
    public String description;
    public Long id;

    @PrimaryKey(autoGenerate = true)
    public Long pkId;
    /**
     * Primitive long, matching the NOT NULL column, so it stays 0 unless set elsewhere.
     */
    public long sameSingerSize;
    public String singer;
    public String sourceUrl;
    public String tabnum;
    public String thumbnails;
    public String title;
    public String titleOrigin;
    public String videoId;
    public String videoName;

    /**
     * Copies Content's ten fields and the given tabnum; pkId is untouched, so a new row gets a
     * generated key.
     */
    public void setItem(ContentDataEntityList.Content content, String tabnum) {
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
        this.tabnum = tabnum;
    }
}

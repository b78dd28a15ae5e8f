/*
 * Serializable list of Content records, each carrying a subset of an item's fields with videoName
 * defaulting to an empty string.
 */
package com.jalnotia.app.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentDataEntityList implements Serializable {
    public ArrayList<Content> contentList = new ArrayList<>();

    public class Content implements Serializable {
        public String channelId;
        public Long id;
        public String singer;
        public String sourceUrl;
        public String thumbnails;
        public String title;
        public String videoId;
        public String videoName = "";
        public String titleOrigin;
        public String description;

        public Content() {
        }
    }
}

/*
 * Maps a one-letter type key to a content list: emoticon groups, wisdom texts, or background
 * drawable IDs. Each function matches "a" to "j" exactly and case-sensitively, and any other key,
 * including an empty one, falls to a fixed default instead of throwing.
 */
package com.jalnotia.app.share.resource

/**
 * Each of the ten keys has its own getter, and the default is the "a" set.
 */
fun getEmoji(type: String):List<EmoticonData>{
    when(type){
            "a"->
            {  return getAEmojiType()}
            "b"->
            { return getBEmojiType()}
            "c"->
            { return getCEmojiType()}
            "d"->
            { return getDEmojiType()}
            "e"->
            { return getEEmojiType()}
            "f"->
            {return getFEmojiType()}
            "g"->
            {return getGEmojiType()}
            "h"->
            {return getHEmojiType()}
            "i"->
            {return getIEmojiType()}
            "j"->
            {return getJEmojiType()}
    }
    return getAEmojiType()
}

/**
 * Only "a", "b" and "c" differ; every other key returns getJapanWisdom1().
 */
fun getWisdomText(type:String):List<String>{
    when(type){
        "a"->
        {return getJapanWisdom1()}
        "b"->
        {return getJapanWisdom2()}
        "c"->
        {return getJapanWisdom3()}
        "d"->
        {return getJapanWisdom1()}
        "e"->
        {return getJapanWisdom1()}
        "f"->
        {return getJapanWisdom1()}
        "g"->
        {return getJapanWisdom1()}
        "h"->
        {return getJapanWisdom1()}
        "i"->
        {return getJapanWisdom1()}
        "j"->
        {return getJapanWisdom1()}
    }
    return getJapanWisdom1()
}

/**
 * Pairs are joined with +, which builds a new list on each call, but "c" returns the shared
 * wallPaper3BgList itself. There is no "f" branch, so "f" gets the default. Example: "a" gives 17
 * + 18 = 35 IDs.
 */
fun getBg(type:String):List<Int>{
    when(type){
        "a"->
        {return wallBgList+ wall2BgList}
        "b"->
        {return wallPaper1BgList+ wallPaper2BgList}
        "c"->
        {return wallPaper3BgList}
        "d"->
        {return travel1BgList+travel2BgList}
        "e"->
        {return travel3BgList+texturepatterns1BgList}
        "g"->
        {return texturepatterns2BgList+architecture4BgList}
        "h"->
        {return texturepatterns3BgList+ architecture3BgList}
        "i"->
        {return animal1BgList+architecture1BgList}
        "j"->
        {return animal2BgList+ architecture2BgList}
    }
    return wallBgList+ wall2BgList
}

/**
 * Reuses getBg's pairs in reversed key order, so "a" here equals getBg's "j" (14 + 9 = 23 IDs).
 * The default matches "j", not "a".
 */
fun getWisdomBg(type:String):List<Int>{
    when(type){
        "a"->
        {return animal2BgList+ architecture2BgList}
        "b"->
        {return animal1BgList+ architecture1BgList}
        "c"->
        {return texturepatterns3BgList+ architecture3BgList}
        "d"->
        {return texturepatterns2BgList+ architecture4BgList}
        "e"->
        {return travel1BgList+travel2BgList}
        "g"->
        {return travel3BgList+texturepatterns1BgList}
        "h"->
        {return wallPaper3BgList}
        "i"->
        {return wallPaper1BgList+ wallPaper2BgList}
        "j"->
        {return wallBgList+ wall2BgList}
    }
    return wallBgList+ wall2BgList
}

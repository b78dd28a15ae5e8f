/*
 * Three lists of four proverbs each; every call builds a new read-only list in fixed order.
 */
package com.jalnotia.app.share.resource

/**
 * The sayings that getWisdomText picks by letter.
 */
fun getJapanWisdom1(): List<String> = listOf(
    "七転び八起き",
    "石の上にも三年",
    "急がば回れ",
    "継続は力なり"
)

fun getJapanWisdom2(): List<String> = listOf(
    "一期一会",
    "笑う門には福来る",
    "塵も積もれば山となる",
    "猿も木から落ちる"
)

fun getJapanWisdom3(): List<String> = listOf(
    "花より団子",
    "雨降って地固まる",
    "案ずるより産むが易し",
    "千里の道も一歩から"
)

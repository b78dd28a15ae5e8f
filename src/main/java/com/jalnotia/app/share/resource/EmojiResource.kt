/*
 * Ten builder functions, A to J, each returning a new list of EmoticonData where a label pairs
 * with its emoticon strings.
 */
package com.jalnotia.app.share.resource

/**
 * The emoticon sets that getEmoji picks by letter. Each call builds new EmoticonData, so the
 * checked and favourite flags a screen sets are not shared with later calls.
 */
fun getAEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("笑顔", listOf("(^_^)", "(*^▽^*)", "(≧▽≦)")),
    EmoticonData("涙", listOf("(T_T)", "(;_;)", "(´；ω；`)")),
    EmoticonData("愛", listOf("(♡˙︶˙♡)", "(*´ε`*)", "(づ｡◕‿‿◕｡)づ")),
    EmoticonData("準備中")
)

/**
 * Sets B to J all have three labels with three emoticons each; only set A has a fourth, label-only
 * entry.
 */
fun getBEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("あいさつ", listOf("(・ω・)ノ", "ヾ(＠⌒ー⌒＠)ノ", "(^o^)/")),
    EmoticonData("おやすみ", listOf("(-_-)zzz", "(_ _).｡o○", "(¦3[▓▓]")),
    EmoticonData("ありがとう", listOf("m(_ _)m", "(人´∀`)", "(^^ゞ"))
)

/**
 * Labels and emoticons are literal strings, not string resources, so they do not change with the
 * device locale.
 */
fun getCEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("ねこ", listOf("(=^･ω･^=)", "(=ↀωↀ=)", "ฅ^•ﻌ•^ฅ")),
    EmoticonData("くま", listOf("ʕ•ᴥ•ʔ", "ʕ·ᴥ·ʔ", "ʕ￫ᴥ￩ʔ")),
    EmoticonData("いぬ", listOf("U・ᴥ・U", "∪･ω･∪", "V●ᴥ●V"))
)

/**
 * Order inside each list is kept, so an emoticon's index is stable across calls.
 */
fun getDEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("怒り", listOf("ヽ(`Д´)ﾉ", "(╬ಠ益ಠ)", "(`ε´)")),
    EmoticonData("驚き", listOf("Σ(ﾟДﾟ)", "(ﾟдﾟ)", "(゜o゜)")),
    EmoticonData("困った", listOf("(´・ω・`)", "(-_-;)", "(；´Д｀)"))
)

fun getEEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("喜び", listOf("＼(^o^)／", "ヽ(•‿•)ノ", "(*ﾟ▽ﾟ*)")),
    EmoticonData("照れ", listOf("(*ﾉωﾉ)", "(〃▽〃)", "(*/ω＼*)")),
    EmoticonData("ウインク", listOf("(^_-)-☆", "(^_-)", "(･ω<)"))
)

fun getFEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("音楽", listOf("♪(´▽｀)", "ヽ(♪^ω^)ノ", "(^^♪")),
    EmoticonData("ダンス", listOf("♪┏(・o･)┛♪", "ヾ(・ω・)ノ", "└(^o^)┐")),
    EmoticonData("拍手", listOf("(*ﾟ∀ﾟ)ﾉ☆パチパチ", "(ﾉ´▽`)ﾉ♪", "8(^∇^8)"))
)

/**
 * In the last 乾杯 entry the Kotlin escape \\ stores one backslash, so the emoticon reads
 * (^_^)/□☆□\(^_^).
 */
fun getGEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("ごはん", listOf("(っ˘ڡ˘ς)", "( ´～`)ﾓｸﾞﾓｸﾞ", "(*´ω`)o旦")),
    EmoticonData("おいしい", listOf("(๑´ڡ`๑)", "(〃´o`)=3", "(*´▽`*)")),
    EmoticonData("乾杯", listOf("(*^^)o∀*∀o(^^*)", "(^_^)/□☆□\\(^_^)", "c(ﾟ.ﾟ*)"))
)

fun getHEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("がんばれ", listOf("(๑•̀ㅂ•́)و✧", "ｶﾞﾝﾊﾞ(*´∀｀)ﾉ", "( •̀ω•́ )و")),
    EmoticonData("OK", listOf("(・ω・)b", "d(^_^o)", "(｀・ω・´)ゞ")),
    EmoticonData("ごめん", listOf("ｍ(＿＿)ｍ", "(>_<)", "(´Д⊂"))
)

/**
 * ( ͡° ͜ʖ ͡°) uses combining marks, so its String length counts more chars than visible symbols.
 */
fun getIEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("にやり", listOf("(￣ー￣)", "( ͡° ͜ʖ ͡°)", "(¬‿¬)")),
    EmoticonData("ぼんやり", listOf("(˘ω˘)", "(・_・)", "(￣▽￣)")),
    EmoticonData("考え中", listOf("φ(..)", "(。-ω-)", "(´-ω-`)"))
)

/**
 * Each call returns a read-only List, so callers cannot add or remove entries, though each
 * EmoticonData can still be changed.
 */
fun getJEmojiType(): List<EmoticonData> = listOf(
    EmoticonData("お祝い", listOf("☆*:.｡.o(≧▽≦)o.｡.:*☆", "ヽ(^o^)丿", "(ﾉ◕ヮ◕)ﾉ*:･ﾟ✧")),
    EmoticonData("花", listOf("(✿◠‿◠)", "(◕‿◕✿)", "❀(*´▽`*)❀")),
    EmoticonData("星", listOf("☆(ゝω・)v", "(☆▽☆)", "✧٩(ˊωˋ*)و✧"))
)

/*
 * Declares the drawable resource IDs used as backgrounds. They are grouped into category lists
 * that getBg and getWisdomBg combine per key, plus allBg, which joins every list. Each list is a
 * top-level ArrayList, so there is one shared instance whose contents stay mutable even though the
 * reference is val. Top-level properties initialize in declaration order, which is why allBg comes
 * last.
 */
package com.jalnotia.app.share.resource

import com.jalnotia.app.R

/**
 * 12 IDs. getBg "i" and getWisdomBg "b" append it after animal1BgList, for 15 + 12 = 27 entries.
 */
val architecture1BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.architecturebg0,
    R.drawable.architecturebg1,
    R.drawable.architecturebg3,
    R.drawable.architecturebg4,
    R.drawable.architecturebg5,
    R.drawable.architecturebg7,
    R.drawable.architecturebg11,
    R.drawable.architecturebg16,
    R.drawable.architecturebg19,
    R.drawable.architecturebg21,
    R.drawable.architecturebg23,
    R.drawable.architecturebg24,

)

/**
 * 9 IDs, appended after animal2BgList by getBg "j" and getWisdomBg "a" (14 + 9 = 23).
 */
val architecture2BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.architecturebg28,
    R.drawable.architecturebg30,
    R.drawable.architecturebg31,
    R.drawable.architecturebg32,
    R.drawable.architecturebg33,
    R.drawable.architecturebg34,
    R.drawable.architecturebg35,
    R.drawable.architecturebg36,
    R.drawable.architecturebg38,

)

/**
 * 13 IDs, appended after texturepatterns3BgList by getBg "h" and getWisdomBg "c" (17 + 13 = 30).
 */
val architecture3BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.architecturebg39,
    R.drawable.architecturebg40,
    R.drawable.architecturebg44,
    R.drawable.architecturebg45,
    R.drawable.architecturebg47,
    R.drawable.architecturebg48,
    R.drawable.architecturebg50,
    R.drawable.architecturebg51,
    R.drawable.architecturebg52,
    R.drawable.architecturebg53,
    R.drawable.architecturebg54,
    R.drawable.architecturebg56,
    R.drawable.architecturebg58
)

/**
 * 14 IDs, appended after texturepatterns2BgList by getBg "g" and getWisdomBg "d" (11 + 14 = 25).
 */
val architecture4BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.architecturebg61,
    R.drawable.architecturebg62,
    R.drawable.architecturebg65,
    R.drawable.architecturebg66,
    R.drawable.architecturebg67,
    R.drawable.architecturebg68,
    R.drawable.architecturebg70,
    R.drawable.architecturebg71,
    R.drawable.architecturebg72,
    R.drawable.architecturebg73,
    R.drawable.architecturebg74,
    R.drawable.architecturebg75,
    R.drawable.architecturebg76,
    R.drawable.architecturebg77,
)

/**
 * 15 IDs. It comes first in getBg "i" and getWisdomBg "b", so its entries fill indices 0 to 14 of
 * that result.
 */
val animal1BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.animalbg4,
    R.drawable.animalbg5,
    R.drawable.animalbg6,
    R.drawable.animalbg7,
    R.drawable.animalbg8,
    R.drawable.animalbg9,
    R.drawable.animalbg13,
    R.drawable.animalbg14,
    R.drawable.animalbg15,
    R.drawable.animalbg22,
    R.drawable.animalbg23,
    R.drawable.animalbg31,
    R.drawable.animalbg37,
    R.drawable.animalbg39,
    R.drawable.animalbg40,
)

/**
 * 14 IDs. It comes first in getBg "j" and getWisdomBg "a" and fills indices 0 to 13;
 * architecture2BgList starts at 14.
 */
val animal2BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.animalbg43,
    R.drawable.animalbg49,
    R.drawable.animalbg52,
    R.drawable.animalbg53,
    R.drawable.animalbg54,
    R.drawable.animalbg62,
    R.drawable.animalbg63,
    R.drawable.animalbg65,
    R.drawable.animalbg67,
    R.drawable.animalbg69,
    R.drawable.animalbg71,
    R.drawable.animalbg74,
    R.drawable.animalbg76,
    R.drawable.animalbg77,
)

/**
 * 11 IDs. It comes second in getBg "e" and getWisdomBg "g", after travel3BgList's 19, so it spans
 * indices 19 to 29 of that 30-entry list.
 */
val texturepatterns1BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.texturespatternsbg1,
    R.drawable.texturespatternsbg4,
    R.drawable.texturespatternsbg6,
    R.drawable.texturespatternsbg8,
    R.drawable.texturespatternsbg9,
    R.drawable.texturespatternsbg10,
    R.drawable.texturespatternsbg13,
    R.drawable.texturespatternsbg14,
    R.drawable.texturespatternsbg17,
    R.drawable.texturespatternsbg21,
    R.drawable.texturespatternsbg24,
)

/**
 * 11 IDs. It comes first in getBg "g" and getWisdomBg "d", and architecture4BgList follows from
 * index 11.
 */
val texturepatterns2BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.texturespatternsbg26,
    R.drawable.texturespatternsbg27,
    R.drawable.texturespatternsbg32,
    R.drawable.texturespatternsbg33,
    R.drawable.texturespatternsbg34,
    R.drawable.texturespatternsbg39,
    R.drawable.texturespatternsbg41,
    R.drawable.texturespatternsbg44,
    R.drawable.texturespatternsbg45,
    R.drawable.texturespatternsbg47,
    R.drawable.texturespatternsbg49,
)
/**
 * 17 IDs. It comes first in getBg "h" and getWisdomBg "c", and architecture3BgList follows from
 * index 17.
 */
val texturepatterns3BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.texturespatternsbg50,
    R.drawable.texturespatternsbg51,
    R.drawable.texturespatternsbg54,
    R.drawable.texturespatternsbg55,
    R.drawable.texturespatternsbg59,
    R.drawable.texturespatternsbg62,
    R.drawable.texturespatternsbg66,
    R.drawable.texturespatternsbg67,
    R.drawable.texturespatternsbg69,
    R.drawable.texturespatternsbg70,
    R.drawable.texturespatternsbg71,
    R.drawable.texturespatternsbg73,
    R.drawable.texturespatternsbg74,
    R.drawable.texturespatternsbg76,
    R.drawable.texturespatternsbg77,
    R.drawable.texturespatternsbg84,
    R.drawable.texturespatternsbg85,
)
/**
 * 11 IDs. It comes first in getBg "d" and getWisdomBg "e", ahead of travel2BgList, for 11 + 13 =
 * 24 entries.
 */
val travel1BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.travelbg0,
    R.drawable.travelbg1,
    R.drawable.travelbg2,
    R.drawable.travelbg3,
    R.drawable.travelbg4,
    R.drawable.travelbg5,
    R.drawable.travelbg6,
    R.drawable.travelbg8,
    R.drawable.travelbg11,
    R.drawable.travelbg13,
    R.drawable.travelbg14,

)
/**
 * 13 IDs. It fills indices 11 to 23 when joined after travel1BgList.
 */
val travel2BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.travelbg18,
    R.drawable.travelbg19,
    R.drawable.travelbg21,
    R.drawable.travelbg25,
    R.drawable.travelbg27,
    R.drawable.travelbg30,
    R.drawable.travelbg32,
    R.drawable.travelbg35,
    R.drawable.travelbg37,
    R.drawable.travelbg42,
    R.drawable.travelbg44,
    R.drawable.travelbg46,
    R.drawable.travelbg48,
)

/**
 * 19 IDs, the largest category list. getBg "e" and getWisdomBg "g" put it before
 * texturepatterns1BgList.
 */
val travel3BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.travelbg50,
    R.drawable.travelbg56,
    R.drawable.travelbg57,
    R.drawable.travelbg59,
    R.drawable.travelbg62,
    R.drawable.travelbg64,
    R.drawable.travelbg66,
    R.drawable.travelbg68,
    R.drawable.travelbg69,
    R.drawable.travelbg71,
    R.drawable.travelbg72,
    R.drawable.travelbg74,
    R.drawable.travelbg75,
    R.drawable.travelbg76,
    R.drawable.travelbg77,
    R.drawable.travelbg78,
    R.drawable.travelbg79,
    R.drawable.travelbg83,
    R.drawable.travelbg85,
)
/**
 * 9 IDs. It comes first in getBg "b" and getWisdomBg "i", joined with wallPaper2BgList for 9 + 16
 * = 25 entries.
 */
val wallPaper1BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.wallpaperbg0,
    R.drawable.wallpaperbg1,
    R.drawable.wallpaperbg4,
    R.drawable.wallpaperbg5,
    R.drawable.wallpaperbg7,
    R.drawable.wallpaperbg11,
    R.drawable.wallpaperbg15,
    R.drawable.wallpaperbg17,
    R.drawable.wallpaperbg18,
)
/**
 * 16 IDs. getBg "c" and getWisdomBg "h" return this same instance alone, not a copy, so their
 * result shares this list's contents.
 */
val wallPaper3BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.wallpaperbg19,
    R.drawable.wallpaperbg20,
    R.drawable.wallpaperbg22,
    R.drawable.wallpaperbg23,
    R.drawable.wallpaperbg25,
    R.drawable.wallpaperbg26,
    R.drawable.wallpaperbg27,
    R.drawable.wallpaperbg32,
    R.drawable.wallpaperbg33,
    R.drawable.wallpaperbg37,
    R.drawable.wallpaperbg39,
    R.drawable.wallpaperbg41,
    R.drawable.wallpaperbg43,
    R.drawable.wallpaperbg48,
    R.drawable.wallpaperbg51,
    R.drawable.wallpaperbg55,
)
/**
 * 16 IDs. It spans indices 9 to 24 when appended after wallPaper1BgList.
 */
val wallPaper2BgList:ArrayList<Int> = arrayListOf<Int>(
    R.drawable.wallpaperbg61,
    R.drawable.wallpaperbg62,
    R.drawable.wallpaperbg63,
    R.drawable.wallpaperbg64,
    R.drawable.wallpaperbg66,
    R.drawable.wallpaperbg68,
    R.drawable.wallpaperbg70,
    R.drawable.wallpaperbg71,
    R.drawable.wallpaperbg72,
    R.drawable.wallpaperbg73,
    R.drawable.wallpaperbg76,
    R.drawable.wallpaperbg77,
    R.drawable.wallpaperbg78,
    R.drawable.wallpaperbg79,
    R.drawable.wallpaperbg83,
    R.drawable.wallpaperbg85,
)



/**
 * 17 IDs, with the type ArrayList<Int> inferred. It comes first in getBg "a", in getWisdomBg "j"
 * and in both functions' defaults, so unknown keys start here.
 */
val wallBgList = arrayListOf<Int>(
    R.drawable.bg1,
    R.drawable.bg2,
    R.drawable.bg3,
    R.drawable.bg4,
    R.drawable.bg5,
    R.drawable.bg6,
    R.drawable.bg7,
    R.drawable.bg8,
    R.drawable.bg9,
    R.drawable.bg10,
    R.drawable.bg11,
    R.drawable.bg12,
    R.drawable.bg13,
    R.drawable.bg14,
    R.drawable.bg15,
    R.drawable.bg16,
    R.drawable.bg17,
)

/**
 * 18 IDs. It follows wallBgList at indices 17 to 34 of the 35-entry default list.
 */
val wall2BgList = arrayListOf<Int>(
    R.drawable.bg18,
    R.drawable.bg19,
    R.drawable.bg20,
    R.drawable.bg21,
    R.drawable.bg22,
    R.drawable.bg23,
    R.drawable.bg24,
    R.drawable.bg25,
    R.drawable.bg26,
    R.drawable.bg27,
    R.drawable.bg28,
    R.drawable.bg29,
    R.drawable.bg30,
    R.drawable.bg31,
    R.drawable.bg32,
    R.drawable.bg33,
    R.drawable.bg34,
    R.drawable.bg35,
)

/**
 * 13 IDs. Neither getBg nor getWisdomBg selects this list; among the shown declarations, only
 * allBg includes it.
 */
val wisdomBgList = arrayListOf<Int>(
    R.drawable.wisdom1,
    R.drawable.wisdom2,
    R.drawable.wisdom3,
    R.drawable.wisdom4,
    R.drawable.wisdom5,
    R.drawable.wisdom6,
    R.drawable.wisdom8,
    R.drawable.wisdom9,
    R.drawable.wisdom10,
    R.drawable.wisdom11,
    R.drawable.wisdom12,
    R.drawable.wisdom13,
    R.drawable.wisdom14,
)
/**
 * Joins all 18 lists once, at initialization, into a new list:
 * 12+9+13+14+15+14+11+11+17+11+13+19+9+16+16+17+18+13 = 248 IDs. Later changes to the source
 * ArrayLists do not show up here. It must stay below every list it reads, because above them those
 * properties would still be null when this runs. Being var, it can be replaced as a whole.
 */
var allBg:List<Int> = architecture1BgList+architecture2BgList+architecture3BgList+architecture4BgList+animal1BgList+animal2BgList+
        texturepatterns1BgList+texturepatterns2BgList+texturepatterns3BgList+travel1BgList+travel2BgList+travel3BgList+ wallPaper1BgList+
        wallPaper2BgList+wallPaper3BgList+wallBgList+wall2BgList+ wisdomBgList

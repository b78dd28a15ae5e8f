package android.app.wallpaper

/**
 * Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
 * method signatures, and android-all 35 lacks it, so WallpaperManager could not load without it.
 * Nothing under API 35 creates or calls it.
 */
class WallpaperDescription

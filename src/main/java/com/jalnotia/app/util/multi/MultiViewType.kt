/*
 * Five screen kinds; declaration order sets each ordinal, JSON being 0.
 */
package com.jalnotia.app.util.multi

enum class MultiViewType {
    JSON, GRID, GITHUB, BOOKMARK, SEARCH
}

package com.norbelia.total.layoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and starts a new line when the next item would not fit (a flow
 * of tags). The list does not scroll by itself; its height is that of all lines.
 */
class AutoLineFeedLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0 || state.isPreLayout) {
            return
        }
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin
            if (x + w > right && x > left) {
                x = left
                y += lineHeight
                lineHeight = 0
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}

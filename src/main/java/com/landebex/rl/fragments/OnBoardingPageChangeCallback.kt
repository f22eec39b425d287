/*
 * After each page change, measures the selected page at the pager's exact width with unbounded
 * height, then sets the pager's height to the result.
 */
package com.landebex.rl.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Fits the pager's height to the page that is selected, so that each page wraps its own content.
 */
class OnBoardingPageChangeCallback(private val viewPager: ViewPager2) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A page that is not laid out yet gives null, and nothing changes.
        val page = (viewPager.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(position) ?: return
        // Posted so the measuring runs after the page's pending layout.
        page.post {
            page.measure(
                View.MeasureSpec.makeMeasureSpec(viewPager.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Zero or unchanged heights are skipped, so no useless layout is requested.
            if (page.measuredHeight > 0 && viewPager.layoutParams.height != page.measuredHeight) {
                viewPager.layoutParams = viewPager.layoutParams.apply { height = page.measuredHeight }
            }
        }
    }
}

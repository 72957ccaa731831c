/*
 * Hit test comparing raw screen coordinates of a touch with the view's on-screen rectangle.
 */
package com.pribevan.utils

import android.view.MotionEvent
import android.view.View

/**
 * describe：通用判断
 */
class NormalUtils {
    companion object {
        /**
         * 触点（屏幕坐标）是否落在 view 的范围内
         */
        fun isTouchPointInView(view: View?, event: MotionEvent): Boolean {
            if (view == null) return false
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = event.rawX
            val y = event.rawY
            // Edges are inclusive: a view at (100, 200) sized 50 by 40 accepts x from 100 to 150
            // and y from 200 to 240.
            return x >= location[0] && x <= location[0] + view.width
                    && y >= location[1] && y <= location[1] + view.height
        }
    }
}

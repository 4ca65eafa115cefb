/*
 * A numeric badge that hides itself for zero or negative counts; the text is updated even while
 * the badge is hidden.
 */
package com.galtatec.bidding.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * Desc: 红点数字角标，数为 0 时隐藏
 */
class BadgeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setCount(count: Int) {
        text = count.toString()
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}

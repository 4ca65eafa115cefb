/*
 * Extensions that resize a view to a given height:width ratio, computing one side from the other
 * side's current size.
 */
@file:JvmName("ViewFunKt")

package com.torsarex.app.component.extensionFun

import android.os.SystemClock
import android.view.View

fun View.layoutParamsChangeHeight(height: Float, width: Float) {
    // post defers the read so this.width is taken on a later message-loop pass.
    post {
        val widthInt = this.width
        val density = resources.displayMetrics.density
        // Width 300 with height 9 and width 16 gives 300*9/16 = 168.75, truncated to 168 px.
        val newHeight = (widthInt * height / width).toInt()
        val layoutParams = layoutParams
        layoutParams.height = newHeight
        setLayoutParams(layoutParams)
    }
}

fun View.layoutParamsChangeWidth(height: Float, width: Float) {
    post {
        val heightInt = this.height
        val density = resources.displayMetrics.density
        val newWidth = (heightInt * width / height).toInt()
        val layoutParams = layoutParams
        layoutParams.width = newWidth
        setLayoutParams(layoutParams)
    }
}

/** Runs action on a click, ignoring clicks within 500 ms of the last one it ran for. */
fun View.onDebouncedClick(action: (View) -> Unit) {
    var last = -500L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}

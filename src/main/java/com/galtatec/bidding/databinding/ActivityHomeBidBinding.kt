/*
 * Holds direct references to the home bidding screen's views, each looked up once when the binding
 * is built. BaseKtActivity creates it through the static bind method.
 */
package com.galtatec.bidding.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtatec.bidding.R
import com.galtatec.bidding.view.BadgeTextView

/**
 * Desc: activity_home_bid 的绑定（手写，只含页面用到的视图）
 */
class ActivityHomeBidBinding(val root: View) {
    /**
     * Each field uses requireViewById, so a layout that lacks any of these ids fails at
     * construction with IllegalArgumentException instead of giving null later.
     */
    val ivBack: ImageView = root.requireViewById(R.id.iv_back)
    val ivIntroduction: ImageView = root.requireViewById(R.id.iv_introduction)
    val stvSearch: TextView = root.requireViewById(R.id.stv_search)
    val cl1Jslz: View = root.requireViewById(R.id.cl1_jslz)
    val cl2Jslzjl: View = root.requireViewById(R.id.cl2_jslzjl)
    val cl3Fbzbtz: View = root.requireViewById(R.id.cl3_fbzbtz)
    val cl4Zbjl: View = root.requireViewById(R.id.cl4_zbjl)
    val cl5Cjrz: View = root.requireViewById(R.id.cl5_cjrz)
    val cl6Jslzyq: View = root.requireViewById(R.id.cl6_jslzyq)
    val tv2: BadgeTextView = root.requireViewById(R.id.tv2)
    val tv6: BadgeTextView = root.requireViewById(R.id.tv6)

    companion object {
        // JvmStatic makes bind a real static method, which BaseKtActivity needs because it invokes
        // bind with a null receiver.
        @JvmStatic
        fun bind(root: View) = ActivityHomeBidBinding(root)
    }
}

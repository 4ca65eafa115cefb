/*
 * 招标模块的页面跳转与模块内共享状态：技术论证模式、结束标记、企业品牌，以及 H5 页回传的关注、
 * 打分、验收。各列表、记录、入驻页不在本项目中，按路径交给 ARouter（找不到路由时由其处理），
 * 跳转时带上当前的模式、结束标记与品牌。
 */
package com.galtatec.bidding

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.galtatec.bidding.network.vo.BiddingInterestBean
import com.galtatec.bidding.network.vo.CellH5
import java.util.ArrayList

/** 技术论证模式：Yiyuan 为医院发起的技术论证，None 为普通招标 */
enum class JiShuLunZheng { None, Yiyuan }

/**
 * Module-wide state that start() reads. Each setter only changes what later navigations carry, so
 * it must run before the start call that should see it. The defaults send None, false and an empty
 * brand list.
 */
private var jiShuLunZheng = JiShuLunZheng.None
private var jiShuLunZhengFinsh = false
private var brandIds: List<String> = emptyList()

/**
 * A single instance for the whole process, so every H5 page that writes interest fields writes
 * into this same object.
 */
val webBiddingInterestBean = BiddingInterestBean()
/**
 * Holders for the latest score and acceptance cells from an H5 table. An observer that starts
 * later gets only the most recent cell, not each earlier one.
 */
val tableScore = MutableLiveData<CellH5>()
val tableAccept = MutableLiveData<CellH5>()

fun setJiShuLunZheng(mode: JiShuLunZheng) {
    jiShuLunZheng = mode
}

fun setJiShuLunZhengFinsh(finish: Boolean) {
    jiShuLunZhengFinsh = finish
}

/**
 * A null list is stored as empty, so start() never copies null.
 */
fun setBrandIds(ids: List<String>?) {
    brandIds = ids.orEmpty()
}

/**
 * Every start helper comes through here. The mode is sent as its enum name, for example Yiyuan.
 * brandIds is copied into a new ArrayList because withStringArrayList takes that type, and the
 * copy holds the list as it was at this call.
 */
private fun start(activity: Activity, path: String) {
    ARouter.getInstance().build(path)
        .withString("jiShuLunZheng", jiShuLunZheng.name)
        .withBoolean("jiShuLunZhengFinsh", jiShuLunZhengFinsh)
        .withStringArrayList("brandIds", ArrayList(brandIds))
        .navigation(activity)
}

fun startHomeSearchBid(activity: Activity) = start(activity, "/Bidding/HomeSearchBidActivity")

fun startBiddingListActivity(activity: Activity) = start(activity, "/Bidding/BiddingListActivity")

fun startRecordHome(activity: Activity) = start(activity, "/Bidding/RecordHomeActivity")

fun startHomeBidRecordActivity(activity: Activity) = start(activity, "/Bidding/HomeBidRecordActivity")

fun startEnterpriseSettlementActivity(activity: Activity) = start(activity, "/Bidding/EnterpriseSettlementActivity")

fun startRecordLzyqHome(activity: Activity) = start(activity, "/Bidding/RecordLzyqHomeActivity")

fun startJslzListEdit(activity: Activity) = start(activity, "/Bidding/JslzListEditActivity")

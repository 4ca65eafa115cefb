package com.galtatec.bidding.network.vo

/**
 * Desc: H5 页面中招标项目的关注状态
 */
class BiddingInterestBean(var id: String? = null, var interest: String? = null)

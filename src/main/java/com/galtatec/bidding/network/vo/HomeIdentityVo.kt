package com.galtatec.bidding.network.vo

/**
 * Desc: 招标首页身份：邀请红点数、是否企业（"1" 为企业）、企业的品牌 id
 */
class HomeIdentityVo(
    var redCount: String? = null,
    var isCompany: String? = null,
    var brandIds: List<String>? = null
)

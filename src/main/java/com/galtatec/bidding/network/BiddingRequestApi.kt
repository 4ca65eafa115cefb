/*
 * Posts the bidding module's three requests to fixed endpoints under the app base URL. Each call
 * turns the optional extra fields into a JSON body with the shared Gson and posts it through
 * HttpComponent. BaseRequestApi.handler then parses the reply into the requested type and reports
 * to the caller's ResponseMoldel.
 */
package com.galtatec.bidding.network

import com.galtatec.bidding.network.vo.HomeIdentityVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.config.BaseRequestConst
import com.torsarex.app.frameworklib.net.HttpComponent

/**
 * Desc: 招标模块网络请求（按请求头中登录用户的 token 作答）；params 为附加的请求字段
 */
object BiddingRequestApi {
    /** 技术论证记录红点数 */
    @JvmField
    val API_TECH_COMP_RECORD_RED_DOT = BaseRequestConst.BASE_APP_URL + "bidding/getTechCompRecordRedDotCount"

    /** 身份（是否企业）与邀请红点数 */
    @JvmField
    val API_IDENTITY = BaseRequestConst.BASE_APP_URL + "bidding/getIdentity"

    /** 模块图标红点数 */
    @JvmField
    val API_ICON_RED_DOT = BaseRequestConst.BASE_APP_URL + "bidding/getIconRedDotCount"

    fun getTechCompRecordRedDotCount(params: Map<String, String>?, responseMoldel: BaseRequestApi.ResponseMoldel<String>) {
        // A null params map is sent as an empty JSON object, {}, instead of failing. Both red-dot
        // counts come back as a String for the caller to parse.
        HttpComponent.post(API_TECH_COMP_RECORD_RED_DOT, BaseRequestApi.gson.toJson(params.orEmpty()), BaseRequestApi.handler(String::class.java, responseMoldel))
    }

    fun getIdentity(params: Map<String, String>?, responseMoldel: BaseRequestApi.ResponseMoldel<HomeIdentityVo>) {
        HttpComponent.post(API_IDENTITY, BaseRequestApi.gson.toJson(params.orEmpty()), BaseRequestApi.handler(HomeIdentityVo::class.java, responseMoldel))
    }

    fun getIconRedDotCount(params: Map<String, String>?, responseMoldel: BaseRequestApi.ResponseMoldel<String>) {
        HttpComponent.post(API_ICON_RED_DOT, BaseRequestApi.gson.toJson(params.orEmpty()), BaseRequestApi.handler(String::class.java, responseMoldel))
    }
}

/*
 * Sends the technician library's network requests. Each method posts to a fixed URL built on
 * BaseRequestConst.BASE_APP_URL. BaseRequestApi.handler then maps the reply to the given model
 * class and reports it through the ResponseMoldel callback.
 */
package com.torsarex.app.technicianlib;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.model.WalletModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 技师库网络请求
 */
public class TechnicianRequestApi {

    /** 版块搜索 */
    public static final String API_SEARCH_MODULE = BaseRequestConst.BASE_APP_URL + "search/searchModuleV470";

    /** 用户钱包 */
    public static final String API_USER_WALLET = BaseRequestConst.BASE_APP_URL + "wallet/getUserWallet";

    /**
     * 版块搜索，按类型和关键字取第 page 页
     */
    public static void searchModuleV470(int page, String type, String keywords,
                                        final BaseRequestApi.ResponseMoldel<SearchDatasListModel> responseMoldel) {
        // All parameters travel as strings in one JSON object. For example, page 2 is sent as
        // "page":"2" next to the type and keywords values.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", type);
        map.put("keywords", keywords);
        HttpComponent.post(API_SEARCH_MODULE, BaseRequestApi.gson.toJson(map), BaseRequestApi.handler(SearchDatasListModel.class, responseMoldel));
    }

    /**
     * 用户钱包（爱医币余额）
     */
    public static void getUserWallet(BaseRequestApi.ResponseMoldel<WalletModel> responseMoldel) {
        // Posts an empty body, so no parameters go with this request.
        HttpComponent.post(API_USER_WALLET, "", BaseRequestApi.handler(WalletModel.class, responseMoldel));
    }
}

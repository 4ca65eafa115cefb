/*
 * Static wrappers for repair module requests. Each one posts to an EquipmentRequestConst endpoint
 * with either an empty body or a Gson-serialized map of string parameters. It wraps the caller's
 * response model in BaseRequestApi.handler with the class or generic type the reply is parsed
 * into.
 */
package com.torsarex.app.hyg_equipment.net;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.hyg_equipment.areaPhone.PhoneAreaModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListHModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 维修管理模块网络请求
 */
public class EquipmentRequestApi {

    /**
     * 全部厂家售后电话
     */
    public static void getAllLetterCompanyList(BaseRequestApi.ResponseMoldel<HospitalHomeManufacturerListHModule> responseMoldel) {
        HttpComponent.post(EquipmentRequestConst.GET_ALL_LETTER_COMPANY_LIST, "", BaseRequestApi.handler(HospitalHomeManufacturerListHModule.class, responseMoldel));
    }

    /**
     * 国家和地区区号，按关键字（名称或区号）过滤后分组返回
     */
    public static void queryPhoneGlobalByGroup(String keywords, String type, String isGroup,
                                               BaseRequestApi.ResponseMoldel<List<PhoneAreaModule>> responseMoldel) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("type", type);
        map.put("isGroup", isGroup);
        // A TypeToken keeps the generic List element type, which a plain class literal would lose
        // to erasure.
        HttpComponent.post(EquipmentRequestConst.QUERY_PHONE_GLOBAL_BY_GROUP, BaseRequestApi.gson.toJson(map),
                BaseRequestApi.handler(new TypeToken<List<PhoneAreaModule>>() {}.getType(), responseMoldel));
    }

    /**
     * 当前用户的身份：1 医院，2 工程师
     */
    public static void getIdentity(BaseRequestApi.ResponseMoldel<String> responseMoldel) {
        // The identity comes back as a string, and EquipmentOnClickHelp parses it to an int.
        HttpComponent.post(EquipmentRequestConst.GET_IDENTITY, "", BaseRequestApi.handler(String.class, responseMoldel));
    }

    /**
     * 切换当前用户的身份
     */
    public static void setIdentity(int identity, BaseRequestApi.ResponseMoldel<String> responseMoldel) {
        Map<String, String> map = new HashMap<>();
        // Sent as a string because the map holds only strings, so 2 becomes "2".
        map.put("identity", String.valueOf(identity));
        HttpComponent.post(EquipmentRequestConst.SET_IDENTITY, BaseRequestApi.gson.toJson(map), BaseRequestApi.handler(String.class, responseMoldel));
    }
}

/*
 * Holds the endpoint URLs of the repair-management module. Each one is built once, when the class
 * loads, by appending a relative path to BaseRequestConst.BASE_APP_URL, so a change to that base
 * value moves every endpoint together.
 */
package com.torsarex.app.hyg_equipment.net;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * 维修管理模块请求地址
 */
public class EquipmentRequestConst {
    /** 全部厂家 400/800 电话（按首字母） */
    public static final String GET_ALL_LETTER_COMPANY_LIST = BaseRequestConst.BASE_APP_URL + "equipment/company/getAllLetterCompanyList";
    /** 国家和地区区号分组 */
    public static final String QUERY_PHONE_GLOBAL_BY_GROUP = BaseRequestConst.BASE_APP_URL + "master/globalArea/queryPhoneGlobalByGroup";
    /**
     * Paths are joined by plain concatenation, so any separator between host and path has to come
     * from BASE_APP_URL itself.
     */
    public static final String GET_IDENTITY = BaseRequestConst.BASE_APP_URL + "equipment/user/getIdentity";
    public static final String SET_IDENTITY = BaseRequestConst.BASE_APP_URL + "equipment/user/setIdentity";
    public static final String EXPORT_HOSPITAL_ORDER_DETAIL_PDF = BaseRequestConst.BASE_APP_URL + "equipment/order/exportHospitalOrderDetailPdf";
}

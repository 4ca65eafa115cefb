package com.galtatec.common.utils;

/**
 * Desc: 字符串工具
 */
public class CommonStringUtils {

    /**
     * 去掉搜索高亮的 font 标签，只留文字
     */
    public static String fontHighLightDelete(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("</?font[^>]*>", "");
    }
}

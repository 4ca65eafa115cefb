/*
 * Supplies fixed image addresses and canned JSON text that describe the benefits and icons of each
 * researcher tier, built by string concatenation rather than fetched from a server. Every address
 * is one of two base prefixes followed by a file name, and the JSON methods splice those prefixes
 * into otherwise constant text each time they are called. getResearcherId maps the stored user's
 * identity to a small integer tier code, and researcherHeaderTipsUrl and researcherHeaderImgUrl
 * take that code back to tier-specific header images. The class keeps only static state, set once
 * when it is loaded, so callers need no instance and no call order.
 */
package com.torsarex.app.technicianlib.researcher.data;

import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * 模拟接口数据源，包含【图片地址】
 */
public class JsonString {
    /**
     * Main base prefix, derived from the shared file base constant. It is read once at class load,
     * so a later change to BaseRequestConst.BASE_FILE does not reach this field or the address
     * fields built from it below.
     */
    static String imgUrl = BaseRequestConst.BASE_FILE + "/upload/researcher/android/";
    /**
     * Second base prefix, built from a fixed host literal rather than the configured base. Only
     * some images use it, and nothing in this class chooses between the two prefixes at runtime;
     * each address names its prefix explicitly.
     */
    static String imgUrl2 = "http://file.example/server/" + "/upload/researcher/android/";

    /**
     * The public address fields are plain static, non-final strings concatenated once at class
     * load. Any code that assigns to them changes the value seen by every later reader.
     */
    public static String whatResearcher = imgUrl + "yanjiuyuanzhuanqu_shiyanjiuyuan_guize.png";
    public static String howResearcher = imgUrl + "yanjiuyuanzhuanqu_shiyanjiuyuan_ruhechengweiyanjiuyuan.png";
    /**
     * The all-tier certificate image, alongside one certificate image per tier below; the tier
     * suffixes zc, hy, gj and zs match the tier codes 2 to 5 used by the header methods.
     */
    public static String researcherCertificate = imgUrl + "android_img_certificate_all.png";
    public static String researcherCertificate_zc = imgUrl + "android_img_certificate_zc.png";
    /**
     * The hy and gj certificate images use the second prefix, while zc and zs use the main one.
     * Moving an image between hosts means editing the prefix on that single line.
     */
    public static String researcherCertificate_hy = imgUrl2 + "android_img_certificate_hy.png";
    public static String researcherCertificate_gj = imgUrl2 + "android_img_certificate_gj.png";
    public static String researcherCertificate_zs = imgUrl + "android_img_certificate_zs.png";
    /**
     * The share icon and long image use the same main prefix as the tier images above.
     */
    public static String researcherShare = imgUrl + "researcher_icon.png";
    public static String researcherLongImg = imgUrl + "android_img_researcher_long_img.png";
    public static String researcherCouponEmpty = imgUrl + "android_img_coupon_empty.png";

    /**
     * 注册研究员权益数据
     */
    public static String jurisdictionZC() {
        // Builds the benefit list for the zc tier as a JSON object whose "result" array holds one
        // object per benefit, in display order. Every value is a string, including "id", and the
        // key is spelled "itemNme" exactly as written; a reader parsing this must use that
        // spelling. Entries carry different key sets: the first has no "mark", the third has no
        // "contentUrl", and only the last has "phoneUrl", so code reading them must allow for
        // absent keys. The text is rebuilt on every call, so each call returns a new string.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_certificate_zc_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_is_researcher_certificate_zc_2.png\"" +
                "        },        {" +
                "            \"itemNme\":\"50元券/每月\"," +
                "            \"id\":\"2\"," +
                "            \"mark\":\"zc\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_coupons_zc_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_coupon_zc.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"9折杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_3.png\"" +
                "        }" +
                "    ]" +
                "}";


    }

    /**
     * 行业研究员权益数据
     */
    public static String jurisdictionHY() {
        // Same structure as jurisdictionZC with one more entry. Ids keep one meaning across tiers,
        // so id 3 is 专享报告 and id 4 is the magazine discount in every list. The added entry has id
        // 7 and skips 5 and 6, which shows the id is a kind of benefit, not a position. Its "mark"
        // is "hy", and the certificate's "contentUrl" switches to the second prefix.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_certificate_hy_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_hy_2.png\"" +
                "        },        {" +
                "            \"itemNme\":\"100元券/每月\"," +
                "            \"id\":\"2\"," +
                "            \"mark\":\"hy\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_coupons_hy_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_coupon_hy.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"8折杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_shop_hy_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_3.png\"" +
                "        },        {" +
                "            \"itemNme\":\"线下权益\"," +
                "            \"id\":\"7\"," +
                "            \"mark\":\"hy\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "hangyeyanjiuyuan_hangyeyanjiuyuan_9.png\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * 高级研究员必亮点个人权益数据
     */
    public static String jurisdictionGJ() {
        // Six entries whose array order is 1, 5, 3, 6, 4, 7. Anything that indexes the array by id
        // instead of searching by it would pick the wrong entry; for example, position 1 holds id
        // 5, not id 2. The coupon entry with id 2 is absent here, replaced by id 5 (VIP) and id 6
        // (直播).
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_certificate_gj_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_is_researcher_certificate_gj_2.png\"" +
                "        },        {" +
                "            \"itemNme\":\"VIP\"," +
                "            \"id\":\"5\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_vip.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"直播\"," +
                "            \"id\":\"6\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_live_gj_1.png\"," +
                "            \"phoneUrl\":\"" + imgUrl + "android_img_is_researcher_live_phone.png\"" +
                "        },        {" +
                "            \"itemNme\":\"8折杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_shop_gj_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_3.png\"" +
                "        },        {" +
                "            \"itemNme\":\"线下权益\"," +
                "            \"id\":\"7\"," +
                "            \"mark\":\"gj\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "hangyeyanjiuyuan_gaojiyanjiuyuan_10.png\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * 资深的研究员个人权益数据
     */
    public static String jurisdictionZS() {
        // Same ids and order as jurisdictionGJ, with "mark" set to "zs" on the id 7 entry and
        // zs-specific tab images for the certificate, live and magazine entries. The report tab
        // reuses the zc image, as it does in every tier.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_zs_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_zs_2.png\"" +
                "        },        {" +
                "            \"itemNme\":\"VIP\"," +
                "            \"id\":\"5\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_vip.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        },        {" +
                "            \"itemNme\":\"直播\"," +
                "            \"id\":\"6\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_live_zs_1.png\"," +
                "            \"phoneUrl\":\"" + imgUrl + "android_img_is_researcher_live_phone.png\"" +
                "        },        {" +
                "            \"itemNme\":\"8折杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zs_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl + "android_img_is_researcher_shop_zc_3.png\"" +
                "        },        {" +
                "            \"itemNme\":\"线下权益\"," +
                "            \"id\":\"7\"," +
                "            \"mark\":\"zs\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "hangyeyanjiuyuan_zishenyanjiuyuan_10.png\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * 注册研究员在线权益Icon
     */
    public static String onlineEquityIconZC() {
        // Builds the zc tier icon strip as a "result" array of four entries. Only the first entry
        // has "isSelect" set to "true", so it starts selected. "isSelect" is the string "true" or
        // "false", not a JSON boolean, and a reader must compare the text. The second and fourth
        // icons take both images from the second prefix, and the third mixes the main prefix for
        // its unselected image with the second prefix for its selected one.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"50元券/每月\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked8.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select8.png\"," +
                "            \"id\":\"2\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"9折杂志\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked4.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select4.png\"," +
                "            \"id\":\"4\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * 行业研究员在线权益Icon
     */
    public static String onlineEquityIconHY() {
        // Same four-entry layout as onlineEquityIconZC, but every icon uses the main prefix and
        // the coupon and magazine icons use image numbers 7 and 3. The ids run 1 to 4 in array
        // order.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"100元券/每月\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked7.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select7.png\"," +
                "            \"id\":\"2\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"8折杂志\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked3.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select3.png\"," +
                "            \"id\":\"4\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * 高级研究员在线权益Icon
     */
    public static String onlineEquityIconGJ() {
        // Five icons whose ids simply count 1 to 5 in order, so they do not line up with the
        // benefit ids of jurisdictionGJ. VIP is id 2 here but id 5 there, and the magazine is id 5
        // here but id 4 there, so the two lists cannot be joined on "id". The icon labels also
        // differ from jurisdictionGJ: 5折杂志 here against 8折杂志 there.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"VIP权限一年\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked6.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select6.png\"," +
                "            \"id\":\"2\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"1次直播\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked10.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select10.png\"," +
                "            \"id\":\"4\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"5折杂志\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked2.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select2.png\"," +
                "            \"id\":\"5\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * 资深研究员在线权益Icon
     */
    public static String onlineEquityIconZS() {
        // Same five-slot layout as onlineEquityIconGJ. The live and magazine slots differ only in
        // their labels, 3次直播 and 免费杂志, and in their image numbers, 9 and 5.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"VIP权限一年\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked6.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select6.png\"," +
                "            \"id\":\"2\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"3次直播\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked9.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select9.png\"," +
                "            \"id\":\"4\"" +
                "        },        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"免费杂志\"," +
                "            \"iconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_unchecked5.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl + "android_img_researcher_suspension_icon_select5.png\"," +
                "            \"id\":\"5\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * 非研究员头图背景图片Url
     */
    public static String notResearcherHeaderBgUrl() {
        // Returns a new concatenation of the main prefix on every call. Unlike the tier header
        // methods below, it takes no tier code.
        return imgUrl + "android_img_not_researcher_header_bg.png";
    }

    /**
     * 是研究员界面顶部Tips
     *
     * @param researcherId 研究员分组Id
     */
    public static String researcherHeaderTipsUrl(int researcherId) {
        // Defaults to the empty string, so codes 0 and 1, the -1 that getResearcherId returns for
        // an unknown identity, and any other unmatched value all yield "" rather than null.
        String url = "";
        // The int is meant to come from getResearcherId. For example, a stored identity of
        // HANG_YE_YJY gives 3, which selects the _hy tips image here.
        switch (researcherId) {
            // The cases for 0 and 1 only break and are listed to document those codes; removing
            // them would not change the result.
            case 0: // 无用户信息
                break;
            case 1: // 无（未认证）
                break;
            case 2: // 注册研究员
                // Each tier code from 2 to 5 maps to the main prefix plus a file name carrying the
                // same zc, hy, gj or zs suffix used throughout this class.
                url = imgUrl + "android_img_is_researcher_header_tips_zc.png";
                break;
            case 3: // 行业研究员
                url = imgUrl + "android_img_is_researcher_header_tips_hy.png";
                break;
            case 4: // 高级研究员
                url = imgUrl + "android_img_is_researcher_header_tips_gj.png";
                break;
            case 5: // 资深研究员
                url = imgUrl + "android_img_is_researcher_header_tips_zs.png";
                break;
        }
        // Callers must handle an empty return, which means the user has no tier-specific tips
        // image.
        return url;
    }

    /**
     * 是研究员界面顶部图片地址
     *
     * @param researcherId 研究员分组Id
     */
    public static String researcherHeaderImgUrl(int researcherId) {
        // Same mapping rules as researcherHeaderTipsUrl but for the header picture. Any value
        // outside 2 to 5, including -1, returns "" rather than null.
        String url = "";
        // Code 5 gives the main prefix followed by android_img_is_researcher_header_img_zs.png.
        // Adding a tier means adding a case here and in researcherHeaderTipsUrl, because the two
        // switches are kept separately.
        switch (researcherId) {
            case 0: // 无用户信息
                break;
            case 1: // 无（未认证）
                break;
            case 2: // 注册研究员
                url = imgUrl + "android_img_is_researcher_header_img_zc.png";
                break;
            case 3: // 行业研究员
                url = imgUrl + "android_img_is_researcher_header_img_hy.png";
                break;
            case 4: // 高级研究员
                url = imgUrl + "android_img_is_researcher_header_img_gj.png";
                break;
            case 5: // 资深研究员
                url = imgUrl + "android_img_is_researcher_header_img_zs.png";
                break;
        }
        // The empty string, never null, is the "no image" result for every unmatched code.
        return url;
    }

    /**
     * 获取【研究员】分组：ID=-1 【未知】、ID=0 【无用户信息】、ID=1 【无，还未认证】 ID=2 【注册】 ID=3 【行业】 ID=4 【高级】 ID=5 【资深】
     */
    public static int getResearcherId() {
        // Reads the stored user on every call, so the code it returns follows whatever
        // UserPreferences holds at that moment and is never cached here.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        // A missing user skips the switch and falls through to return 0. This keeps "no user" (0)
        // apart from "user with an unrecognised identity" (-1).
        if (userInfo != null) {
            // The unqualified case labels show that getIndentity returns an enum. If it returned
            // null, Java's enum switch would throw NullPointerException here instead of reaching
            // default.
            switch (userInfo.getIndentity()) {

                case ZHU_CE_YJY: //注册研究员
                    return 2;
                case HANG_YE_YJY: //行业研究员
                    return 3;
                case GAO_JI_YJY: //高级研究员
                    return 4;
                case ZI_SHEN_YJY: //资深研究员
                    return 5;
                // The unverified identity maps to 1. Both header methods treat 1 the same as 0 and
                // return an empty address for it.
                case NONE: // 无，未认证的研究员
                    return 1;
                // Any other enum constant maps to -1. None of the header methods has a case for
                // -1, so it also yields empty addresses.
                default: //未知
                    return -1;
            }
        }
        // Reached only when no user is stored. The header methods return "" for 0, so a signed-out
        // user gets no tier images.
        return 0;
    }
}

/*
 * Holds the integer codes that are wrapped in EventCenter objects and posted on EventBus, so
 * senders and subscribers agree on which event happened.
 */
package com.torsarex.app.commonlib.eventbus;

/**
 * Most codes run in sequence from 85000001, but the last two stand apart at 111112 and 111113.
 * AMapOnceLocationHelper posts the location success code from each group together, and the two
 * failure codes together, so a subscriber listening for either one sees the result.
 */
public class CommonEventConstants {

    //85000001	留言有新的回复message
    public final static int EVENTCODE_COMMON_REPLY_PRAISE_HAS_NEW_MESSAGE = 85000001;

    //85000002	留言删除回复后，操作成功eventbus
    public final static int EVENTCODE_COMMON_REPLY_DELETE_COMMENT_SUCCESS = 85000002;

    //85000003	留言回复评论后，操作成功eventbus
    public final static int EVENTCODE_COMMON_REPLY_ADD_COMMENT_SUCCESS = 85000003;

    //85000004	留言点赞后，操作成功eventbus
    public final static int EVENTCODE_COMMON_PARENT_COMMENT_PRAISE_SUCCESS = 85000004;

    //85000005 新增发票成功
    public final static int EVENTCODE_COMMON_INVOICE_ADD_SUCCESS = 85000005;

    //85000006 删除发票成功
    public final static int EVENTCODE_COMMON_INVOICE_DELETE_SUCCESS = 85000006;

    //85000007 修改发票成功
    public final static int EVENTCODE_COMMON_INVOICE_EDIT_SUCCESS = 85000007;

    //85000008 获取定位成功
    public final static int EVENTCODE_COMMON_LOCATION_SUCCESS = 85000008;

    //85000009 获取定位失败
    public final static int EVENTCODE_COMMON_LOCATION_FAIL = 85000009;

    //85000010 新增地址成功
    public final static int EVENTCODE_COMMON_ADDRESS_ADD_SUCCESS = 85000010;

    //85000011 编辑地址成功
    public final static int EVENTCODE_COMMON_ADDRESS_EDIT_SUCCESS = 85000011;

    //85000012 删除收货地址成功
    public final static int EVENTCODE_COMMON_ADDRESS_DELETE_SUCCESS = 85000012;

    //85000013 领取红包成功
    public final static int EVENTCODE_COMMON_GET_RED_PACKET = 85000013;

    // 位置信息获取成功
    public static final int EVENTCODE_LOCATION_SUCCESS = 111112;
    //位置信息获取失败
    public static final int EVENTCODE_LOCATION_FAIL = 111113;

}

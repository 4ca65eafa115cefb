/*
 * String keys for third-party login platforms, sent as the platformType field.
 */
package com.torsarex.app.userlib.config;

/**
 * 第三方登录平台类型（thridLogin 的 platformType）
 */
public class UserAppThirdPlatform
{
    public static final String PLATFORM_WEIXIN = "weixin";
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WH = "wh";
}

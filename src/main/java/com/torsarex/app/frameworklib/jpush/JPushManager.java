/*
 * Stores the most recent alias in a static field, replacing any earlier one.
 */
package com.torsarex.app.frameworklib.jpush;

/**
 * 推送别名（本项目无推送服务，只记下别名）
 */
public class JPushManager
{
    private static String alias;

    public static void setAlias(String newAlias)
    {
        alias = newAlias;
    }
}

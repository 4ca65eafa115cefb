/*
 * Shows the screen that asks a signed-in user to complete real-name authentication. actionStart
 * opens it from any context, and the layout supplies everything it shows, because it reads no
 * extras and binds no views.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;

/**
 * 实名认证中间页：登录的用户尚未认证（isActive 为 0）时提示去认证
 */
public class AuthenticationMiddlePageActivity extends BaseActivity
{
    public static void actionStart(Context context)
    {
        context.startActivity(new Intent(context, AuthenticationMiddlePageActivity.class));
    }

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.activity_authentication_middle_page;
    }

    @Override
    protected void getBundleExtras(Bundle extras)
    {
    }

    @Override
    protected void initViewsAndEvents()
    {
    }
}

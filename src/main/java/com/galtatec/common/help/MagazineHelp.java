/*
 * Opens a journal article page through ARouter by its route path, passing the article id as the
 * "id" extra.
 */
package com.galtatec.common.help;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Desc: 期刊跳转（期刊详情页不在本项目中，走 ARouter 找不到路由的处理）
 */
public class MagazineHelp {

    public static void startMagazineArticleDetailsActivity(Activity activity, String id) {
        ARouter.getInstance().build("/JournalLib/MagazineArticleDetailsActivity").withString("id", id).navigation(activity);
    }
}

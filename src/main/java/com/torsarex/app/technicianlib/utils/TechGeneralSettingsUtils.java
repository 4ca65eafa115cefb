/*
 * Opens the system share chooser with a plain-text message. The instance is created on the first
 * getInstance call and shared after that.
 */
package com.torsarex.app.technicianlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Desc: 技师库通用设置（分享）
 */
public class TechGeneralSettingsUtils {

    private static TechGeneralSettingsUtils instance;

    public static TechGeneralSettingsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TechGeneralSettingsUtils();
        }
        return instance;
    }

    /**
     * 分享标题、内容与链接（系统分享面板）
     */
    public void openShareDialog(Activity activity, String title, String content, String url, String imageUrl,
                                int shareType, String type, String id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Content and link are joined into one text with a space between them; for example,
        // content "Read" and url "u" give "Read u". A null content is printed as "null" by string
        // concatenation.
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        // The title serves both as the message subject and as the chooser heading.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}

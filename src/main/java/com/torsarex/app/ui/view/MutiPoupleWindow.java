/*
 * Builds a drop-down menu in code under an anchor view, with up to three rows: share, a collect
 * toggle and download. Share and download both call the host's showSharedDialog with the texts
 * stored by setShareInfos and differ only in the last flag. Collect only flips the local collectEd
 * flag and shows a toast. Call setShareInfos before showPoupleWindow, or null texts are passed on.
 */
package com.torsarex.app.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.FrameworkLibManager;

/**
 * 网页右上角“更多”：分享、收藏、下载（下载走分享面板的保存）
 */
public class MutiPoupleWindow {
    private Activity mActivity;
    private String hasCollect;
    private String collectEd;
    private boolean hasDown;
    private boolean hasShare;
    private String shareTitle, shareContent, shareUrl, shareImageUrl;

    /**
     * hasCollect and collectEd are string flags in which only "1" counts as on.
     */
    public MutiPoupleWindow(Activity activity, String hasCollect, String collectEd, boolean hasDown, boolean hasShare, String isCollectd) {
        mActivity = activity;
        this.hasCollect = hasCollect;
        this.collectEd = collectEd;
        this.hasDown = hasDown;
        this.hasShare = hasShare;
    }

    public void setShareInfos(String title, String content, String url, String imageUrl) {
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        shareImageUrl = imageUrl;
    }

    public void showPoupleWindow(View anchor) {
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // The popup is created focusable, so it takes key events such as back while it is open.
        PopupWindow window = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        if (hasShare) {
            addRow(list, "分享", v -> {
                window.dismiss();
                FrameworkLibManager.getLibListener().showSharedDialog(mActivity, "", "", shareTitle, shareContent, shareImageUrl, shareUrl, false);
            });
        }
        // The row appears only when hasCollect is "1", and its label is chosen from collectEd at
        // the moment the menu is built.
        if ("1".equals(hasCollect)) {
            addRow(list, "1".equals(collectEd) ? "取消收藏" : "收藏", v -> {
                window.dismiss();
                // "1" becomes "0" and any other value, null included, becomes "1". The new value
                // stays in this object, so the next showPoupleWindow shows the opposite label.
                collectEd = "1".equals(collectEd) ? "0" : "1";
                Toast.makeText(mActivity, "1".equals(collectEd) ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
            });
        }
        if (hasDown) {
            addRow(list, "下载", v -> {
                window.dismiss();
                FrameworkLibManager.getLibListener().showSharedDialog(mActivity, "", "", shareTitle, shareContent, shareImageUrl, shareUrl, true);
            });
        }
        // Rows always appear in the order share, collect, download. If no flag is on, an empty
        // popup is still shown.
        window.showAsDropDown(anchor);
    }

    private void addRow(LinearLayout list, String text, View.OnClickListener listener) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setTextColor(0xFF333333);
        // Padding values are raw pixels, not density-independent units.
        row.setPadding(40, 24, 40, 24);
        row.setOnClickListener(listener);
        list.addView(row);
    }
}

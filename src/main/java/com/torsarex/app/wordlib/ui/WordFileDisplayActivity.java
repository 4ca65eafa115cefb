/*
 * Shows a title and a file string that are passed in as extras. actionStart stores them under the
 * keys "title" and "file", and initViewsAndEvents reads them back from the intent into the title
 * bar and a text view.
 */
package com.torsarex.app.wordlib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.haoyigong.R;

/**
 * Word 文件展示页：显示传入的标题与文件地址
 */
public class WordFileDisplayActivity extends BaseActivity {
    public static void actionStart(Context context, String title, String file) {
        Intent intent = new Intent(context, WordFileDisplayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("file", file);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_word_file_display;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The extras are read from getIntent() here, not in getBundleExtras, which is empty, so
        // these keys must match the ones written in actionStart.
        initTitleBar(getIntent().getStringExtra("title"), true);
        ((TextView) $(R.id.tv_word_file)).setText(getIntent().getStringExtra("file"));
    }
}

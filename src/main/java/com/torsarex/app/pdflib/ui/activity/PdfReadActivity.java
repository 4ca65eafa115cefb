/*
 * Displays a title, a file address and an info line passed in through the starting intent.
 * actionStart packs these values, and onCreate reads them back as plain text.
 */
package com.torsarex.app.pdflib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.haoyigong.R;

/**
 * Desc: PDF 阅读页：显示传入的标题与文件地址
 */
public class PdfReadActivity extends Activity {

    public static void actionStart(Activity activity, String pdfUrl, String title, String from, String id,
                                   String fourth, String third, String cover, String price, String payInfo, String extra) {
        Intent intent = new Intent(activity, PdfReadActivity.class);
        intent.putExtra("pdfUrl", pdfUrl);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        intent.putExtra("id", id);
        // Only pdfUrl, title, from, id, third and fourth reach the intent; cover, price, payInfo
        // and extra are dropped. For example, third "A" with fourth "B" gives "A B", and a null
        // third gives "null B".
        intent.putExtra("info", third + " " + fourth);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_read);
        // Missing extras read as null, and TextView shows a null text as empty.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_pdf_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_pdf_url)).setText(intent.getStringExtra("pdfUrl"));
        ((TextView) findViewById(R.id.tv_pdf_info)).setText(intent.getStringExtra("info"));
    }
}

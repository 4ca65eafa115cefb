// Stand-in for multi-image-selector's image viewer (me.nereo.multi_image_selector.ShowImageDetailActivity),
// which no registry serves: it shows "n/total" and the address of the selected image as text.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

public class ShowImageDetailActivity extends Activity {

    public static void actionStart(Context context, int type, int index, ArrayList<String> images) {
        context.startActivity(new Intent(context, ShowImageDetailActivity.class)
                .putExtra("index", index).putStringArrayListExtra("images", images));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        int index = getIntent().getIntExtra("index", 0);
        TextView text = new TextView(this);
        if (images != null && index < images.size()) {
            text.setText((index + 1) + "/" + images.size() + "\n" + images.get(index));
        }
        setContentView(text);
    }
}

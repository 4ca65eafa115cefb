// Stand-in for multi-image-selector's picker screen (me.nereo.multi_image_selector.MultiImageSelectorActivity),
// which no registry serves: it "picks" at once the images (.png, .jpg, .jpeg) in the folder named
// by the setting picker.dir (default stubs/server/seed/static), sorted by name, at most maxCount,
// and returns them as the string list "selectItems".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MultiImageSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = new File(System.getProperty("picker.dir", "stubs/server/seed/static")).listFiles();
        ArrayList<String> items = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (items.size() < getIntent().getIntExtra("maxCount", 9) && f.getName().toLowerCase().matches(".*\\.(png|jpe?g)")) {
                    items.add(f.getAbsolutePath());
                }
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", items));
        finish();
    }
}

// Stand-in for multi-image-selector's picker builder (me.nereo.multi_image_selector.VideoPicker),
// which no registry serves. Only the maximum count is kept; start() opens the stand-in
// MultiImageSelectorActivity, which hands back the images of a folder as "selectItems".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import me.nereo.multi_image_selector.utils.ImageLoader;

public class VideoPicker {
    private int maxCount = 9;

    public static VideoPicker getInstance() {
        return new VideoPicker();
    }

    public VideoPicker setTitle(String title) {
        return this;
    }

    public VideoPicker showCamera(boolean show) {
        return this;
    }

    public VideoPicker showImage(boolean show) {
        return this;
    }

    public VideoPicker showVideo(boolean show) {
        return this;
    }

    public VideoPicker filterGif(boolean filter) {
        return this;
    }

    public VideoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public VideoPicker setSingleType(boolean singleType) {
        return this;
    }

    public VideoPicker setImagePaths(ArrayList<String> imagePaths) {
        return this;
    }

    public VideoPicker setImageLoader(ImageLoader imageLoader) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class).putExtra("maxCount", maxCount), requestCode);
    }
}

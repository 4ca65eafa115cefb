// Stand-in for multi-image-selector's image loader hook (me.nereo.multi_image_selector.utils.ImageLoader),
// which no registry serves: the app passes one to VideoPicker; the stand-in picker shows no thumbnails.
package me.nereo.multi_image_selector.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String uri);

    void loadPreImage(ImageView imageView, String uri);

    void clearMemoryCache();
}

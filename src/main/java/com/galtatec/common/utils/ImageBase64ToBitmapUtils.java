/*
 * Turns a Base64 image string into a PNG file under the app's external pictures directory. The
 * file is named by the current time in milliseconds, and a toast shows its path.
 */
package com.galtatec.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.galtatec.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 H5 传来的 Base64 图片（可带 data:image/...;base64, 前缀）解码为 Bitmap 并存为 PNG
 */
public class ImageBase64ToBitmapUtils {

    /** 解码并保存到应用的图片目录，提示保存位置；返回文件，失败返回 null */
    public static File imageBase64ToBitmap(Context context, String base64) {
        // Decoding starts after the first comma, so a data-URI header is skipped. With no comma,
        // indexOf gives -1 and the whole string is decoded.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Bytes that do not form an image make decodeByteArray return null, and the method stops
        // here without writing a file.
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        Toast.makeText(context, context.getString(R.string.media_image_saved, file.getPath()), Toast.LENGTH_SHORT).show();
        return file;
    }
}

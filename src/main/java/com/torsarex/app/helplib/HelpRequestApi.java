/*
 * Uploads an audio file by reading it whole into memory, Base64-encoding it without line breaks,
 * and posting it with its name as form fields. A read error goes straight to onFailure and no
 * request is sent.
 */
package com.torsarex.app.helplib;

import android.util.Base64;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.userlib.config.UserRequestConst;
import com.torsarex.app.userlib.model.ListImageModel;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 求助模块接口：上传录音文件
 */
public class HelpRequestApi {

    /** 上传录音：表单 name=文件名、file=文件内容的 Base64，返回的 url 为文件地址 */
    public static void uploadAudio(String path, BaseRequestApi.ResponseMoldel<ListImageModel> response) {
        File file = new File(path);
        Map<String, String> map = new HashMap<>();
        map.put("name", file.getName());
        // The buffer is sized from file.length(). A missing file gives 0 here, and opening it
        // below throws, which lands in onFailure.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            map.put("file", Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (IOException e) {
            // Code -1 marks a local read failure, and the callback gets the exception message.
            response.onFailure(-1, e.getMessage());
            return;
        }
        HttpComponent.post(UserRequestConst.API_UPLOAD_IMAGE_BIG_WIDTH, map, BaseRequestApi.handler(ListImageModel.class, response));
    }
}

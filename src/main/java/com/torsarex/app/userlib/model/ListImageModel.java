/*
 * Upload result read by uploadImage: a list of image URLs for image uploads, or a single url when
 * one file is uploaded.
 */
package com.torsarex.app.userlib.model;

import java.util.List;

/**
 * 图片上传结果
 */
public class ListImageModel
{
    private List<ImageModel> imageList;
    /** 单个文件上传（录音）时的文件地址 */
    private String url;

    public String getUrl()
    {
        return url;
    }

    public List<ImageModel> getImageList()
    {
        return imageList;
    }

    public static class ImageModel
    {
        private String imageurl;

        public String getImageurl()
        {
            return imageurl;
        }
    }
}

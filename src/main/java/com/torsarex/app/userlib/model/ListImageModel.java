package com.torsarex.app.userlib.model;

import java.util.List;

/**
 * 图片上传结果
 */
public class ListImageModel
{
    private List<ImageModel> imageList;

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

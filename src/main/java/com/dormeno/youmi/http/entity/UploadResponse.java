package com.dormeno.youmi.http.entity;

/**
 * Answer of the portrait upload: the stored image's path, relative to the uploads folder.
 */
public class UploadResponse extends CommonData {

    private UploadData data;

    public UploadData getData() {
        return data;
    }

    public static class UploadData {
        private String img;

        public String getImg() {
            return img;
        }
    }
}

/*
 * Maps a file path to a MIME type by its extension, ignoring case, for multipart upload parts.
 */
package com.lorneno.liveonepick.common.retrofit;

public class MultipartHttpEntity {

    // 根据文件扩展名返回 MIME 类型
    public static String parseContentType(String path) {
        // Any path that matches no case, including one without an extension, falls back to
        // application/octet-stream; for example, PHOTO.JPG yields image/jpg.
        String lower = path.toLowerCase();
        String conentType = "application/octet-stream";
        if (lower.endsWith(".jpg"))
            conentType = "image/jpg";
        else if (lower.endsWith(".png"))
            conentType = "image/png";
        else if (lower.endsWith(".jpeg"))
            conentType = "image/jpeg";
        else if (lower.endsWith(".gif"))
            conentType = "image/gif";
        else if (lower.endsWith(".bmp"))
            conentType = "image/bmp";
        return conentType;
    }


}

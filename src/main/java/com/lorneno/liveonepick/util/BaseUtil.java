/*
 * Converts between files on disk and Base64 text. imageToBase64 reads a whole file into one byte
 * array and encodes it as a single line with no line breaks; base64ToFile decodes such text and
 * writes the bytes to a path. Failures are printed and reported as null or false rather than
 * thrown.
 */
package com.lorneno.liveonepick.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseUtil{

    /**
     * 图片转成base64字符串
     *
     * @param imgPath 图片的硬盘路径地址
     * @return base64字符串
     */
    public static String imageToBase64(String imgPath) {

        // A null or empty path returns null before any file is opened.
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(imgPath);
            //创建一个字符流缓存大小
            data = new byte[is.available()];
            //将图片文件流读取到字节数组中
            is.read(data);

            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // is stays null when the FileInputStream constructor throws, so close is only tried on
            // a stream that was opened.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * base64字符串转成文件并保存到硬盘上面
     *
     * @param base64    base64字符串
     * @param finalPath file文件路径
     */
    public static boolean base64ToFile(String base64, String finalPath) {
        byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] < 0) {//调整异常数据
                bytes[i] += 256;
            }
        }
        // try-with-resources closes the stream even when write throws; only the two caught I/O
        // exceptions lead to false.
        try (OutputStream out = new FileOutputStream(finalPath)) {
            out.write(bytes);
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}

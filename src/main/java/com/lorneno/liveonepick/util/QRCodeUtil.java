/*
 * Renders text as a QR code Bitmap with ZXing. Optional hints are collected, QRCodeWriter encodes
 * a BitMatrix at the requested size, and each cell becomes one of two ARGB colors in a row-major
 * pixel array that is copied into an ARGB_8888 bitmap. The short overload uses UTF-8, error
 * correction level H, a margin of 2 and black on white. Empty content, a non-positive size or an
 * encoding failure returns null.
 */
package com.lorneno.liveonepick.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {
    public QRCodeUtil() {
    }

    //生成黑色二维码
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height, String character_set, String error_correction
            , String margin, int color_black, int color_white) {        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }        // 宽和高>0
        // Both sizes must be positive because they size the pixel array and the bitmap.
        if (width > 0 && height > 0) {
            try {
                                /** 1.设置二维码相关配置 */               // 保存MatrixToImageWriter的编码属性
                Hashtable<EncodeHintType, String> hints = new Hashtable();               // 字符转码格式设置
                // An empty or null hint is left out so the ZXing default applies.
                if (!TextUtils.isEmpty(character_set)) {
                    hints.put(EncodeHintType.CHARACTER_SET, character_set);
                }               // 容错率设置
                if (!TextUtils.isEmpty(error_correction)) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
                }               // 空白边距设置
                if (!TextUtils.isEmpty(margin)) {
                    hints.put(EncodeHintType.MARGIN, margin);
                }

                /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
                BitMatrix bitMatrix = (new QRCodeWriter()).encode(content, BarcodeFormat.QR_CODE, width, height, hints);

                /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
                int[] pixels = new int[width * height];
                // Row i, column j is stored at i * width + j; with width 200 the cell at x 5, y 3
                // goes to index 605. bitMatrix.get takes x first.
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        if (bitMatrix.get(j, i)) {  //bitMatrix.get(x,y)方法返回true是黑色色块                // 染黑像素点
                            pixels[i * width + j] = color_black;
                        } else {                // 染白像素点
                            pixels[i * width + j] = color_white;
                        }
                    }
                }

                /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值 */
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Offset 0 and stride width match the row-major layout filled above.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);                // 返回Bitmap对象
                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

}

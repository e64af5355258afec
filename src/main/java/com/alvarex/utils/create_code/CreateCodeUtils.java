/*
 * Builds a square barcode bitmap from text, with a logo pasted into its centre. The logo is first
 * scaled to 2 × imageHalfwidth pixels on each side. The content is then encoded as UTF-8 text into
 * a 600×600 BitMatrix. Each pixel is taken from the logo inside the central square, and from the
 * matrix elsewhere, where set modules become black.
 */
package com.alvarex.utils.create_code;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class CreateCodeUtils {
    //中间图片的半宽
    private int imageHalfwidth = 44;

    /**
     * 生成中间带图片的二维码
     */
    public Bitmap createCode(String content, Bitmap mBitmap, BarcodeFormat barcodeFormat) throws WriterException {
        Matrix m = new Matrix();
        // These factors map the logo to 88×88 pixels; for example, a 176×132 logo gets sx 0.5 and
        // sy 0.667.
        float sx = (float) 2 * imageHalfwidth / mBitmap.getWidth();
        float sy = (float) 2 * imageHalfwidth / mBitmap.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        //将logo图片按martix设置的信息缩放
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                mBitmap.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");//设置字符编码
        BitMatrix matrix = writer.encode(content, barcodeFormat, 600, 600, hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                //中间区域画图片，其余画二维码
                if ((x > halfW - imageHalfwidth && x < halfW + imageHalfwidth)
                        && (y > halfH - imageHalfwidth && y < halfH
                        + imageHalfwidth)) {
                    // The strict bounds give 87 rows and columns. With halfW 300 that is x from
                    // 257 to 343, which reads logo columns 1 to 87, inside the 88-pixel scaled
                    // logo.
                    pixels[y * width + x] = mBitmap.getPixel(x - halfW
                            + imageHalfwidth, y - halfH + imageHalfwidth);
                } else {
                    // Pixels left at 0 are fully transparent in ARGB_8888, so the light modules
                    // come out transparent rather than white.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


}

/*
 * Converts images between files, Bitmaps and base64 data URLs, recompressing them as JPEG at
 * quality 40 along the way. Decoding a file first reads only its bounds, so a sample size can
 * shrink it toward 480 by 800 before the pixels are loaded.
 */
package com.obnonix.app.Common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 一些关于 base64转换类
 */
public class Base64PicUtil {

    /**
     *  base64字符串解码成bitmap资源
     * @param string
     * @return
     */

    public static Bitmap stringToBitmap(String string){
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Expects a data URL such as data:image/png;base64,AAAA, where index 1 is the payload
            // after the comma. A string without a comma throws here, and the method then returns
            // null.
            String base64Dissolve[]=string.split(",");
            bitmapArray= Base64.decode(base64Dissolve[1], Base64.DEFAULT);
            Bitmap tbitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray .length);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 40 and decodes again, so the result carries JPEG loss
            // but keeps the same pixel size.
            tbitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            byte[] foo = baos.toByteArray();
            Bitmap tbit= BitmapFactory.decodeByteArray(foo, 0,foo .length);
            bitmap = tbit;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 按期望尺寸(480x800)缩小解码图片文件
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills only outWidth and outHeight, without allocating pixels, so the sample size can be
        // worked out cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSizeBitmap
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }



    /**
     * 压缩图片大小Bitmap (图片压缩)
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Calculate ratios of height and width to requested height and width
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio is used. Example: a 1080 wide by 1920 high image against 480 by
            // 800 gives heightRatio round(2.4)=2 and widthRatio round(2.25)=2, so every second
            // pixel is kept. An image within both limits keeps 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Bitmap转字符串
     * @param path
     * @return
     */
    public static String bitmapToString (String path){
        Bitmap bm = getSmallBitmap(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks every 76 characters. The image subtype
        // in the prefix comes from BitmapUtil.getFileType for the path.
        return "data:image/"+BitmapUtil.getFileType(path)+";base64,"+ Base64.encodeToString(b, Base64.DEFAULT);
    }
}

/*
 * Turns views into bitmaps and writes bitmaps as JPEG files into the shared DCIM folder, then
 * registers them with the gallery. saveBitmapFromView copies the view's drawing cache into a new
 * bitmap. When asked to save, it names the file from the current time and hands the bitmap to
 * saveBitmap. The context given to the constructor supplies the content resolver, the toast and
 * the media scan broadcast. getBitmapByNestedScrollView draws a scroll view's full content height
 * into a single bitmap.
 */
package com.obnonix.app.Common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片保存到本地
 */
public class SavePictureUtil {

    /**
     * Used only by saveBitmap, for gallery insertion, the success toast and the scan broadcast.
     */
    Context context;

    public SavePictureUtil(Context context){
        this.context = context;
    }

    /**
        * 将一个V生成一张图片
     * @param v  view对象
     * @param isSave 是否将保存到相册
     * @return  图片的bitmap对象, 如需保存到手机
     */
    public Bitmap saveBitmapFromView(View v, boolean isSave){

        //得到含有View图像的Bitmap对象
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The cache is copied into a new bitmap, so the returned image stays valid after the cache
        // is disabled on the next line.
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        if (isSave){
            // The pattern has second resolution, so two saves within the same second get the same
            // name, and saveBitmap replaces the earlier file with the later one.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());
            String time = df.format(new Date(System.currentTimeMillis())) + ".JPEG";
            saveBitmap(bmp,time);
        }

        return bmp;
    }

    /**
     * 将bitmap转为文件并保存相册
     */
    public void saveBitmap(Bitmap b,String strFileName) {

        String path = "";
        // Devices whose brand string equals "Xiaomi" exactly store into DCIM/Camera. All others
        // store directly under DCIM.
        if (Build.BRAND.equals("Xiaomi")){ // 小米手机
            path = Environment.getExternalStorageDirectory().
                    getPath() + "/DCIM/Camera/" + strFileName;
        }else {
            Log.v("qwe","002");
            path = Environment.getExternalStorageDirectory().
                    getPath() + "/DCIM/" + strFileName;
        }
        File file = new File(path);
        // An existing file at the path is deleted first, so a repeated name overwrites the old
        // picture.
        if(file.exists()){
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG quality. The gallery insertion and the toast run
            // only when compress reports success.
            if (b.compress(Bitmap.CompressFormat.JPEG, 100, fos)){
                fos.flush();
                fos.close();
                //保存相册
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(),strFileName, null);
                Toast.makeText(context, "成功保存到相册", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    // The stream may already have been closed above. Closing a FileOutputStream a
                    // second time has no effect.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The scan broadcast is sent even when compression or writing failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + path)));
    }


    //分享长图
    //通过NestedScrollView实现对View截屏
    //步骤1,获取NestedScrollView的总高度，并累加到height 里面
    //步骤2,创建一个Bitmap对象，为它指定宽，高，颜色质量
    public Bitmap getBitmapByNestedScrollView(NestedScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Child heights are summed to get the full scrolled content height rather than the
            // visible height.
            h += scrollView.getChildAt(i).getHeight();
            // Each child gets the scroll view's background, so the drawn image has the same
            // backdrop. RGB_565 has no alpha channel to show transparency.
            scrollView.getChildAt(i).setBackground(scrollView.getBackground());
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
}

/*
 * Wraps Glide image loading for two uses. As the banner library's ImageLoader, it renders
 * slideshow items into CircularHornImageView instances. Its static helpers load images into views
 * with an error drawable, with rounded or circular cropping, or into a bitmap target.
 * compressImage re-encodes a Bitmap as JPEG until it fits about 50 KB and returns the decoded
 * result.
 */
package com.obnonix.app.Common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.obnonix.app.Model.SlideshowModel;
import com.obnonix.app.R;
import com.obnonix.app.Widget.CircularHornImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.youth.banner.loader.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class GlideUtils extends ImageLoader {
    //该函数负责加载图片，容器是自动给的，直接用就行，而且你给的容器必然是imageView
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only String URLs and SlideshowModel items are drawn; any other path type leaves the view
        // unchanged.
        if(path instanceof String){
            String url = (String) path;
            Glide.with(context).load(url).into(imageView);
        }else if(path instanceof SlideshowModel){
            SlideshowModel sdm = (SlideshowModel)path;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Shows the bg color until Glide delivers the image from getImg(), and FIT_XY
            // stretches that image to fill the banner view.
            imageView.setImageResource(R.color.bg);
            Glide.with(context).load(sdm.getImg()).into(imageView);
        }

    }

    @Override
    public ImageView createImageView(Context context) {
        // The banner calls this for each page, so every slide is shown in a CircularHornImageView.
        return new CircularHornImageView(context);
    }

    /**
     * 网络图片加载
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void load(Context context, Object url, ImageView imageView) {

        RequestOptions options = new RequestOptions()
               .error(R.drawable.image_error);//异常时候显示的图片
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 网络图片加载
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadRound(Context context, Object url, ImageView imageView) {
        // Corners are rounded with a radius of 6 pixels, and the image is loaded at 300 by 300
        // before it is placed into the view.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6))
                .error(R.drawable.image_error)//异常时候显示的图片
                .override(300, 300);//指定图片的尺寸
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRound2(Context context, Object url, ImageView imageView) {
        // With both disk and memory caching off, every call fetches and decodes the image again,
        // so a changed image at the same URL shows at once.
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.image_error)
                .skipMemoryCache(true);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /***
     * 获取Bitmap
     */
    public static void getBitMap(Context context, Object url, SimpleTarget simpleTarget) {
        // The loaded Bitmap goes to simpleTarget's callback rather than to a view, and the request
        // follows the lifecycle of context.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(simpleTarget);
    }

    /**
     * 网络图片加载头像
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadAvator(Context context, Object url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_avator_default);//异常时候显示的图片
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     *
     * 压缩方法，使图片压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        // The first pass at quality 100 gives the starting size that the loop checks.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // /1024 truncates, so up to 51,199 bytes counts as 50 and ends the loop. Example: 120 KB
        // at 100 is re-encoded at 100, then 90, 80 and so on, until it fits or quality 0 is used.
        while (baos.toByteArray().length / 1024 > 50 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        // Decoding the final bytes yields a Bitmap with the same pixel size as image, carrying the
        // JPEG loss of the last quality used.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }
}

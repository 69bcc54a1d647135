/*
 * Opens the OnekeyShare dialog, either for a titled link with an image or for a screenshot of a
 * view. share checks for the external-storage write permission first. If the permission is
 * missing, share requests it with code 100 and returns without sharing, so the caller has to call
 * again after the grant.
 */
package com.obnonix.app.Common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obnonix.app.R;

import leo.work.support.Support.PermissionsSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class ShareUtils {

    /**
     * Base share link that ends in "id=", so callers append a book id.
     */
    public static final String shareUrlForBook = "http://share.app.example/share/page.html?id=";

    public static void share(Context context, Activity activity, String title, String text, String url, String imgUrl) {
        if (PermissionsSupport.lacksPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionsSupport.requestPermissions(activity, 100, "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }

        //分享的平台样式
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享标题
        oks.setTitle(title);
        //titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        //text是分享文本
        oks.setText(text);
        oks.setUrl(url);

        // When no image URL is given, the launcher icon is converted to a bitmap and sent as the
        // image data.
        if (Tool.isEmpty(imgUrl)) {
            oks.setImageData(A2BSupport.drawable2Bitmap(context.getDrawable(R.mipmap.ic_launcher)));
        } else {
            oks.setImageUrl(imgUrl);
        }

        //site是分享此内容的网站名称
        oks.setSite("示例应用");
        //弹窗显示
        oks.show(context);
    }

    public static void sharePic(Context context, View view){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The false flag only captures the view and writes nothing to the gallery.
        Bitmap shareBitmap = new SavePictureUtil(context).saveBitmapFromView(view,false);

        oks.setImageData(shareBitmap);
        oks.show(context);
    }

}

/*
 * Converts an image Uri returned by a picker into a file-system path by querying the provider's
 * MediaStore data column. Document Uris from the media and downloads providers are first mapped to
 * a queryable content Uri. Plain content Uris are queried as they are. Any other case yields null.
 */
package com.obnonix.app.Common;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriParseUtil {

    /**
     *
     * @param uri  选择的照片得到的uri
     * @param context  上下文
     * @return     path  返回路径
     */
    @TargetApi(19)
    public static String handleImageOnKitKat(Uri uri,Context context) {
        String imagePath = null;
        // Only the media and downloads document authorities are handled. Document Uris from any
        // other authority return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form "type:number". Index 1 takes the number, which
                // becomes the _ID filter in the images table.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,context);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The downloads document id is parsed as a long. An id that is not numeric makes
                // Long.valueOf throw NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null,context);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = getImagePath(uri, null,context);
        }
        return imagePath;
    }


    /**
     *
     * @param uri 地址
     * @param selection 筛选的参数据
     * @param context 上下文
     * @return 返回文件路径
     */
    public static String getImagePath(Uri uri, String selection,Context context) {
        String path = null;
        // A null projection returns all columns. The selection, when present, is raw SQL such as
        // "_id=42".
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            // Only the first matching row is read. With no rows the path stays null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}

/*
 * Tracks download records tagged "Read", with the record's url used as its unique key. The
 * download id is stored as a string, so lookups by id compare text: downloadId 42 is matched as
 * "42". add inserts a record only when its url is new, setDownloadId links a url to a download id,
 * and the change methods later locate the record by that id. Each change method writes status,
 * type or progress back with edit. When no record matches, the change methods and setDownloadId
 * return without doing anything.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.Model.SQL.DownloadModel_;

import java.util.List;

public class DownLoadDao {

    public static void init(){
        // Every tagged record gets its stored speed reset to 0, and each record is written back
        // separately.
        List<DownloadModel> list = SQLiteUtil.check(DownloadModel.class,DownloadModel_.TAG,"Read");
        for (int i = 0; i < list.size(); i++){
            list.get(i).setSpeed(0);
            SQLiteUtil.edit(list.get(i));
        }
    }

    public static List<DownloadModel> getList(){
        return  SQLiteUtil.check(DownloadModel.class,DownloadModel_.TAG,"Read");
    }

    public static List<DownloadModel> getListForType(String type){
        return SQLiteUtil.check(DownloadModel.class,DownloadModel_.downloadType,type);
    }

    public static void add(DownloadModel model){
        //判断是否存在
        List<DownloadModel> list = SQLiteUtil.check(DownloadModel.class,DownloadModel_.url,model.getUrl());
        // list.size() > 0 存在
        if (list.size() > 0){
            return;
        }else {
            // The tag must be set before saving so that getList and remarkAll include this record.
            model.setTAG("Read");
            SQLiteUtil.save(model);
        }
    }

    public static void setDownloadId(String url,int downloadId){
        DownloadModel model = getModel(url);
        if (model == null){
            return;
        }
        // Stored as text, for example 42 becomes "42", so that it matches the string queries in
        // getModelForDownloadId and changeSpeed.
        model.setDownloadId(downloadId+"");
        SQLiteUtil.edit(model);
    }

    /**
     * This is an instance method, unlike the rest of the class, so it needs a DownLoadDao object
     * to call.
     */
    public boolean hasDownload(String url){
        List<DownloadModel> list = SQLiteUtil.check(DownloadModel.class,DownloadModel_.url,url);
        return list.size() > 0;
    }

    /**
     * Compares each record's id as an int and removes matching records by their row id. More than
     * one record can be removed if they share the id.
     */
    public static void remark(int downloadId){
        List<DownloadModel> list = DownLoadDao.getList();
        for (int i = 0; i < list.size(); i++){
            if (list.get(i).getDownloadIdForInt() == downloadId){
                SQLiteUtil.remove(DownloadModel.class,list.get(i).getId());
            }
        }
    }

    public static void  remarkAll(){
        // Removes every tagged download record at once.
        SQLiteUtil.remove(DownloadModel.class,DownloadModel_.TAG,"Read");
    }

    /*
     * 查询本地model
     * */

    public static DownloadModel getModel(String url){
        List<DownloadModel> list = SQLiteUtil.check(DownloadModel.class,DownloadModel_.url,url);
        if (list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    public static DownloadModel getModelByBookId(String bookId){
        List<DownloadModel> list = SQLiteUtil.check(DownloadModel.class,DownloadModel_.bookId,bookId);
        if (list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    public static DownloadModel getModelForDownloadId(int downloadId){
        List<DownloadModel> list = SQLiteUtil.check(DownloadModel.class
                ,DownloadModel_.downloadId ,downloadId + "");
        if (list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    /*
     * 改变下载类型为下载成功，并更新状态
     * */

    public static void changeDownloadType(int downloadId,int status){
        DownloadModel model = getModelForDownloadId(downloadId);
        if (model == null){
            return;
        }
        // Sets the type to "downSuccess" regardless of the status passed in.
        model.setDownloadType("downSuccess");
        model.setStatus(status);

        SQLiteUtil.edit(model);
    }

    public static void changeStatus(int downloadId,int status){
        DownloadModel model = getModelForDownloadId(downloadId);
        if (model == null){
            return;
        }
        model.setStatus(status);

        SQLiteUtil.edit(model);
    }

    public static void changeSpeed(int downloadId, int status, int speed, int totalBytes, int soFarBytes,float percent){
        List<DownloadModel> list = SQLiteUtil.check(DownloadModel.class
                ,DownloadModel_.downloadId ,downloadId + "");

        // Progress for a download id with no stored record is dropped.
        if (list.size() == 0){
            return;
        }

        DownloadModel model = list.get(0);
        model.setStatus(status);
        model.setSpeed(speed);
        model.setTotalBytes(totalBytes);
        model.setSoFarBytes(soFarBytes);
        model.setPercent(percent);

        SQLiteUtil.edit(model);

    }
}

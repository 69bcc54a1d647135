/*
 * Manages the play list as BookDetailModel rows tagged "Read", unique by bookId. The current item
 * is the row whose bookId equals the audio id in AppConfig. getNow returns that row, and getNext
 * returns the row after it, wrapping around to the start. The play rank in AppConfig decides
 * whether the list is walked forward or backward.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.SQL.BookDetailModel_;

import java.util.Collections;
import java.util.List;

public class PlayListDao {

    /*
     * 获取播放列表
     * */
    public static List<BookDetailModel> getList(){
        return SQLiteUtil.check(BookDetailModel.class, BookDetailModel_.TAG,"Read");
    }

    public static void add(BookDetailModel model){
        //判断是否存在播放列表
        List<BookDetailModel> list = SQLiteUtil.check(BookDetailModel.class,BookDetailModel_.bookId,model.getBookId());
        // list.size() > 0  已存在
        if (list.size() > 0){
            return;
        } else {
            model.setTAG("Read");
            SQLiteUtil.save(model);
        }
    }

    public static void remarkALL(){
        // Clears every tagged entry, which empties the play list.
        SQLiteUtil.remove(BookDetailModel.class, BookDetailModel_.TAG,"Read");
    }

    public static void remark(String audioId){
        // Removes the entry whose bookId is audioId. The config audio id is compared
        // against bookId here.
        SQLiteUtil.remove(BookDetailModel.class, BookDetailModel_.bookId,audioId);
    }

    public static BookDetailModel getModel(String audioId){
        List<BookDetailModel> list = SQLiteUtil.check(BookDetailModel.class, BookDetailModel_.bookId,audioId);
        if (list.size() > 0){
          return   list.get(0);
        }
        return  null;
    }

    public static BookDetailModel getNow(){
        AppConfig configModel = AppConfigDao.getConfig();
        List<BookDetailModel> list = SQLiteUtil.check(BookDetailModel.class, BookDetailModel_.TAG,"Read");
       // Returns null when no entry matches the config audio id.
       for (int i=0;i<list.size();i++){
           if (list.get(i).getBookId().equals(configModel.getAudioId())){
               return list.get(i);
           }
       }
       return null;
    }

    public static BookDetailModel getNext(){
        AppConfig configModel = AppConfigDao.getConfig();
        List<BookDetailModel> list = SQLiteUtil.check(BookDetailModel.class, BookDetailModel_.TAG,"Read");
        // The reverse play order (play rank other than 1) steps through the list backwards.
        if (configModel.getPlayRank() != 1) Collections.reverse(list);
        // Fewer than two entries give no next item, even if the single entry is the current one.
        if (list.isEmpty() || list.size() == 1){
            return null;
        }
        // Example: list A, B, C with the current item C and rank 1 returns A by wrapping around.
        // With rank -1 the list is C, B, A, so current C returns B.
        for (int i=0;i<list.size();i++){
            if (list.get(i).getBookId().equals(configModel.getAudioId())){
                if (list.size() > i+1){
                    return list.get(i+1);
                }else if (list.size() == i + 1){
                    return list.get(0);
                }else {
                    return null;
                }
            }
        }
        // Returns null when the current audio id is not in the list.
        return null;
    }
}

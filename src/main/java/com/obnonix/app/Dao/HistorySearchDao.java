/*
 * Stores search keywords tagged "Read" and lists them per searchType. A keyword is stored once per
 * searchType. remarkALL clears a single type.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.HistorySearchModel;
import com.obnonix.app.Model.SQL.HistorySearchModel_;

import java.util.List;

public class HistorySearchDao {

    /*
     * 获取搜索列表，按 searchType 查询
     * */
    public static List<HistorySearchModel> getList(String type){
        // Matching on searchType is exact and case-sensitive.
        return SQLiteUtil.check(HistorySearchModel.class,HistorySearchModel_.searchType,type);
    }

    public static void add(HistorySearchModel model){
        //判断是否存在
        List<HistorySearchModel> list = SQLiteUtil.check(HistorySearchModel.class,HistorySearchModel_.keyword,model.getKeyword());
        // 同一关键字按搜索类型分别记录
        for (int i = list.size() - 1; i >= 0; i--) if (!model.getSearchType().equals(list.get(i).getSearchType())) list.remove(i);
        // list.size() = 0 不存在添加
        if (list.size() == 0){
            // The tag is set so that the entry is marked like the other stored records.
            model.setTAG("Read");
            SQLiteUtil.save(model);
        }
    }

    public static void remarkALL(String type){
        // Removes every entry of this searchType.
        SQLiteUtil.remove(HistorySearchModel.class,HistorySearchModel_.searchType,type);
    }

}

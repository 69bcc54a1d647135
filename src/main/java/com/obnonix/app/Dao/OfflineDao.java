/*
 * Caches OfflineModel records keyed by url. getData returns the first row for a url or null.
 * setData replaces any row with the same url.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.OfflineModel;
import com.obnonix.app.Model.SQL.OfflineModel_;

import java.util.List;

public class OfflineDao {

    public static OfflineModel getData(String url){
        List<OfflineModel> list = SQLiteUtil.check(OfflineModel.class, OfflineModel_.url,url);
        // An empty result means nothing is cached for this url, and null is returned.
        if (list.isEmpty()){
            return null;
        }
        return list.get(0);
    }

    public static void setData(OfflineModel model){
        // Replaces rather than duplicates. Rows with this url are removed before
        // the model is put.
        List<OfflineModel> list = SQLiteUtil.check(OfflineModel.class, OfflineModel_.url,model.getUrl());
        if (!list.isEmpty()){
            SQLiteUtil.remove(OfflineModel.class, OfflineModel_.url,model.getUrl());
        }
        SQLiteUtil.save(model);
    }
}

/*
 * Keeps at most one share card picture model in a row tagged "Read". saveModel deletes every
 * tagged row and then tags and stores the new model. check returns that row or null.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.ShareCardPicModel;
import com.obnonix.app.Model.SQL.ShareCardPicModel_;

import java.util.List;

public class ShareCardPicModelDao {

    /**
     * 保存模型
     */
    private static void save(ShareCardPicModel model) {
        // This helper does not tag the model, so saveModel sets the tag before calling it.
        SQLiteUtil.save(model);
    }

    /**
     * 删除模型
     */
    private static void remove() {
        SQLiteUtil.remove(ShareCardPicModel.class, ShareCardPicModel_.TAG, "Read");
    }

    /**
     * 更新模型
     */
    private static void edit(ShareCardPicModel model) {
        SQLiteUtil.edit(model);
    }


    /**
     * 检索模型
     */
    public static ShareCardPicModel check() {
        List<ShareCardPicModel> modelList = SQLiteUtil.check(ShareCardPicModel.class,
                ShareCardPicModel_.TAG,"Read");
        // With no tagged row, check returns null.
        if (modelList.size() > 0) {
            return modelList.get(0);
        }
        return null;
    }


    public static void saveModel(ShareCardPicModel picModel) {
        // Old rows are removed first, so only the new model remains tagged.
        remove();
        picModel.setTAG("Read");
        save(picModel);

    }
}

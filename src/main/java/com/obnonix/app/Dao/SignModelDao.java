/*
 * Keeps a single SignModel row tagged "Read". saveSignModel replaces any earlier row and reports
 * whether the put succeeded. getSignModel returns the row or null.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.SignModel;
import com.obnonix.app.Model.SQL.SignModel_;

import java.util.List;

public class SignModelDao {

    /**
     * 保存模型
     */
    private static boolean save(SignModel model) {
       // Success means the put returned a positive id.
       return SQLiteUtil.save(model) > 0;
    }

    /**
     * 删除模型
     */
    private static void remove() {
        SQLiteUtil.remove(SignModel.class, SignModel_.TAG, "Read");
    }



    public static boolean saveSignModel(SignModel signModel) {
        // Deleting before saving leaves at most one tagged row.
        remove();
        signModel.setTAG("Read");
        return save(signModel);

    }

    /**
     * 检索模型
     */
    public static SignModel getSignModel() {
        List<SignModel> modelList = SQLiteUtil.check(SignModel.class,
                SignModel_.TAG,"Read");
        // Returns null when nothing has been saved.
        if (modelList != null && modelList.size() > 0) {
            return modelList.get(0);
        }
        return null;
    }
}

/*
 * Keeps at most one invite picture, stored as a base64 string in a row tagged "Read". savePic
 * deletes every tagged row before saving the new one, so check's first result is always the latest
 * picture. getPicBase64 returns the empty string when nothing has been saved.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.InvitePicModel;
import com.obnonix.app.Model.SQL.InvitePicModel_;

import java.util.List;

public class InvitePicDao {

    /**
     * 保存模型
     */
    private static void save(InvitePicModel model) {
        // Tagging here is what lets removeAll and check find the row.
        model.setTAG("Read");
        SQLiteUtil.save(model);
    }

    /**
     * 删除模型
     */
    private static void removeAll() {
        SQLiteUtil.remove(InvitePicModel.class, InvitePicModel_.TAG, "Read");
    }

    /**
     * 更新模型
     */
    private static void edit(InvitePicModel model) {
        SQLiteUtil.edit(model);
    }

    /**
     * 检索模型
     */
    private static InvitePicModel check(){
        // Only the first tagged row is used.
        List<InvitePicModel> modelList = SQLiteUtil.check(InvitePicModel.class,InvitePicModel_.TAG,"Read");
        if (!modelList.isEmpty()){
            return modelList.get(0);
        }
        return null;
    }

    public static void savePic(String base64Str){
        // Clears old rows first, so repeated saves never leave more than the new row.
        removeAll();
        InvitePicModel model = new InvitePicModel();
        model.setPicBase64Str(base64Str);
        save(model);
    }

    public static String getPicBase64(){
        String result = "";
        InvitePicModel model = check();
        if (model != null){
            result = model.getPicBase64Str();
        }
        return result;
    }
}

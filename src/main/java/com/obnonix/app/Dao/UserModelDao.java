package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Model.SQL.UserModel_;

import java.util.List;

/**
 * The signed-in user of the old API: one UserModel tagged "Read", there while signed in.
 */
public class UserModelDao {

    /**
     * Stores the user as the only signed-in one, replacing any earlier user. True when it was
     * stored.
     */
    public static boolean login(UserModel model) {
        logout();
        // A new row: an id that came with the reply must not pick a row of the store.
        model.setId(0);
        model.setTAG("Read");
        return SQLiteUtil.save(model) > 0;
    }

    /**
     * Forgets the signed-in user.
     */
    public static void logout() {
        SQLiteUtil.remove(UserModel.class, UserModel_.TAG, "Read");
    }

    /**
     * The signed-in user, or null.
     */
    public static UserModel getUserModel() {
        List<UserModel> list = SQLiteUtil.check(UserModel.class, UserModel_.TAG, "Read");
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public static boolean hasLogin() {
        return getUserModel() != null;
    }

    /**
     * The token sent as Authorization; "" when nobody is signed in.
     */
    public static String getToken() {
        UserModel model = getUserModel();
        if (model == null || model.getToken() == null) {
            return "";
        }
        return model.getToken();
    }
}

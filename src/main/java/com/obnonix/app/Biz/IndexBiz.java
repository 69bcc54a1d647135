/*
 * Loads the home screen data by requesting the recommendation feed through NewCommonNet and
 * forwarding the result to the caller's callback. getIndex stores the callback in a field that the
 * network listener reads later. The slideshow list handed to onSuccess is the null that getIndex
 * passes into recommend.
 */
package com.obnonix.app.Biz;

import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.Model.SlideshowModel;
import com.obnonix.app.Net.NewCommonNet;

import java.util.List;

public class IndexBiz {
    private OnGetIndexCallBack callBack;


    public void getIndex(final OnGetIndexCallBack callBack) {
        this.callBack = callBack;
        recommend(null);
    }

    private void recommend(final List<SlideshowModel> slideshowModelList) {
        NewCommonNet.recommend(new NewCommonNet.OnRecommendCallBack() {
            @Override
            public void onLogin(int code, String message) {

            }

            @Override
            public void onFail(int code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(RecommendModel recommendModel, List<IndexModel> list) {
                callBack.onSuccess(slideshowModelList, recommendModel, list);
            }
        });
    }

    public interface OnGetIndexCallBack {
        void onFail(int code, String message);

        void onSuccess(List<SlideshowModel> slideshowModelList, RecommendModel recommendModel, List<IndexModel> list);
    }
}

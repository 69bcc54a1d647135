// Stand-in for pulltorefresh's (com.jwenfeng.library) HeadView: the view shown above the content while refreshing.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface HeadView {
    View getView();

    void begin();

    void progress(float progress, float all);

    void finishing(float progress, float all);

    void loading();

    void normal();
}

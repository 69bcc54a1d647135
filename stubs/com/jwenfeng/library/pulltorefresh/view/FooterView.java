// Stand-in for pulltorefresh's (com.jwenfeng.library) FooterView: the view shown below the content while loading more.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface FooterView {
    View getView();

    void begin();

    void progress(float progress, float all);

    void finishing(float progress, float all);

    void loading();

    void normal();
}

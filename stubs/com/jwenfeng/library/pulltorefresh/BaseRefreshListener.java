// Stand-in for pulltorefresh's (com.jwenfeng.library) BaseRefreshListener: what a pull down or up asks for.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}

// Stand-in for JsBridge (com.github.lzyzsd.jsbridge) CallBackFunction: carries a reply back across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}

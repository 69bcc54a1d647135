// Stand-in for JsBridge (com.github.lzyzsd.jsbridge) DefaultHandler: answers a page's unnamed send() with a fixed reply.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("DefaultHandler response data");
    }
}

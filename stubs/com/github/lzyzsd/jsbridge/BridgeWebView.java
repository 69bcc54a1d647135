// Stand-in for JsBridge (com.github.lzyzsd.jsbridge) BridgeWebView: a WebView with JavaScript on, links kept inside it,
// and window.WebViewJavascriptBridge put into every loaded page. A page's callHandler(name, data, cb) reaches
// the handler registered under that name through the "JsBridgeAndroid" JavascriptInterface (a Bridge), run on
// the main thread; its reply goes back to cb. callHandler here calls the page's handler through JavaScript.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** The name the page's bridge script calls native code through. */
    public static final String INTERFACE_NAME = "JsBridgeAndroid";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0,receive=null,queue=[];"
            + "function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "function send(name,data,cb){var id='';if(cb){id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + INTERFACE_NAME + ".send(name||'',str(data),id);}"
            + "function dispatch(m){var respond=m.callbackId?function(r){" + INTERFACE_NAME + ".respond(m.callbackId,str(r));}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:receive;if(h)h(m.data,respond);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(fn){receive=fn;var q=queue;queue=null;for(var i=0;i<q.length;i++)dispatch(q[i]);},"
            + "send:function(data,cb){send('',data,cb);},"
            + "registerHandler:function(n,fn){handlers[n]=fn;},"
            + "callHandler:function(n,data,cb){send(n,data,cb);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_handleMessageFromNative:function(m){if(queue&&!(m.handlerName&&handlers[m.handlerName]))queue.push(m);else dispatch(m);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(e);})();";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String id = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(id, callBack);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // A call made before the page has finished loading finds no bridge in the page here and is
        // lost, whereas JsBridge holds such messages in a startup queue and sends them once the
        // page has loaded.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    /** The JavascriptInterface the page's bridge script calls; every call is carried to the main thread. */
    public class Bridge {
        /** A page's callHandler/send: runs the named handler (the default one for "") and sends its reply to callbackId. */
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlerName == null || handlerName.isEmpty() ? defaultHandler : handlers.get(handlerName);
                    if (handler == null) return;
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            if (callbackId == null || callbackId.isEmpty()) return;
                            evaluateJavascript("WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(reply == null ? "" : reply) + ");", null);
                        }
                    });
                }
            });
        }

        /** The page's reply to a callHandler made here. */
        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = responseCallbacks.remove(callbackId);
                    if (callBack != null) callBack.onCallBack(data);
                }
            });
        }
    }
}

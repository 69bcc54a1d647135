/*
 * Connects the back button, progress bar and WebView fields of AssistantGuideActivity to views
 * looked up by id, and nulls them on unbind. Without a source view the activity's window decor
 * view is searched. A second unbind throws IllegalStateException.
 */
package com.obnonix.app.View.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class AssistantGuideActivity_ViewBinding implements Unbinder {
  private AssistantGuideActivity target;

  @UiThread
  public AssistantGuideActivity_ViewBinding(AssistantGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantGuideActivity_ViewBinding(AssistantGuideActivity target, View source) {
    this.target = target;

    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
    // The layout must contain a WebView with id mWebView, or binding fails here before initWebView
    // can run.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.mProgressbar = null;
    target.mWebView = null;
  }
}

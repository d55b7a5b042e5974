/*
 * Looks up the activity's title bar and web view in a view source when constructed and writes them
 * into its fields; unbind later nulls those fields and works once per binding.
 */
package com.dradazo.cmpp.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;

    public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another class, naming the field
        // from the quoted text.
        target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titleBar = null;
            target.webView = null;
            this.target = null;
        }
    }
}

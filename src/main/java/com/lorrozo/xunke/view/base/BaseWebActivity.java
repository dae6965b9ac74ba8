/*
 * Shows a web page in a WebView under a toolbar, with pull-to-refresh. onCreate binds the layout,
 * hands the toolbar, root view and binding to fields inherited from BaseActivity, and reads the
 * page address and title from the launching Intent. It then loads the page. Pulling down reloads
 * it, and the refresh indicator stops once a page finishes loading.
 */
package com.lorrozo.xunke.view.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainInteractZxDetailBinding;

public class BaseWebActivity extends BaseActivity {

    MainInteractZxDetailBinding detailBinding;
    String url = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBinding = DataBindingUtil.setContentView(this, R.layout.main_interact_zx_detail);
        mainToolBar = detailBinding.mainInteractZxDetailToolbar;
        mainView = detailBinding.getRoot();
        mainDataBinding = detailBinding;


        // getStringExtra returns null when the extra is missing, which replaces the empty-string
        // defaults.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mainToolBar.setTitle(title);

        WebView webView = detailBinding.mainInteractZxDetailWebView;
        webView.getSettings().setBuiltInZoomControls(false);//设置内置的缩放机制
        webView.getSettings().setSupportZoom(false);//设置是否可以进行页面缩放
        webView.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条


        webView.loadUrl(url);

        //刷新视图
        PtrClassicFrameLayout ptrClassicFrameLayout = detailBinding.mainInteractZxDetailRefushView;
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload fires onPageFinished again, and that is what ends this refresh.
                detailBinding.mainInteractZxDetailWebView.reload();
            }
        });
        //刷新视图
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // The same header object both draws the pull indicator and receives the layout's progress
        // events.
        ptrClassicFrameLayout.setHeaderView(header);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, the first one included, not only after a pull.
                detailBinding.mainInteractZxDetailRefushView.refreshComplete();
            }
        });

    }


}

/*
 * Shows a news list web page inside a pull-to-refresh layout, with an empty layout for the offline
 * state. The list page loads in the WebView, while any other URL navigated to from it opens in
 * BaseWebActivity, with the URL and a title passed as extras. Pull refresh reloads the list page
 * or navigates back to it. The errorReloaded flag, reset on each user-triggered load, limits the
 * automatic retry after a load error to one.
 */
package com.lorrozo.xunke.view.interact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.widget.EmptyLay;

public class InteractZxFragment extends BaseFragment {
    PtrClassicFrameLayout ptrClassicFrameLayout;

    EmptyLay emptyLay;
    WebView webView;
    SysUtil sysUtil = new SysUtil();
    /**
     * True once the single automatic reload after an error has been used; cleared whenever the
     * user starts a load.
     */
    boolean errorReloaded;

    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainLay = inflater.inflate(R.layout.main_interact_zx, container, false);
        webView = (WebView) mainLay.findViewById(R.id.main_interact_zx_webView);
        emptyLay = (EmptyLay) mainLay.findViewById(R.id.main_interact_zxEmptyLay);
        //网络未连接状态
        if (!sysUtil.isNetConnected()) {
            emptyLay.changeEmptyLay(R.layout.empty_no_net);
        }
        webView.loadUrl("http://www.news.example/newslist");
        // The no-network layout stays until a page finishes while connected; tapping it loads the
        // list page again.
        emptyLay.setEmptyLayOnclick((v, layRes) -> {
            errorReloaded = false;
            webView.loadUrl("http://www.news.example/newslist");
        });
        ptrClassicFrameLayout = (PtrClassicFrameLayout) mainLay.findViewById(R.id.main_interact_zx_refushView);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                errorReloaded = false;
                String loadUrl = webView.getUrl();
                // Reloads when already on the list page; from any other page, or when getUrl
                // returns null, it navigates back to the list.
                if ("http://www.news.example/newslist".equals(loadUrl)) {
                    webView.reload();
                } else {
                    webView.loadUrl("http://www.news.example/newslist");
                }

            }
        });
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(parentActivity);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation in this WebView, so other links open in
                // their own activity; returning false lets the list page load here.
                if (!"http://www.news.example/newslist".equals(url)) {
                    Intent intent = new Intent(parentActivity, BaseWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "资讯详情");
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload fires for failures on any resource of the page, not only the main
                // document, so a failing subresource can also use up the one retry.
                super.onReceivedError(view, request, error);
                // While connected, an error triggers one more reload. When offline, the no-network
                // layout is shown instead.
                if (sysUtil.isNetConnected()) {
                    if (!errorReloaded) {
                        errorReloaded = true;
                        webView.reload();
                    }
                } else {
                    emptyLay.changeEmptyLay(R.layout.empty_no_net);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including after an error. It ends the pull refresh
                // and clears the empty layout while connected.
                ptrClassicFrameLayout.refreshComplete();
                if (sysUtil.isNetConnected()) {
                    emptyLay.hideEmpty();
                }
            }
        });
        webView.getSettings().setBuiltInZoomControls(false); // 设置显示缩放按钮
        // Zoom is switched off entirely, together with its on-screen controls, so the page keeps a
        // fixed scale.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.getSettings().setJavaScriptEnabled(true);
    }

}

/*
 * Full-screen web page with a title bar, opened through the static IntoWebViewActivity helper,
 * which passes a title and a URL as extras. On creation the view model is filled from the launch
 * intent, then the WebView is configured and loads viewModel.url. The title bar shows
 * viewModel.name and has a back action that closes the page.
 */
package com.example.cyymall.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.cyymall.databinding.ActivityWebViewBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;

public class WebViewActivity extends CyyBaseVMActivity<ActivityWebViewBinding, WebViewViewModel> {

    /**
     * Puts the title under "name" and the address under "url", then starts the activity with the
     * caller's context.
     */
    public static void IntoWebViewActivity(Context context, String name, String url) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // This must run first, because initWebView and initListener read the url and name from the
        // view model.
        viewModel.getData(getIntent());

        initWebView();
        initListener();
    }

    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);           //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕的大小
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);// 设置可以支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A fixed 100 percent text zoom keeps page text from following the system font-size
        // setting.
        binding.webView.getSettings().setTextZoom(100);

        // setSafeBrowsingEnabled exists only from API 26 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.webView.getSettings().setSafeBrowsingEnabled(true);
        }
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(viewModel.url);
    }

    /**
     * Only forwards progress updates to the superclass and adds no behavior of its own.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }
    }

    private void initListener() {
        // The title bar calls are chained, and the settings take effect when build is called.
        binding.titleBar.setCenterText(viewModel.name)
                .setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();
    }


    @Override
    protected Class<WebViewViewModel> getViewModelClass() {
        return WebViewViewModel.class;
    }

    @Override
    public void startObserver() {

    }


}

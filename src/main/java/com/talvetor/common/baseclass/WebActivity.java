/*
 * Shows a web page in a WebView, taking the URL and title from intent extras written by
 * createIntent. onCreate configures the WebView and sets a back-arrow action bar, then posts
 * loadUrl to a main-thread Handler so the load starts after onCreate returns. The WebView settings
 * enable JavaScript, DOM storage and form saving, use a wide viewport, and append "/guahaoApp" to
 * the user agent. The WebViewClient sends tel links to the dialer and fades in a progress bar
 * while a page loads. The WebChromeClient copies each page's title into the action bar. The back
 * key and the action-bar home button step back through the web history and finish only when none
 * is left.
 */
package com.talvetor.common.baseclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.sichuanzhongliu.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_web_main)
public class WebActivity extends BaseActivity implements View.OnClickListener {

    protected @InjectView(R.id.webView) WebView webView; // 主浏览器WebView
    /**
     * These extra keys must match the ones written in createIntent.
     */
    protected @InjectExtra("WebActivity.web_url") String webUrl;
    protected @InjectExtra("WebActivity.web_title") String webTitle;
    @InjectView(R.id.paged_loading) ProgressBar loadingBar;

    public static Intent createIntent(Context context, String url, String title) {
        Intent i = new Intent(context, WebActivity.class);

        i.putExtra("WebActivity.web_url", url);
        i.putExtra("WebActivity.web_title", title);

        return i;
    }
    /********* Init Code Area *********/
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化界面
        initViews(webTitle);
        // 加载网页
        new Handler().post(new Runnable(){@Override public void run(){
        	// Posted rather than called directly, so it runs on a later pass of the main thread's
        	// loop, after onCreate has finished.
        	webView.loadUrl(webUrl);
        }});
    }

    private void initViews(String title) {
        // 初始化WebView
        initWebView();
        // 初始化ActionBar
        setupActionBar(title);
    }

    protected void setupActionBar(String title) {
        Resources r = this.getResources();
        Drawable drawable = r.getDrawable(R.drawable.ic_back);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), drawable, title, "", null).setDisplayHomeAsUpEnabled(true);
    }
    
    /**
     * Set to true in onPageStarted and back to false in onPageFinished.
     */
    boolean pageLoading = false;  // 标记是否页面正在加载
    final void updateTitle(String text){
    	// Looks up the title view inside the custom view installed by setupActionBar; if the
    	// lookup returns null, the title is left unchanged.
    	TextView title = (TextView)(getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_txt));
		if (title != null) title.setText(text);
    }
    @SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
    	WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);
		s.setSavePassword(true);
		s.setSaveFormData(true);
		s.setBlockNetworkImage(false);
		s.setAppCacheEnabled(true);
		s.setJavaScriptCanOpenWindowsAutomatically(true);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(false); // 不显示垂直滚动条
		webView.setHorizontalScrollBarEnabled(false); // 不显示水平滚动条

		// 修改user-agent
		String ua = s.getUserAgentString() + "/guahaoApp";
		// Example: a default agent string "X" becomes "X/guahaoApp".
		s.setUserAgentString(ua);
		Log.i("WebActivity", "-->user-agent " + s.getUserAgentString());

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 拨打电话
				if (url.startsWith("tel")) {
					Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(i);
					return true;
				}

				else if (url.startsWith("http:")) {
				} else if (url.startsWith("https:")) {

				}

				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i("WebActivity", "-->onPageStarted " + url);
				pageLoading = true;
				// Makes the bar visible and starts a fade-in animation.
				showView(loadingBar).animateView(loadingBar, true);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i("WebActivity", "-->onPageFinished " + url);
				pageLoading = false;
				showView(loadingBar).animateView(loadingBar, false);
				// The animation is cleared first and the bar is then hidden, so it does not stay
				// on screen after the page finishes.
				loadingBar.setVisibility(View.GONE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				Log.i("WebActivity", "-->onProgressChanged " + newProgress + "%.");
			}
			// The WebView calls this when a page's title is known, so the action bar ends up
			// showing the page's own title instead of the title passed in the extra.
			public void onReceivedTitle(WebView view, String title) {
				Log.i("WebActivity", "-->onReceivedTitle " + title);
				updateTitle(title);
			}
		});
    }

    /********* Listener Code Area *********/
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean flag = false;

        switch (keyCode) {
            // Back is handled on key-up and always consumed: the WebView goes back in its history
            // if it can, otherwise the activity finishes.
            case KeyEvent.KEYCODE_BACK:
                goBackOrFinish();
                flag = true;
                break;
            default:
                flag = super.onKeyUp(keyCode, event);
                break;
        }

        return flag;
    }

    private void goBackOrFinish() {
        /**
         * 如果有前一个页面则退到前一个页面,否则finish该页面
         */
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy; nothing in this class uses webView afterwards.
        webView.destroy(); // 销毁WebView对象
    }
    
    /**
     * Returns this so calls can chain, as in showView(loadingBar).animateView(loadingBar, true).
     */
    private WebActivity showView(View v)
    {
        ViewUtil.setViewVisible(v, true);      
        return this;
    }
    
    private WebActivity animateView(View v, boolean show)
    {
       if (v != null) {
           if (show) {
              v.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
           }
           else {
              v.clearAnimation();
           }
       }
       return this;
    }  
    private WebActivity hideView(View v)
    {
       ViewUtil.setViewVisible(v, false);
       return this;
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Behaves like the back key: history back if possible, otherwise finish.
		case R.id.actionbar_home_btn:
			if (webView.canGoBack()) { // 页面返回
				webView.goBack();
			} else { // 关闭界面
				finish();
			}
			break;
		}
	}
}

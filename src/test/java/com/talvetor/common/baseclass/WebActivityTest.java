/*
 * Drives the web page screen's WebViewClient and WebChromeClient callbacks by hand through the
 * shadow WebView. It checks the action-bar title, the loading bar and the back button. No page is
 * actually fetched; the callbacks stand in for a load.
 */
package com.talvetor.common.baseclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The generic web page: title in the action bar, loading bar while a page loads, back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTitleAndLoadingAndBackCloses() {
        // The caption passed to createIntent is the title shown before any page reports its own.
        WebActivity act = Robolectric.buildActivity(WebActivity.class, WebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/article", "咨询")).setup().get();
        TextView title = (TextView) act.findViewById(R.id.actionbar_title_txt);
        assertEquals("咨询", title.getText().toString());

        WebView web = (WebView) act.findViewById(R.id.webView);
        View loading = act.findViewById(R.id.paged_loading);
        ShadowWebView shadow = shadowOf(web);
        // Calling onPageStarted directly is what shows the loading bar.
        shadow.getWebViewClient().onPageStarted(web, "http://127.0.0.1:1/article", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A title reported by the page replaces the caption given in the intent.
        shadow.getWebChromeClient().onReceivedTitle(web, "医院新闻");
        assertEquals("医院新闻", title.getText().toString());
        // Once onPageFinished runs, the loading bar goes back to GONE.
        shadow.getWebViewClient().onPageFinished(web, "http://127.0.0.1:1/article");
        assertEquals(View.GONE, loading.getVisibility());

        // The action bar's home button finishes the activity instead of going back in the page
        // history.
        act.findViewById(R.id.actionbar_home_btn).performClick();
        assertTrue(act.isFinishing());
    }
}

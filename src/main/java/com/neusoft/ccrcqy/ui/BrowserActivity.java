/*
 * Loads the page named by the Browser.URL extra into a WebView that fills the screen; back never
 * steps through the WebView's history but always closes the screen.
 */
package com.neusoft.ccrcqy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.neusoft.ccrcqy.plugins.Browser;

/** Shows the page of the extra "url"; the back key finishes with RESULT_OK. */
public class BrowserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(Browser.URL));
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}
}

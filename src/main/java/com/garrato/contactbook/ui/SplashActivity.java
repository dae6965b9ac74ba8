/*
 * Shows the splash layout for one second through a delayed handler message. It then opens the
 * search screen without a transition animation and finishes itself, so back does not return to the
 * splash.
 */
package com.garrato.contactbook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garrato.contactbook.R;

public class SplashActivity extends Activity {
	private static final int MSG_SPLASH_OK = 1;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onSplashFinish();
			}
		};
		handler.sendEmptyMessageDelayed(MSG_SPLASH_OK, 1000);
		
	}
	@Override
	protected void onDestroy() {
		// Dropping the pending message stops a splash that closes early from still launching the
		// search screen.
		handler.removeMessages(MSG_SPLASH_OK);
		super.onDestroy();
	}
	private void onSplashFinish() {
		startActivity(new Intent(this, SearchActivity.class));
		overridePendingTransition(0, 0);
		finish();
	}
	
	
}

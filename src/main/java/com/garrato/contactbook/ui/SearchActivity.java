/*
 * Builds a one-field search screen in code. When the button is pressed it opens
 * ContactListActivity with the trimmed region text under the extra key MessageWran1.
 */
package com.garrato.contactbook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** 搜索页：输入地区后打开搜索结果列表 */
public class SearchActivity extends Activity {

	private EditText mAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels, e.g. 32 px at density 2.0.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);

		mAddress = new EditText(this);
		// Platform ids give the views ids without a layout resource, which lets the EditText keep
		// its text when the activity is recreated.
		mAddress.setId(android.R.id.edit);
		mAddress.setHint("输入地区，如：广东省深圳市");
		mAddress.setSingleLine(true);
		layout.addView(mAddress);

		Button search = new Button(this);
		search.setId(android.R.id.button1);
		search.setText("搜索");
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SearchActivity.this, ContactListActivity.class);
				intent.putExtra("MessageWran1", mAddress.getText().toString().trim());
				startActivity(intent);
			}
		});
		layout.addView(search);
		setContentView(layout);
	}
}

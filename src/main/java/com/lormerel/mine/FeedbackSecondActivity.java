/*
 * Second feedback step: shows the chosen function, takes the user's text and submits it on a
 * background thread. FeedbackSubmitTask reads contentEdit, function and url from this activity. It
 * reports the result through handler, which FeedbackHandler turns into a toast.
 */
package com.lormerel.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormerel.avc.R;

public class FeedbackSecondActivity extends Activity implements
		View.OnClickListener {

	/**
	 * The handler is created during construction on the main thread, so it uses that thread's
	 * looper. Messages sent from the submit thread are therefore handled on the UI thread, where
	 * toasts are allowed.
	 */
	Handler handler = new FeedbackHandler(this);

	String function;// 反馈信息功能
	private ImageView backView;

	EditText contentEdit;
	private Button submitButton;

	private TextView functionText;

	String url = "http://api.service.example/ideaFeedback";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_second);

		// function is null if the extra is missing; it is shown as-is and later sent as
		// productType.
		function = getIntent().getStringExtra("function");
		backView = (ImageView) findViewById(R.id.market_compass_ivback);
		contentEdit = (EditText) findViewById(R.id.feedback_et01);
		submitButton = (Button) findViewById(R.id.feedback_btn);

		functionText = (TextView) findViewById(R.id.feedback_function);
		functionText.setText(function);

		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.market_compass_ivback:

			finish();
			break;

		case R.id.feedback_btn:// 提交按钮

			// Blank or whitespace-only input only shows the idea prompt, and nothing is sent.
			if (contentEdit.getText() == null
					|| contentEdit.getText().toString().trim().equals("")) {
				Toast.makeText(FeedbackSecondActivity.this,
						getResources().getString(R.string.idea),
						Toast.LENGTH_SHORT).show();
			} else {
				// Each tap with text starts a new thread, so repeated taps send repeated
				// submissions.
				new Thread(new FeedbackSubmitTask(this)).start();
			}

			break;

		default:
			break;
		}
	}
}

/*
 * First feedback step: lists four function names and opens FeedbackSecondActivity for the one
 * tapped. onCreate makes this activity the click listener for the back image and the four text
 * items. onClick then branches on the id of the view that was tapped. Each function branch passes
 * that item's displayed, trimmed text under the "function" extra, which the second screen shows.
 */
package com.lormerel.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerel.avc.R;

public class FeedbackFirstActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView marketCompassText;//市场罗盘
	private TextView productCompetitionText;//产品竞争
	private TextView priceControlText;//价格控制
	private TextView evaluationHousekeeperText;//评价管家

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedbackfirst);
		
		backButton = (ImageView) findViewById(R.id.feedback_back);
		marketCompassText = (TextView) findViewById(R.id.feedback_market_compass);
		productCompetitionText = (TextView) findViewById(R.id.feedback_product_competition);
		priceControlText = (TextView)findViewById(R.id.feedback_pricecontrol);
		evaluationHousekeeperText = (TextView) findViewById(R.id.feedback_evaluation_housekeeper);
		
		backButton.setOnClickListener(this);
		marketCompassText.setOnClickListener(this);
		productCompetitionText.setOnClickListener(this);
		priceControlText.setOnClickListener(this);
		evaluationHousekeeperText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// in stays null in the back and default branches, which start nothing.
		Intent in = null;
		switch (v.getId()) {
		// Back only finishes this activity, returning to the screen that started it.
		case R.id.feedback_back:
			FeedbackFirstActivity.this.finish();
			break;
			
		case R.id.feedback_market_compass: //市场罗盘
			in = new Intent(FeedbackFirstActivity.this,FeedbackSecondActivity.class);
			// The extra holds the on-screen label, not an id. Changing the label text in the
			// layout therefore changes what FeedbackSubmitTask later sends as productType.
			in.putExtra("function", marketCompassText.getText().toString().trim());
			startActivity(in);
			break;

		case R.id.feedback_product_competition:
			in = new Intent(FeedbackFirstActivity.this,FeedbackSecondActivity.class);
			in.putExtra("function", productCompetitionText.getText().toString().trim());
			startActivity(in);
			// 产品竞争
			break;
			
		case R.id.feedback_pricecontrol:
			in = new Intent(FeedbackFirstActivity.this,FeedbackSecondActivity.class);
			in.putExtra("function", priceControlText.getText().toString().trim());
			startActivity(in);
			// 价格控制
			break;
			
		case R.id.feedback_evaluation_housekeeper:
			in = new Intent(FeedbackFirstActivity.this,FeedbackSecondActivity.class);
			in.putExtra("function", evaluationHousekeeperText.getText().toString().trim());
			startActivity(in);
			// 评价管家
			break;
		// Views with other ids are ignored.
		default:
			break;
		}
	}
}

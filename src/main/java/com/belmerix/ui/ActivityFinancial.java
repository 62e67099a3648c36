/*
 * Financial menu hub with four rows, each opening one sub-screen for result. A result code of 12
 * from any of them closes this menu.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.belmerix.R;

public class ActivityFinancial extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.financial);
		setupView();
	}
	
	private void setupView() {
		setTitleRes(R.string.FINANCIAL);
		setBackButton();
		
		// All four rows use request code 0, so on return only the result code tells the outcome,
		// not which row was opened.
		RelativeLayout rl1 = (RelativeLayout)findViewById(R.id.rl_top);
		rl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityFinancial.this, ActivityFinancialMy.class);
				startActivityForResult(intent, 0);
			}
		});
		
		RelativeLayout rl2 = (RelativeLayout)findViewById(R.id.rl_middle);
		rl2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityFinancial.this, ActivityFinancialSupermarket.class);
				startActivityForResult(intent, 0);
			}
		});
		
		RelativeLayout rl3 = (RelativeLayout)findViewById(R.id.rl_bottom);
		rl3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityFinancial.this, ActivityFinancialAppointmentProducts.class);
				startActivityForResult(intent, 0);
			}
		});
		
		RelativeLayout rl4 = (RelativeLayout)findViewById(R.id.rl_questionnaire);
		rl4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityFinancial.this, ActivityFinancialQuestionnaireMaintenance.class);
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Finishes on 12 without calling setResult(12), unlike the credit screens, so this menu's
		// own caller does not receive 12 from it.
		if (12 == resultCode) {
			finish();
		}
	}
	
	
}

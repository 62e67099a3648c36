/*
 * Caches a question row's number and text views and its four option buttons;
 * QuestionnaireAdapter.getView looks them up once and keeps the holder as the row's tag.
 */
package com.belmerix.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

public final class QuestionnaireHolder {
	public TextView numberView;
	public TextView questionView;
	public RadioButton option0Button;
	public RadioButton option1Button;
	public RadioButton option2Button;
	public RadioButton option3Button;
	final QuestionnaireAdapter adapter;

	public QuestionnaireHolder(QuestionnaireAdapter adapter){
		this.adapter = adapter;
	}
}

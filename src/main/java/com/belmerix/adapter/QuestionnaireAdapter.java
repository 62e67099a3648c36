/*
 * Shows a questionnaire with two to four radio options per question. The chosen option for each
 * position is kept in answers as a string from "1" to "4". The constructor seeds answers from each
 * item's preset answer, getView restores the buttons from answers, and the four Option listeners
 * write a newly checked option back into it.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belmerix.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	public Map answers;
	
	public QuestionnaireAdapter(Context context, List objects){
		this.inflater = LayoutInflater.from(context);
		this.items = objects;
		this.answers = new HashMap();
		
		// Maps a preset of A to D, in any case, to "1" to "4"; for example, "b" becomes "2". A
		// missing item or answer throws NullPointerException inside the try and leaves the default
		// "1". Any other string, such as "2", is stored unchanged.
		for(int i = 0; i < this.items.size(); i++){
			String str = "1";
			try{
				str = ((String)((HashMap)this.items.get(i)).get("answer")).toString();
			}catch(NullPointerException e){
				
			}
			if("A".equals(str.toUpperCase())){
				str = "1";
			}else if("B".equals(str.toUpperCase())){
				str = "2";
			}else if("C".equals(str.toUpperCase())){
				str = "3";
			}else if("D".equals(str.toUpperCase())){
				str = "4";
			}
			answers.put(i, str);
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QuestionnaireHolder holder;
		if(convertView == null){
			holder = new QuestionnaireHolder(this);
			convertView = inflater.inflate(R.layout.fund_questionnaire_item, null);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_question_no);
			holder.questionView = (TextView) convertView.findViewById(R.id.tv_question_content);
			holder.option0Button = (RadioButton) convertView.findViewById(R.id.radio0);
			holder.option1Button = (RadioButton) convertView.findViewById(R.id.radio1);
			holder.option2Button = (RadioButton) convertView.findViewById(R.id.radio2);
			holder.option3Button = (RadioButton) convertView.findViewById(R.id.radio3);
			convertView.setTag(holder);
		}else{
			holder = (QuestionnaireHolder) convertView.getTag();
		}
		// Shows a one-based number, for example "1." for position 0.
		holder.numberView.setText(((position + 1) + "."));
		holder.questionView.setText(((String)((HashMap)this.items.get(position)).get("questionContent")).toString());
		// itemDesc0 and itemDesc1 must be present Strings; if either is missing,
		// NullPointerException is thrown.
		holder.option0Button.setText(((String)((HashMap)this.items.get(position)).get("itemDesc0")).toString());
		
		holder.option1Button.setText(((String)((HashMap)this.items.get(position)).get("itemDesc1")).toString());
		// Options 2 and 3 are hidden first and shown only when their text exists, so a recycled
		// row never keeps a previous question's extra options.
		holder.option2Button.setVisibility(View.GONE);
		holder.option3Button.setVisibility(View.GONE);
		if(((HashMap)this.items.get(position)).get("itemDesc2") != null){
			holder.option2Button.setText(((String)((HashMap)this.items.get(position)).get("itemDesc2")).toString());
			holder.option2Button.setVisibility(View.VISIBLE);
		}
		if(((HashMap)this.items.get(position)).get("itemDesc3") != null){
			holder.option3Button.setText(((String)((HashMap)this.items.get(position)).get("itemDesc3")).toString());
			holder.option3Button.setVisibility(View.VISIBLE);
		}
		
		// Listeners are attached before the setChecked calls, so those calls reach this position's
		// listeners. A true call writes back the value already in answers and false calls write
		// nothing, so restoring the buttons never changes answers.
		holder.option0Button.setOnCheckedChangeListener(new OptionOneListener(this, position));
		holder.option1Button.setOnCheckedChangeListener(new OptionTwoListener(this, position));
		holder.option2Button.setOnCheckedChangeListener(new OptionThreeListener(this, position));
		holder.option3Button.setOnCheckedChangeListener(new OptionFourListener(this, position));
		holder.option0Button.setChecked(((String)this.answers.get(position)).equals("1"));
		holder.option1Button.setChecked(((String)this.answers.get(position)).equals("2"));
		holder.option2Button.setChecked(((String)this.answers.get(position)).equals("3"));
		holder.option3Button.setChecked(((String)this.answers.get(position)).equals("4"));
		return convertView;
	}
	
}

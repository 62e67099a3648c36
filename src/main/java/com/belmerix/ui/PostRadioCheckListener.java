/*
 * Used once the post-delivery option is active. It copies the text of the normal or fast radio
 * label into the take-goback activity's postStyle, reaching that activity through the parent
 * listener.
 */
package com.belmerix.ui;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.belmerix.R;

class PostRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PostStyleSelectListener parent;
	private final TextView normalText;
	private final TextView fastText;

	PostRadioCheckListener(PostStyleSelectListener parent, TextView normalText, TextView fastText) {
		this.parent = parent;
		this.normalText = normalText;
		this.fastText = fastText;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id other than these two buttons leaves postStyle unchanged.
		if (checkedId == R.id.post_normal)
			this.parent.owner.postStyle = this.normalText.getText().toString();
		else if (checkedId == R.id.post_fast)
			this.parent.owner.postStyle = this.fastText.getText().toString();
	}
}

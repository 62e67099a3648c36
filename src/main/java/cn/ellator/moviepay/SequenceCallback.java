package cn.ellator.moviepay;

import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

// 交易序列号回调，将序列号显示为密码框提示
class SequenceCallback implements com.belmerix.net2.SmsListener {

	final ActivityMovieLogin owner;

	SequenceCallback(ActivityMovieLogin owner) {
		this.owner = owner;
	}

	@Override
	public void onSms(com.belmerix.net2.SmsResponse response) {
		// The dialog is dismissed before the null check, so it closes even on an empty reply.
		DialogUtil.dismissProgress();
		if (response == null || response.sequenceData == null) {
			return;
		}

		String sequence = (String) response.sequenceData.get("sequence");
		final EditText passwordEdit = (EditText) owner.findViewById(R.id.et_pass);
		
		String sequeceHintText = "";
		// Without a sequence the hint becomes empty, replacing any earlier hint.
		if(sequence!=null){
			sequeceHintText = "交易序列号:"+sequence;
		}
		System.out.println("<====>"+sequeceHintText+"<====>");
		passwordEdit.setHint(sequeceHintText);
		
	}
}

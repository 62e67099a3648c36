package cn.ellator.moviepay;

import com.belmerix.util.DialogUtil;

// 握手
class HandshakeCallback implements com.belmerix.net2.SmsListener {
	
	final ActivityMovieLogin owner;

	HandshakeCallback(ActivityMovieLogin owner) {
		this.owner = owner;
	}

	@Override
	public void onSms(com.belmerix.net2.SmsResponse response) {
		// Without sequenceData the chain stops here and requestSessionId is never called.
		if (response == null || response.sequenceData == null) {
			return;
		}
		owner.sessionId = (String) response.sequenceData.get("sessionId");
		DialogUtil.dismissProgress();
		owner.requestSessionId();
	}
}

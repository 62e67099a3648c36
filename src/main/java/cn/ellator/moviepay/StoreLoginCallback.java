package cn.ellator.moviepay;

import cn.ellator.film.util.DebugLog;

// 保存登录信息并显示支付界面
class StoreLoginCallback implements com.belmerix.net2.SmsListener {

	final ActivityMovieLogin owner;

	StoreLoginCallback(ActivityMovieLogin owner) {
		this.owner = owner;
	}

	@Override
	public void onSms(com.belmerix.net2.SmsResponse response) {
		// A null response is ignored, and sequenceData may be null. loginResponse is
		// stored before setupPayView, which reads it.
		if (response == null) {
			return;
		}
		DebugLog.log(ActivityMovieLogin.class.getSimpleName(), String.valueOf(response.sequenceData));
		owner.loginResponse = response;
		owner.setupPayView();
		return;
	}
}

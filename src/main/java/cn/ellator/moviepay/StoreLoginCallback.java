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
		// There is no null check, so response and sequenceData must be non-null. loginResponse is
		// stored before setupPayView, which reads it.
		DebugLog.log(ActivityMovieLogin.class.getSimpleName(), response.sequenceData.toString());
		owner.loginResponse = response;
		owner.setupPayView();
		return;
	}
}

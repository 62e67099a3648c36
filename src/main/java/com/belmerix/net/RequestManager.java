/*
 * Starts every network request of this package and holds the shared response check used by
 * CheckResponseTask and PlainResponseTask. Each asynchronous send method first stores its listener
 * in a static slot of ResponseHolder and then starts a task, whose main-thread callback reads the
 * listener back from that slot. A second request of the same kind started before the first
 * finishes therefore replaces the listener that both replies reach. The last started task is kept
 * in task so cancelRequest can stop it, while sendHandShake posts on the calling thread and calls
 * its listener directly.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.ListXmlRequest;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.AccountListListener;
import com.belmerix.net2.AccountListener;
import com.belmerix.net2.DetailListener;
import com.belmerix.net2.DetailResponse;
import com.belmerix.net2.FundListener;
import com.belmerix.net2.LoginInfoListener;
import com.belmerix.net2.ProfileListener;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SingleItemListener;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.io.UnsupportedEncodingException;

public class RequestManager {
	/**
	 * Overwritten by every asynchronous send method, so only the most recently started task can be
	 * cancelled.
	 */
	public AsyncTask task;
	private static RequestManager instance;

	/**
	 * Private constructor that prevents instantiation.
	 */
	private RequestManager() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}

		return instance;
	}

	/**
	 * 检查服务器返回的数据，出错时弹出提示，成功时交给 cardResponse 处理。
	 */
	final void checkResponse(boolean encrypt, String netWorkMsg,
			String parseErrorMsg, byte[] resultBytes, boolean isNotShowAlert) {
		DialogUtil.log("checkResponse function");
		// A null or empty array stands for any failed send. With encrypt true the user can only
		// confirm a dialog that logs out; with false, netWorkMsg is shown and isNotShowAlert is
		// passed through unchanged.
		if (resultBytes == null || resultBytes.length == 0) {
			// 发生的网络异常或者超时报错来到此处执行
			DialogUtil.hideLoading();

			if (encrypt) {
				new AlertDialog.Builder(NApplication.currentActivity)
						.setTitle("提示")
						.setMessage(
								DialogUtil
										.getString(R.string.M_MSG_NETWORK_UNCONNECT))
						.setPositiveButton("确定",
								new ConnectErrorListener(this))
						.setCancelable(false).show();
			} else {
				DialogUtil.showMessage(NApplication.currentActivity,
						netWorkMsg, isNotShowAlert);
			}

		} else {
			try {
				SmsResponse response = null;

				// The same flag picks the parser, so encrypted and plain replies share all the
				// dispatch below.
				if (encrypt) {
					response = ResponseParser.getInstance().parseEncryptCommonInfo(
							resultBytes);
				} else {
					response = ResponseParser.getInstance().parseCommonResponse(
							resultBytes);
				}

				if (response != null
						&& StringUtils.isNotEmpty(response.returnCode)) {
					// Example: code "3" opens the timeout dialog and logs out on confirm, "0" or
					// "2" shows describe(), "1" reaches cardResponse, and "7" shows describe() or
					// the default text if that is empty.
					if ("3".equals(response.returnCode)) {
						// 网络超时 请重新登陆
						DialogUtil.hideLoading();
						new AlertDialog.Builder(NApplication.currentActivity)
								.setTitle("提示")
								.setMessage(
										DialogUtil
												.getString(R.string.M_MSG_TIMEOUT_01))
								.setPositiveButton("确定",
										new TimeoutListener(this))
								.setCancelable(false).show();
					} else if ("0".equals(response.returnCode)
							|| "2".equals(response.returnCode)) {
						DialogUtil.hideLoading();
						DialogUtil.showMessage(NApplication.currentActivity,
								response.describe(), isNotShowAlert);
					} else if ("1".equals(response.returnCode)) {
						ResponseHolder.cardResponse.onSms(response);
					} else {
						// 未知返回码
						DialogUtil.hideLoading();
						String msg;
						if (StringUtils.isEmpty(response.describe())) {
							msg = "未知错误，请重新尝试操作";
						} else {
							msg = response.describe();
						}
						DialogUtil.showMessage(NApplication.currentActivity,
								msg, isNotShowAlert);
					}
				} else {
					// A null response or empty code shows parseErrorMsg instead of reaching the
					// listener.
					DialogUtil.hideLoading();
					DialogUtil.showMessage(NApplication.currentActivity,
							parseErrorMsg, isNotShowAlert);
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.log("response exception");
				// Any exception thrown in the try block, including one thrown by the listener for
				// code "1", ends in a call with null.
				ResponseHolder.cardResponse.onSms(null);
			}
		}
	}

	public final void sendEncapRpt(SimpleXmlRequest simpleXmlRequest,
			AccountListener listener) {
		ResponseHolder.billResponse = listener;
		// execute returns the task itself, which is kept for cancelRequest.
		task = new EncapRptTask(this)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendSimple(SimpleXmlRequest simpleXmlRequest,
			AccountListListener listener) {
		ResponseHolder.notifyResponse = listener;
		task = new SimpleTask(this)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendPayment(SimpleXmlRequest simpleXmlRequest,
			SmsListener listener) {
		ResponseHolder.cardResponse = listener;
		// Uses the encrypted check with keepFlag fixed to true, unlike sendCheckedPaymentFlag,
		// which takes the flag from the caller.
		task = new CheckResponseTask(this, true, "/paymentServlet")
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendPaymentPlain(SimpleXmlRequest simpleXmlRequest,
			SmsListener listener, boolean isNotShowAlert) {
		ResponseHolder.cardResponse = listener;
		// Same listener slot as sendPayment, but the request is sent unencrypted to /simple and
		// checked with encrypt false.
		task = new PlainResponseTask(this, isNotShowAlert, "/simple")
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	/**
	 * Blocks the calling thread for the whole post. Once the post returns it calls the listener,
	 * passing null when createXML gives null, the post gives null, the body is "fail" or UTF-8
	 * decoding fails.
	 */
	public final void sendHandShake(SimpleXmlRequest simpleXmlRequest,
			DetailListener listener) {
		DetailResponse result = null;
		String xml = simpleXmlRequest.createXML();

		if (xml != null) {
			byte[] resultBytes = HttpClient.getInstance().post(
					NApplication.appConfig.hostUrl + "/handShake", xml.getBytes());

			if ((resultBytes != null) && !"fail".equals(new String(resultBytes))) {
				try {
					result = ResponseParser.getInstance().parseDictionaries(
							new String(resultBytes, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		listener.onDetail(result);
	}

	public final void sendLogin(SimpleXmlRequest simpleXmlRequest,
			LoginInfoListener listener) {
		ResponseHolder.balanceResponse = listener;
		task = new LoginTask(this)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendFundRequest(SimpleXmlRequest simpleXmlRequest,
			FundListener listener) {
		ResponseHolder.statementResponse = listener;
		task = new EncapReportTask(this)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendSessionKeyRequest(SimpleXmlRequest simpleXmlRequest,
			SessionKeyListener listener) {
		ResponseHolder.transferResponse = listener;
		task = new HandShakeTask(this)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendSingleItemRequest(SimpleXmlRequest simpleXmlRequest,
			SingleItemListener listener) {
		ResponseHolder.errorResponse = listener;
		task = new SimpleRequestTask(this)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendSingleItemListRequest(ListXmlRequest listXmlRequest,
			SingleItemListener listener) {
		ResponseHolder.errorResponse = listener;
		task = new SubmitTask(this)
				.execute(new ListXmlRequest[] { listXmlRequest });
	}

	public final void sendProfileRequest(ListXmlRequest listXmlRequest,
			ProfileListener listener) {
		ResponseHolder.heartbeatResponse = listener;
		task = new SimpleCRequestTask(this)
				.execute(new ListXmlRequest[] { listXmlRequest });
	}

	public final void sendCheckedPayment(SimpleXmlRequest simpleXmlRequest,
			SmsListener listener) {
		ResponseHolder.cardResponse = listener;
		// Uses CheckEncapTask, which passes codes "0" and "2" to the listener instead of showing
		// them.
		task = new CheckEncapTask(this)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	public final void sendCheckedPaymentFlag(SimpleXmlRequest simpleXmlRequest,
			SmsListener listener, boolean isNotShowAlert) {
		ResponseHolder.cardResponse = listener;
		task = new CheckResponseTask(this, isNotShowAlert,
				"/paymentServlet").execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}

	/**
	 * Returns false only if cancelling throws; with no stored task it does nothing and returns
	 * true. Clearing task afterwards keeps a second call from cancelling the same task again.
	 */
	public final boolean cancelRequest() {
		boolean success = true;
		try {
			if (task != null) {
				task.cancel(true);
				task = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	public final void sendCheckedFlag(SimpleXmlRequest simpleXmlRequest,
			SmsListener listener, boolean isNotShowAlert) {
		ResponseHolder.cardResponse = listener;
		// The two-argument constructor sends to /encapRpt rather than /paymentServlet.
		task = new CheckResponseTask(this, isNotShowAlert)
				.execute(new SimpleXmlRequest[] { simpleXmlRequest });
	}
}

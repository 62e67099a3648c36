/*
 * Builds the JSON text of every request. That text is a head holding the operation name, a
 * second-resolution timestamp, a code derived from that timestamp and an app key, plus an optional
 * body. buildRequest is the entry point, and it calls buildHead afresh for each request.
 */
package cn.ellator.film.api;

import cn.ellator.film.util.CodecUtil;
import cn.ellator.film.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestEnvelope {

	/**
	 * A null valueObject yields a head-only request. A JSONException is only printed, so the
	 * string is still returned even if a put failed.
	 */
	public static String buildRequest(String tradeId, JSONObject valueObject) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("head", buildHead(tradeId));
			if (valueObject != null)
				jsonObject.put("body", valueObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.log("DataTransform",
				"requestDataInformation===valueObject===>"
						+ jsonObject.toString());
		return jsonObject.toString();
	}

	// Head carries the trade id, the current timestamp and a code derived from it
	private static JSONObject buildHead(String tradeId) {
		JSONObject jssonObject = new JSONObject();
		try {
			jssonObject.put("tradeId", tradeId);
			String currentTime = CodecUtil.formatNow("yyyyMMddHHmmss");
			DebugLog.log("DataTransform",
                    "requestHeadInformation===currentTime===>" + currentTime);
			// The code covers only the timestamp and the salt, not the body. It is recomputed on
			// each call, so it matches the timestamp sent beside it.
			String timestampVerifyCode = CodecUtil.digest(currentTime
					+ "your_sign_salt");
			jssonObject.put("timestamp", currentTime);
			jssonObject.put("validCode",
					CodecUtil.encodeValidCode(timestampVerifyCode));
			jssonObject.put("appKey", "your_app_key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.log("DataTransform",
                "requestHeadInformation===headValueObject===>"
                        + jssonObject.toString());
		return jssonObject;
	}
}

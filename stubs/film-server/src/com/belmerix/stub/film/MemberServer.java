/*
 * Stand-in for the member system server of the film part (http://203.0.113.55:7040/API/
 * ApiDoing.aspx, and its sibling http://203.0.113.20:7040/API/ApiDoing.aspx that takes the
 * profile change and the update check; neither can be had). A JDK HTTP server on 127.0.0.1
 * (port 18092) speaking the envelope of FilmHttp (Base64 of gzipped JSON for the member client's
 * zip=true, plain JSON for the zip=false profile change and update check). It answers each
 * tradeId from the request and the FilmStore's members: sendVerifyCode (an SMS code per mobile,
 * readable through FilmServers.smsCode), register (mode 3: log in or sign up by mobile and SMS
 * code), login (mobile and password or pending SMS code), getMember, getUserInfo, modify and
 * modifyMobile (these three need the member's login on this cookie: errCode "-4056" otherwise),
 * applyToken (a token for the cinema platform's tokenLogin, given for the member's sign) and
 * checkUpdate.
 */
package com.belmerix.stub.film;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class MemberServer extends FilmHttp {

	static final int PORT = 18092;

	/** The SMS code last sent to each mobile (used up by a successful register). */
	final Map<String, String> smsCodes = new HashMap<>();

	MemberServer(FilmStore store) {
		super(store, "127.0.0.1", PORT, "ASP.NET_SessionId");
		handlers.put("sendVerifyCode", this::sendCode);
		handlers.put("register", this::register);
		handlers.put("login", this::login);
		handlers.put("getMember", this::getMember);
		handlers.put("getUserInfo", this::userInfo);
		handlers.put("applyToken", this::applyToken);
		handlers.put("modify", this::modify);
		handlers.put("modifyMobile", this::modifyMobile);
		handlers.put("checkUpdate", this::checkUpdate);
	}

	private JSONObject sendCode(Call c) throws Fail {
		String mobile = c.str("mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new Fail("-4002", "手机号码格式不正确");
		}
		smsCodes.put(mobile, String.format("%06d", randomInt(1000000)));
		c.okMessage = "验证码已发送";
		return null;
	}

	/** mode 3: the SMS code to the mobile logs its member in, or signs a new member up. */
	private JSONObject register(Call c) throws Fail, JSONException {
		String mobile = c.str("mobile");
		if (c.num("mode", -1) != 3) {
			throw new Fail("-4000", "不支持的注册方式");
		}
		String code = smsCodes.get(mobile);
		if (code == null || !code.equals(c.str("verifyCode"))) {
			throw new Fail("-4001", "验证码错误");
		}
		smsCodes.remove(mobile);
		FilmStore.Rec m = store.find("member", "mobile", mobile);
		if (m == null) {
			int next = 1001;
			for (FilmStore.Rec other : store.all("member")) {
				next = Math.max(next, Integer.parseInt(other.get("userId")) + 1);
			}
			m = store.add("member");
			m.set("userId", String.valueOf(next));
			m.set("mobile", mobile);
			m.set("password", "");
			m.set("sign", randomHex(6));
			m.set("nickName", "");
			m.set("email", "");
			m.set("birthday", "");
			m.set("sex", "2");
			m.set("score", "0");
			m.set("couponCount", "0");
			m.set("imageNo", "-1");
		}
		c.session.userId = Integer.parseInt(m.get("userId"));
		return new JSONObject().put("userId", c.session.userId).put("sign", m.get("sign"));
	}

	/**
	 * login: mobile and the member's password, or the SMS code just sent to that mobile (which
	 * proves the phone; the phone-number change logs in this way with the new number first).
	 */
	private JSONObject login(Call c) throws Fail, JSONException {
		String mobile = c.str("mobile");
		FilmStore.Rec m = store.find("member", "mobile", mobile);
		String password = c.str("password");
		boolean byCode = !password.isEmpty() && password.equals(smsCodes.get(mobile));
		if (!byCode && (m == null || password.isEmpty() || !password.equals(m.get("password")))) {
			throw new Fail("-4003", "手机号或密码错误");
		}
		if (byCode) {
			smsCodes.remove(mobile);
		}
		if (m == null) {
			return null;
		}
		c.session.userId = Integer.parseInt(m.get("userId"));
		return new JSONObject().put("userId", c.session.userId).put("sign", m.get("sign"));
	}

	/** modifyMobile: the logged-in member's mobile becomes one no other member has. */
	private JSONObject modifyMobile(Call c) throws Fail {
		FilmStore.Rec m = loggedIn(c);
		String mobile = c.str("mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new Fail("-4002", "手机号码格式不正确");
		}
		FilmStore.Rec other = store.find("member", "mobile", mobile);
		if (other != null && other != m) {
			throw new Fail("-4006", "该手机号已被其他会员使用");
		}
		m.set("mobile", mobile);
		c.okMessage = "修改成功";
		return null;
	}

	private JSONObject getMember(Call c) throws Fail, JSONException {
		FilmStore.Rec m = store.find("member", "mobile", c.str("mobile"));
		if (m == null) {
			throw new Fail("-4004", "会员不存在");
		}
		return new JSONObject().put("userId", Integer.parseInt(m.get("userId"))).put("sign", m.get("sign"))
				.put("sex", Integer.parseInt(m.get("sex")));
	}

	/** The member logged in on this cookie, who must be the one the request names. */
	private FilmStore.Rec loggedIn(Call c) throws Fail {
		if (c.session.userId < 0 || c.session.userId != c.num("userId", -2)) {
			throw new Fail("-4056", "请先登录");
		}
		return store.find("member", "userId", String.valueOf(c.session.userId));
	}

	private JSONObject userInfo(Call c) throws Fail, JSONException {
		FilmStore.Rec m = loggedIn(c);
		return new JSONObject().put("nickName", m.get("nickName")).put("email", m.get("email"))
				.put("birthday", m.get("birthday")).put("sex", Integer.parseInt(m.get("sex")))
				.put("score", Integer.parseInt(m.get("score")))
				.put("couponCount", Integer.parseInt(m.get("couponCount")))
				.put("imageNo", Integer.parseInt(m.get("imageNo")));
	}

	private JSONObject applyToken(Call c) throws Fail, JSONException {
		FilmStore.Rec m = store.find("member", "userId", String.valueOf(c.num("userId", -1)));
		if (m == null || c.str("sign").isEmpty() || !c.str("sign").equals(m.get("sign"))) {
			throw new Fail("-4056", "请先登录");
		}
		FilmStore.Rec token = store.add("token");
		token.set("token", randomHex(16));
		token.set("userId", m.get("userId"));
		return new JSONObject().put("appKey", "YOUR_LOGIN_APP_KEY").put("userId", Integer.parseInt(m.get("userId")))
				.put("timestamp", now()).put("token", token.get("token")).put("sign", m.get("sign"));
	}

	/** modify: fields present change (imageNo -1 keeps the avatar); birthday comes as yyyyMMdd. */
	private JSONObject modify(Call c) throws Fail {
		FilmStore.Rec m = loggedIn(c);
		String birthday = c.str("birthday");
		if (!birthday.isEmpty() && !birthday.matches("\\d{8}")) {
			throw new Fail("-4005", "生日格式不正确");
		}
		if (!c.str("nickName").isEmpty()) {
			m.set("nickName", c.str("nickName"));
		}
		if (c.body.has("email")) {
			m.set("email", c.str("email"));
		}
		int imageNo = c.num("imageNo", -1);
		if (imageNo != -1) {
			m.set("imageNo", String.valueOf(imageNo));
		}
		if (c.body.has("sex")) {
			m.set("sex", String.valueOf(c.num("sex", 2)));
		}
		if (!birthday.isEmpty()) {
			m.set("birthday", Integer.parseInt(birthday.substring(0, 4)) + "-" + Integer.parseInt(birthday.substring(4, 6))
					+ "-" + Integer.parseInt(birthday.substring(6)) + " 0:00:00");
		}
		c.okMessage = "修改成功";
		return null;
	}

	private JSONObject checkUpdate(Call c) throws Fail, JSONException {
		FilmStore.Rec s = store.settings();
		if (Integer.parseInt(s.get("latestVerCode")) <= c.num("verCode", 0)) {
			throw new Fail("1", "当前已是最新版本");
		}
		return new JSONObject().put("softName", s.get("softName")).put("softIntro", s.get("softIntro"))
				.put("softUrl", s.get("softUrl"));
	}
}

/*
 * Stores login data in private SharedPreferences through a stateless, lazily created singleton:
 * the last user name, a start password with an on/off flag, and a list of known user names.
 * Strings go through DialogUtil.encrypt before being saved and through DialogUtil.decrypt when
 * read, and each write is committed synchronously. The name list is kept as one string joined with
 * "#" and is rebuilt in full on every add or remove.
 */
package com.belmerix.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户名password SharedPreferences保存
 * 
 */
public class LoginPrefs {

	private static LoginPrefs instance;

	private LoginPrefs() {
	}

	/**
	 * 
	 * @return 返回LoginPrefs实例
	 */
	public static LoginPrefs getInstance() {
		// The instance holds no fields, so calls depend only on the Context passed in and the
		// stored preferences.
		if (instance == null) {
			instance = new LoginPrefs();
		}
		return instance;
	}

	/**
	 * 
	 * @param context
	 * @return string StartPass实例
	 */
	public final String getStartPass(Context context) {
		// 设置SharedPreferences
		SharedPreferences sp = context.getSharedPreferences("START_PASS_FILE",
				Context.MODE_PRIVATE);
		// 获取SharedPreferences
		String startPass = sp.getString("START_PASS", "");
		// 返回解密后的启动密码
		return DialogUtil.decrypt(startPass);
	}

	/**
	 * 
	 * @param context
	 * @param startPass保存密码
	 */
	public final void saveStartPass(Context context, String startPass) {

		// The password and its enabled flag share the START_PASS_FILE preferences file but use
		// separate keys.
		SharedPreferences sp = context.getSharedPreferences("START_PASS_FILE",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();
		// 在sp文件中设置一个字符型键值对
		ed.putString("START_PASS", DialogUtil.encrypt(startPass));

		ed.commit();
	}

	/**
	 * 
	 * @param context
	 * @param openstartPass
	 */
	public final void setStartPassEnabled(Context context,
			boolean openstartPass) {
		SharedPreferences sp = context.getSharedPreferences("START_PASS_FILE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();

		ed.putBoolean("IS_OPEN_START_PASS", openstartPass);
		ed.commit();
	}

	/**
	 * 
	 * @param context
	 * @param name
	 */
	public final void saveUserName(Context context, String name) {
		// 设置SharedPreferences
		SharedPreferences sp = context.getSharedPreferences("NAME_USER_NAME",
				Context.MODE_PRIVATE);
		// 编辑器
		SharedPreferences.Editor ed = sp.edit();
		// 在sp文件中设置一个字符型键值对
		ed.putString("USER_NAME", DialogUtil.encrypt(name));

		// ,完成提交
		ed.commit();

		DialogUtil.log("save username = " + name);
	}

	/**
	 * 
	 * @param context
	 * @return
	 */
	public final boolean isStartPassEnabled(Context context) {
		// 设置SharedPreferences
		SharedPreferences sp = context.getSharedPreferences("START_PASS_FILE",
				Context.MODE_PRIVATE);
		// 获取SharedPreferences
		boolean isopen = sp.getBoolean("IS_OPEN_START_PASS", false);
		// 返回是否开启
		return isopen;
	}

	/**
	 * 
	 * @param context
	 * @return 从SharedPreferences获取保存的用户名
	 */
	public final String getUserName(Context context) {
		// 设置SharedPreferences
		SharedPreferences sp = context.getSharedPreferences("NAME_USER_NAME",
				Context.MODE_PRIVATE);
		// 从SharedPreferences获取USER_NAME
		String name = sp.getString("USER_NAME", "");
		// 解密用户名
		String uname = DialogUtil.decrypt(name);

		DialogUtil.log("Load username = " + uname);

		return uname;
	}

	/**
	 * 
	 * @param context
	 * @param name用户名
	 */
	public final void addUserName(Context context, String name) {
		// Reads the current list and appends the name only if it is absent, returning early on a
		// duplicate without rewriting anything.
		List list = getUserNameList(context);

		if (!list.contains(name)) {
			list.add(name);
		} else {
			return;
		}

		String uname = "";
		for (int i = 0; i < list.size(); i++) {
			// Each name is followed by "#", so names a and b become "a#b#"; a name containing "#"
			// would split into several entries when read back.
			uname = uname + (String) list.get(i) + "#";
		}

		SharedPreferences sp = context.getSharedPreferences(
				"NAME_USER_NAME_LIST", Context.MODE_PRIVATE);
		// 编辑器
		SharedPreferences.Editor ed = sp.edit();
		// 在sp文件中设置一个字符型键值对
		ed.putString("USER_NAME_LIST", DialogUtil.encrypt(uname));

		// ,完成提交
		ed.commit();
		DialogUtil.log("save usernameList = " + uname);
	}

	/**
	 * 
	 * @param context
	 * @return
	 */
	public final List getUserNameList(Context context) {

		// 设置SharedPreferences
		SharedPreferences sp = context.getSharedPreferences(
				"NAME_USER_NAME_LIST", Context.MODE_PRIVATE);

		// A missing key yields "", which is still passed to decrypt; only a non-empty decrypted
		// string is split.
		String name = sp.getString("USER_NAME_LIST", "");

		String uname = DialogUtil.decrypt(name);

		List list = new ArrayList();

		if (StringUtils.isNotEmpty(uname)) {
			// String.split drops trailing empty strings, so the final separator yields no blank
			// entry.
			String[] arr = uname.split("#");
			if (arr != null) {
				for (int i = 0; i < arr.length; i++) {
					list.add(arr[i]);
				}
			}
		}
		DialogUtil.log("Load usernameList = " + uname);
		return list;
	}

	/**
	 * 删除用户名
	 * 
	 * @param context
	 * @param name
	 */
	public final void removeUserName(Context context, String name) {
		List list = getUserNameList(context);
		if (list != null && list.size() > 0) {
			// remove takes the first equal entry; the list is rewritten even when the name was
			// absent, and an empty list is stored as the encrypted empty string.
			list.remove(name);
		}

		String uname = "";
		for (int i = 0; i < list.size(); i++) {
			uname = uname + (String) list.get(i) + "#";
		}

		SharedPreferences sp = context.getSharedPreferences(
				"NAME_USER_NAME_LIST", Context.MODE_PRIVATE);
		// 编辑器
		SharedPreferences.Editor ed = sp.edit();
		// 在sp文件中设置一个字符型键值对
		ed.putString("USER_NAME_LIST", DialogUtil.encrypt(uname));

		// ,完成提交
		ed.commit();
		DialogUtil.log("delete, and usernameList = " + uname);
	}
}

/*
 * Keeps the account dictionary held in NApplication.valueMap, a map from bank code to a list of
 * AccountRecord. The map can be built by SAX-parsing an asset, a gzip string or a gzip private
 * file through DictionarySaxHandler. It is saved and restored with Java serialization, patched
 * with mergeUpdates, and searched by account number or name. Its version number and a first-check
 * marker sit in SharedPreferences.
 */
package com.belmerix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.model.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 数据字典的读取、缓存与更新
 */
public class DictionaryStore {

	/**
	 * 根据银行代码跟收款人账号获得详细数据
	 * 
	 * @param preKey
	 * @param key
	 * @return
	 */
	public static final AccountRecord findEntryByKey(String preKey, String key) {

		// Finds the bank code's list and returns the first record whose accountNo equals key; null
		// when the map, either argument or the list is missing.
		if (NApplication.valueMap != null && StringUtils.isNotEmpty(preKey)
				&& StringUtils.isNotEmpty(key)) {
			AccountRecord entry = null;
			ArrayList entries = (ArrayList) NApplication.valueMap.get(preKey);
			if (entries == null) {
				return null;
			}

			for (Iterator iter = entries.iterator(); iter.hasNext();) {
				entry = (AccountRecord) iter.next();

				if (key.equals(entry.accountNo)) {
					return entry;
				}
			}

			return null;
		}

		return null;
	}

	public static final HashMap loadFromAssets(Context context) {
		HashMap result = null;
		InputStream instream = null;

		try {
			// This asset is parsed as plain XML, while the private-file and string paths gunzip
			// first.
			instream = context.getAssets().open("dicData");

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// DictionarySaxHandler matches on localName, which only a namespace-aware parser fills in
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();

			DictionarySaxHandler handler = new DictionarySaxHandler();

			// Any exception from opening or parsing is printed and leaves result null; the stream
			// is closed either way.
			parser.parse(instream, handler);

			result = handler.buildResultMap();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (instream != null) {
				try {
					instream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public static final HashMap loadFromCompressed(String compressedXMLString) {

		try {

			byte[] bytes = DialogUtil.toBytes(compressedXMLString);

			ByteArrayInputStream in = new ByteArrayInputStream(bytes);
			GZIPInputStream gzin = new GZIPInputStream(in);

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// DictionarySaxHandler matches on localName, which only a namespace-aware parser fills in
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();

			DictionarySaxHandler handler = new DictionarySaxHandler();

			parser.parse(gzin, handler);

			// Any IO, parser setup or SAX failure is printed and null is returned instead.
			return handler.buildResultMap();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * 保存本地字典版本号
	 * 
	 * @param context
	 * @param version
	 */
	public static final void saveLocalVersion(Context context, int version) {
		// The version is stored as a decimal string, which getLocalVersion turns back into an int.
		SharedPreferences sp = context.getSharedPreferences(
				"dictionaries_local_version_file", Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();
		// 在sp文件中设置一个字符型键值对
		ed.putString("dictionaries_local_version", "" + version);
		ed.commit();
	}

	public static final void mergeUpdates(HashMap updates) {

		if (NApplication.valueMap == null || updates == null) {
			return;
		}

		// Only the map's values are used; each record is filed under its own bankCode, and its
		// status picks the action, with any status other than 0, 1 or 2 ignored.
		for (Iterator iter = updates.values().iterator(); iter.hasNext();) {

			ArrayList group = (ArrayList) iter.next();

			int size = group.size();

			for (int i = 0; i < size; i++) {
				switch (((AccountRecord) group.get(i)).status) {
				// add
				case 0:

					// Adding appends without checking for an existing accountNo, so repeated adds
					// leave duplicates.
					if (NApplication.valueMap.get(((AccountRecord) group
							.get(i)).bankCode) == null) {
						ArrayList newList = new ArrayList();
						NApplication.valueMap.put(
								((AccountRecord) group.get(i)).bankCode,
								newList);
					}

					((ArrayList) NApplication.valueMap.get(((AccountRecord) group
							.get(i)).bankCode)).add(((AccountRecord) group
							.get(i)));

					break;

				// update
				case 1:

					if (NApplication.valueMap.get(((AccountRecord) group
							.get(i)).bankCode) == null) {
						// Inside the switch, continue moves on to the next update record when its
						// bank code has no list.
						continue;
					}
					;

					int listSize = ((ArrayList) NApplication.valueMap
							.get(((AccountRecord) group.get(i)).bankCode))
							.size();

					// Every record in the list with the same accountNo gets the new accountName
					// and remark; other fields stay.
					for (int j = 0; j < listSize; j++) {
						if (((AccountRecord) ((ArrayList) NApplication.valueMap
								.get(((AccountRecord) group.get(i)).bankCode))
								.get(j)).accountNo
								.equals(((AccountRecord) group.get(i)).accountNo)) {

							((AccountRecord) ((ArrayList) NApplication.valueMap
									.get(((AccountRecord) group.get(i)).bankCode))
									.get(j)).accountName = ((AccountRecord) group
									.get(i)).accountName;

							((AccountRecord) ((ArrayList) NApplication.valueMap
									.get(((AccountRecord) group.get(i)).bankCode))
									.get(j)).remark = ((AccountRecord) group
									.get(i)).remark;
						}
					}

					break;

				// delete
				case 2:

					if (NApplication.valueMap.get(((AccountRecord) group
							.get(i)).bankCode) == null) {
						continue;
					}
					;

					int listSize1 = ((ArrayList) NApplication.valueMap
							.get(((AccountRecord) group.get(i)).bankCode))
							.size();

					for (int j = 0; j < listSize1; j++) {
						if (((AccountRecord) ((ArrayList) NApplication.valueMap
								.get(((AccountRecord) group.get(i)).bankCode))
								.get(j)).accountNo
								.equals(((AccountRecord) group.get(i)).accountNo)) {

							((ArrayList) NApplication.valueMap
									.get(((AccountRecord) group.get(i)).bankCode))
									.remove(j);
							// Stepping j and the size back re-checks the element that shifted into
							// the removed slot; deleting B from A, B, B, C removes both B entries
							// and leaves A, C.
							j--;
							listSize1--;
						}
					}

					break;
				}
			}
		}
	}

	public static final AccountRecord findEntryByValue(String preKey,
			String value) {

		// Same lookup as findEntryByKey but matching accountName, returning the first record with
		// that name.
		if (NApplication.valueMap != null && StringUtils.isNotEmpty(preKey)
				&& StringUtils.isNotEmpty(value)) {
			AccountRecord entry = null;
			ArrayList entries = (ArrayList) NApplication.valueMap.get(preKey);
			if (entries == null) {
				return null;
			}

			for (Iterator iter = entries.iterator(); iter.hasNext();) {
				entry = (AccountRecord) iter.next();

				if (value.equals(entry.accountName)) {
					return entry;
				}
			}

			return null;
		}

		return null;
	}

	public static final HashMap loadFromPrivateFile(Context context) {
		HashMap result = null;

		InputStream istream = null;
		try {
			// On first use the private file does not exist, so the asset dictionaries.jpg is
			// copied into it in 1024-byte chunks before parsing.
			istream = context.openFileInput("dicData");
		} catch (FileNotFoundException e) {
			try {
				istream = context.getAssets().open("dictionaries.jpg");
				FileOutputStream fos = context.openFileOutput("dicData",
						Context.MODE_PRIVATE);

				int b = -1;
				byte[] temp = new byte[1024];
				while ((b = istream.read(temp)) != -1) {
					fos.write(temp, 0, b);
				}
				istream.close();
				istream = null;

				fos.flush();
				fos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				istream = null;
			}
		}

		try {
			// istream is null here after a fresh copy or a failed one, so the file is reopened; if
			// that also fails the exception is printed and null is returned.
			if (istream == null)
				istream = context.openFileInput("dicData");

			// The whole file is read in one call sized by available(), then gunzipped and parsed.
			byte[] temp = new byte[istream.available()];
			istream.read(temp);

			ByteArrayInputStream in = new ByteArrayInputStream(temp);
			GZIPInputStream gzin = new GZIPInputStream(in);

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// DictionarySaxHandler matches on localName, which only a namespace-aware parser fills in
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();

			DictionarySaxHandler handler = new DictionarySaxHandler();

			parser.parse(gzin, handler);

			result = handler.buildResultMap();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (istream != null) {
				try {
					istream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;

	}

	/**
	 * app是否是老用户
	 * 
	 * @param context
	 * @return
	 */
	public static final boolean markDictionariesChecked(Context context) {
		// 初始返回值
		boolean isFristLogin = false;
		// 设置SharedPreferences
		SharedPreferences sp = context.getSharedPreferences(
				"CHECK_DICTIONARIES_FILE", Context.MODE_PRIVATE);
		// 获取SharedPreferences
		String CHECK_NO = sp.getString("CHECK_DICTIONARIES", "");

		DialogUtil.log("Load CHECK_NO = " + CHECK_NO);

		// Returns false and writes the marker when the stored value differs from it, including the
		// first run; every later call returns true.
		if (!CHECK_NO.equals("dic_check_003")) {

			isFristLogin = false;
			SharedPreferences.Editor ed = sp.edit();
			// 在sp文件中设置一个字符型键值对
			ed.putString("CHECK_DICTIONARIES", "dic_check_003");
			// commit writes synchronously, so the marker is stored before the method returns.
			ed.commit();

			DialogUtil.log("save CHECK_NO = dic_check_003");
		} else {
			isFristLogin = true;
		}
		// 返回 老用户
		return isFristLogin;
	}

	public static final int getLocalVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"dictionaries_local_version_file", Context.MODE_PRIVATE);

		String version = sp.getString("dictionaries_local_version", "0");

		// A missing entry counts as version 0; a non-numeric stored value would throw
		// NumberFormatException.
		return Integer.valueOf(version);
	}

	/**
	 * 储存Cache
	 * 
	 * @param context
	 * @return
	 */
	public static final boolean saveCache(Context context) {
		boolean sucess = false;
		// Serializes the whole map into the private file "dictionaries"; returns true only if no
		// exception was thrown, and false when the map is null.
		if (NApplication.valueMap != null) {
			try {
				FileOutputStream fos = context.openFileOutput(
						"dictionaries", Context.MODE_PRIVATE);
				ObjectOutputStream obs = new ObjectOutputStream(fos);

				obs.writeObject(NApplication.valueMap);
				obs.close();
				obs.flush();
				sucess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return sucess;
	}

	/**
	 * 读取Cache
	 * 
	 * @param context
	 * @return
	 */
	public static final HashMap loadCache(Context context) {
		HashMap caches = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = context.openFileInput("dictionaries");
			ois = new ObjectInputStream(fis);

			// Any failure, such as a missing cache file or unreadable data, falls through to
			// rebuilding the map from the dictionary sources; that result is returned but not
			// written back to the cache here.
			return (HashMap) ois.readObject();

		} catch (Exception e) {
			// Below 9 the private file is used, otherwise the asset.
			if (Integer.parseInt(UserInfo.osVersion) < 9) {
				DialogUtil.log("read local null, read from data/data");
				caches = loadFromPrivateFile(context);
			} else {
				DialogUtil.log("read local null, read from assetes");
				caches = loadFromAssets(context);
			}
		} finally {
			try {
				// Closing the object stream also closes the file stream, so only one of them is
				// closed.
				if (ois != null) {
					ois.close();
				} else if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return caches;
	}

}

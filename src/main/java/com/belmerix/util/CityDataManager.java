/*
 * Loads the city list from the chinesecity.xml asset into a singleton that is built once and
 * cached in a static field, keeping every city in allCities and each XML group in citiesByGroup.
 * The constructor does all the parsing, so getInstance must run before any lookup. The lookups
 * then scan allCities linearly, and addGroupHeaders turns a group-ordered list into one with a
 * header entry before each new first letter.
 */
package com.belmerix.util;

import android.content.Context;
import android.widget.EditText;

import com.belmerix.model.CityEntry;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CityDataManager {

	private final String cityFileName = "chinesecity.xml";

	private static CityDataManager instance = null;

	/**
	 * CityEntry objects from every group except HOT, in file order; the name and code lookups only
	 * see these.
	 */
	public ArrayList allCities = new ArrayList();

	/**
	 * Maps each group element's name to the List of its CityEntry objects, HOT included.
	 */
	public HashMap citiesByGroup = new HashMap();

	private CityDataManager() {
	}

	private CityDataManager(Context context) {
		String xmlString = DialogUtil.readAssetText(context, cityFileName);
		// Removing all whitespace leaves no text nodes between elements, so every root child is a
		// group element rather than a whitespace node; spaces inside city names are removed too.
		xmlString = stripWhitespace(xmlString);

		DocumentBuilderFactory builderFactory = DocumentBuilderFactory
				.newInstance();

		InputSource inputSource = new InputSource();
		inputSource.setCharacterStream(new StringReader(xmlString));

		try {
			DocumentBuilder builder = builderFactory.newDocumentBuilder();

			Document document = builder.parse(inputSource);
			Element root = document.getDocumentElement();

			NodeList nodeList = root.getChildNodes();

			int totalNode = nodeList.getLength();

			CityEntry entry;

			for (int i = 0; i < totalNode; i++) {
				Node groupNode = nodeList.item(i);
				NodeList entryNodeList = groupNode.getChildNodes();

				int total = entryNodeList.getLength();
				List citiesInGroup = new ArrayList();

				for (int j = 0; j < total; j++) {
					Node cityNode = entryNodeList.item(j);
					String infoString = cityNode.getFirstChild().getNodeValue();

					// Each city's text is "name|code|pinyin|group"; for example "A|001|apin|A"
					// gives name A and code 001, and any other field count skips the city.
					String[] strings = infoString.split("\\|");

					entry = new CityEntry();

					if (strings.length == 4) {
						entry.name = strings[0];
						entry.code = strings[1];
						entry.pinyin = strings[2];
						entry.group = strings[3];

						citiesInGroup.add(entry);

						if (!groupNode.getNodeName().equals("HOT")) {
							allCities.add(entry);
						}
					}
				}

				citiesByGroup.put(groupNode.getNodeName(), citiesInGroup);
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static CityDataManager getInstance(Context context) {

		// The context is only used on the first call; later calls return the same instance.
		if (CityDataManager.instance == null) {
			CityDataManager.instance = new CityDataManager(context);
		}

		return CityDataManager.instance;
	}

	public static ArrayList addGroupHeaders(ArrayList list) {

		ArrayList result = new ArrayList();

		CityEntry entry;
		// Starting at "0" means the first entry gets a header unless its group starts with 0;
		// groups A, A, B yield header A, entry, entry, header B, entry.
		String previousGroup = "0";

		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			entry = (CityEntry) iterator.next();

			String group = entry.group.substring(0, 1);

			if (!group.equals(previousGroup)) {
				result.add(createGroupHeader(group));
				result.add(entry);

				previousGroup = group;
			} else {
				result.add(entry);
			}
		}

		return result;
	}

	public static CityEntry createGroupHeader(String group) {

		return new CityEntry("-" + group, group, group, group);
	}

	public String getCodeByName(Context context, EditText editText) {

		int size = this.allCities.size();

		for (int i = 0; i < size; i++) {
			if (editText.getText().toString()
					.equals(((CityEntry) this.allCities.get(i)).name)) {
				return ((CityEntry) this.allCities.get(i)).code;
			}
		}

		return "";
	}

	public String getNameByCode(Context context, String code) {

		int size = this.allCities.size();

		for (int i = 0; i < size; i++) {
			if (code.equals(((CityEntry) this.allCities.get(i)).code)) {
				return ((CityEntry) this.allCities.get(i)).name;
			}
		}

		return "";
	}

	public String stripWhitespace(String string) {

		if (StringUtils.isNotEmpty(string)) {
			return Pattern.compile("\\s*|\t|\r|\n").matcher(string)
					.replaceAll("");
		} else {
			return "";
		}
	}

	public List getHotCities() {
		return (List) this.citiesByGroup.get("HOT");
	}
}

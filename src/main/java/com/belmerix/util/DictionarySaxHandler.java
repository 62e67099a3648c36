/*
 * Turns record elements into AccountRecord objects and then groups them by bank code. startElement
 * opens a record and resets the text buffer, characters fills the current field, and endElement
 * stores the finished record; buildResultMap is read after parsing ends.
 */
package com.belmerix.util;

import com.belmerix.model.AccountRecord;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class DictionarySaxHandler extends DefaultHandler {

	public String currentElement;

	public AccountRecord currentEntry;

	public ArrayList records;

	public boolean documentEnded = false;

	private StringBuilder text = new StringBuilder();

	public HashMap buildResultMap() {
		try {

			if (records != null) {

				// Records with an empty bankCode are dropped, and the rest keep their parse order
				// within each bankCode list; null comes back if parsing never started or grouping
				// failed.
				HashMap Result = new HashMap();
				AccountRecord[] entries = new AccountRecord[records.size()];

				for (int i = 0; i < entries.length; i++) {

					AccountRecord entry = (AccountRecord) records.get(i);

					if (StringUtils.isNotEmpty(entry.bankCode)) {
						if (Result.get(entry.bankCode) == null) {
							ArrayList list = new ArrayList();
							Result.put(entry.bankCode, list);
						}

						((ArrayList) Result.get(entry.bankCode)).add(entry);
					}
				}

				return Result;
			}
		} catch (Exception e) {
			DialogUtil.log("Dictionaries SaxHandler getResult exception, "
					+ e.getMessage());
		}

		return null;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text for one element may arrive in several chunks, so the buffer accumulates them and
		// the field is overwritten with the whole text so far.
		text.append(ch, start, length);
		String value = text.toString();

		if ("key".equals(currentElement)) {
			currentEntry.accountNo = value;
		} else if ("value".equals(currentElement)) {
			currentEntry.accountName = value;
		} else if ("preKey".equals(currentElement)) {
			currentEntry.bankCode = value;
		} else if ("remark".equals(currentElement)) {
			currentEntry.remark = value;
		} else if ("status".equals(currentElement)) {
			int intValue = -1;

			try {
				// A status that is not an integer is stored as -1.
				intValue = Integer.parseInt(value);
			} catch (Exception e) {
			}

			currentEntry.status = intValue;
		}
	}

	@Override
	public void endDocument() {
		documentEnded = true;
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("record".equals(localName)) {
			records.add(currentEntry);
			currentEntry = null;
		}

		currentElement = null;
		text.setLength(0);
	}

	@Override
	public void startDocument() {
		documentEnded = false;
		records = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("record".equals(localName)) {
			currentEntry = new AccountRecord();
		}

		currentElement = localName;
		text.setLength(0);
	}
}

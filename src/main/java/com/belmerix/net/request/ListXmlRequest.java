/*
 * Builds a reqBean request document as a string with Android's XmlSerializer. The head holds
 * checkValue, serviceType and sessionId. The body nests a cd/fod wrapper holding the oi, sails,
 * cis and li sections, each filled from the public fields. An optional workFlow flag follows the
 * body. Callers set the public fields and then call createXML, and because SoftInputHider is the
 * superclass, constructing a request also tries to hide the soft keyboard.
 */
package com.belmerix.net.request;

import android.util.Xml;

import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class ListXmlRequest extends SoftInputHider {
	 public String channelCode = "";// 当前渠道号
	 public String serviceType = "";// 当前服务类型
	 public String checkValue = "";// 验签串
	 /**
	  * Read once at construction, so a request built before UserInfo.userId changes keeps the
	  * older id unless this field is reassigned.
	  */
	 public String sessionId = UserInfo.userId;// 客户的会话id号
	 /**
	  * Each row is {tagName, value}, and a null value yields an empty element. A row with fewer
	  * than two entries throws, which createXML catches, so it returns null.
	  */
	 public String[][] otherFields = null;// Body区oi域的字段
	 /**
	  * Raw List whose elements must each be a String[][] of {tagName, value} rows; each element
	  * becomes one sail element.
	  */
	 public List sailList = null;// Body区sails列表域
	 public List ciList = null;// Body区cis列表域
	 public String[][] liFields = null;// Body区li域的字段
	 public String workFlowFlag = null;// 流程控制标志

	 /**
	  * Returns the serialized document, or null if any step throws (for example a list element
	  * that is not a String[][]); the exception is only logged.
	  */
	 public String createXML() {
	  XmlSerializer serializer = Xml.newSerializer();
	  StringWriter writer = new StringWriter();
	  String xmlStr = null;
	  int index = 0;
	  try {
	   serializer.setOutput(writer);
	   serializer.startDocument("UTF-8", null);
	   serializer.startTag("", "reqBean");
	   // Head区
	   serializer.startTag("", "head");
	   serializer.startTag("", "checkValue");
	   serializer.text(this.checkValue);
	   serializer.endTag("", "checkValue");
	   serializer.startTag("", "serviceType");
	   serializer.text(this.serviceType);
	   serializer.endTag("", "serviceType");
	   serializer.startTag("", "sessionId");
	   serializer.text(this.sessionId);
	   serializer.endTag("", "sessionId");

	   serializer.endTag("", "head");
	   // Body区
	   serializer.startTag("", "body");
	   serializer.startTag("", "cd");
	   serializer.startTag("", "fod");
	   // 向Body区 oi域添加相应字段
	   serializer.startTag("", "oi");
	   // A null array still produces an empty oi element, so the section is always present; the
	   // same holds for sails, cis and li.
	   if (otherFields != null) {
	    String[][] tmpFields = otherFields;
	    for (index = 0; index < tmpFields.length; index++) {
	     serializer.startTag("", tmpFields[index][0]);
	     serializer.text((tmpFields[index][1] == null ? ""
	       : tmpFields[index][1]));
	     serializer.endTag("", tmpFields[index][0]);
	    }
	   }
	   serializer.endTag("", "oi");
	   // 向Body区 sails列表域 添加相应字段
	   serializer.startTag("", "sails");
	   String[][] tmpListFields;
	   if (sailList != null) {
	    int listLength = sailList.size();
	    // Each list element is wrapped in its own sail tag. With two elements each holding the row
	    // {"code","A"} and {"code","B"}, the output is two sail elements, each with one code
	    // child.
	    for (index = 0; index < listLength; index++) {
	     serializer.startTag("", "sail");
	     tmpListFields = (String[][]) sailList
	       .get(index);
	     int length = tmpListFields.length;
	     for (int i = 0; i < length; i++) {
	      serializer.startTag("", tmpListFields[i][0]);
	      serializer.text((tmpListFields[i][1] == null ? ""
	        : tmpListFields[i][1]));
	      serializer.endTag("", tmpListFields[i][0]);
	     }
	     serializer.endTag("", "sail");
	    }
	   }
	   serializer.endTag("", "sails");
	   // 向Body区 cis列表域 添加相应字段
	   serializer.startTag("", "cis");
	   String[][] tmpListFieldsci;
	   // Same row layout as sails, but each element is wrapped in ci.
	   if (ciList != null) {
	    int listciLength = ciList.size();
	    for (index = 0; index < listciLength; index++) {
	     serializer.startTag("", "ci");
	     tmpListFieldsci = (String[][]) ciList.get(index);
	     int length = tmpListFieldsci.length;
	     for (int i = 0; i < length; i++) {
	      serializer.startTag("", tmpListFieldsci[i][0]);
	      serializer.text((tmpListFieldsci[i][1] == null ? ""
	        : tmpListFieldsci[i][1]));
	      serializer.endTag("", tmpListFieldsci[i][0]);
	     }
	     serializer.endTag("", "ci");
	    }
	   }
	   serializer.endTag("", "cis");
	   // 向Body区 li域 添加相应字段
	   serializer.startTag("", "li");
	   if (liFields != null) {
	    for (index = 0; index < liFields.length; index++) {
	     serializer.startTag("", liFields[index][0]);
	     serializer.text((liFields[index][1] == null ? ""
	       : liFields[index][1]));
	     serializer.endTag("", liFields[index][0]);
	    }
	   }
	   serializer.endTag("", "li");
	   
	   serializer.endTag("", "fod");
	   serializer.endTag("", "cd");

	   serializer.endTag("", "body");
	   // 流程控制区
	   if (StringUtils.isNotEmpty(workFlowFlag)) {
	    serializer.startTag("", "workFlow");
	    serializer.startTag("", "flag");
	    serializer.text(this.workFlowFlag);
	    serializer.endTag("", "flag");
	    serializer.endTag("", "workFlow");
	   }

	   serializer.endTag("", "reqBean");

	   serializer.endDocument();
	   // The buffer is read only after endDocument, which closes any open tags and flushes the
	   // serializer output into the writer.
	   xmlStr = writer.toString();
	   // 不输出报文内容，避免会话号等敏感信息写入日志
	   DialogUtil.log("createXML length = " + xmlStr.length());
	  } catch (Exception e) {
	   DialogUtil.log("createXML Exception = " + e.toString());
	  }
	  return xmlStr;
	 }
	}

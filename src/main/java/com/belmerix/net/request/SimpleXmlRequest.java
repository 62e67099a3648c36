/*
 * Builds request documents whose body is a flat list of {tagName, value} fields inside cd, either
 * as plain XML through createXML or encrypted through encryptXML. Both methods write the same head
 * (checkValue, serviceType, sessionId) and the same optional workFlow block. encryptXML calls
 * createBodyXML to build the cd fragment by hand, encrypts its UTF-8 bytes with TripleDesCipher
 * under UserInfo.sessionKey, and writes the bytesToHex result as the body's text.
 * UserInfo.sessionKey must therefore already be set, as LoginResultHandler does after the
 * session-key exchange.
 */
package com.belmerix.net.request;

import android.text.TextUtils;
import android.util.Xml;

import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.crypto.TripleDesCipher;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class SimpleXmlRequest extends SoftInputHider {
	 public String channelCode = "";// 当前渠道号
	 public String serviceType = "";// 当前服务类型
	 public String checkValue = "";// 验签串
	 /**
	  * Read once at construction, so it holds whatever UserInfo.userId was when this request was
	  * created.
	  */
	 public String sessionId = UserInfo.userId;// 客户的会话id号
	 public String workFlowFlag = null;// 流程控制标志
	 /**
	  * Rows of {tagName, value}, used by both createXML and createBodyXML; null leaves cd empty.
	  */
	 public String[][] bodyFields = null;

	 /**
	  * Produces reqBean with head, then body containing cd and its fields, then workFlow when the
	  * flag is set. Returns null if serialization throws, logging only the exception text.
	  */
	 public String createXML() {
		 XmlSerializer 	serializer = Xml.newSerializer();
		 StringWriter 	writer = new StringWriter();
		 String 		xmlStr = null;
		 
		 try {
			 serializer.setOutput(writer);
			 serializer.startDocument("UTF-8", null);
			 serializer.startTag("", "reqBean");
			 
			 //Head区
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
			 
			 //Body区
			 serializer.startTag("", "body");
				 serializer.startTag("", "cd");
				 // 向Body区添加相应字段
				 if (bodyFields != null) {
					 for (int index = 0; index < bodyFields.length; index++) {
					 		serializer.startTag("", bodyFields[index][0]);
					 		// A null value becomes an empty element; the serializer escapes
					 		// special characters in the text itself.
					 		serializer.text((bodyFields[index][1] == null ? "" : bodyFields[index][1]));
						 	serializer.endTag("", bodyFields[index][0]);
					 }
				 }
				 serializer.endTag("", "cd");
			 serializer.endTag("", "body");
			 
			 //流程控制区
			 if (StringUtils.isNotEmpty(workFlowFlag)) {
				 serializer.startTag("", "workFlow");
				 serializer.startTag("", "flag");
				 serializer.text(this.workFlowFlag);
				 serializer.endTag("", "flag");
				 serializer.endTag("", "workFlow");
			 }
			 
			 serializer.endTag("", "reqBean");
			 
			 serializer.endDocument();
			 xmlStr = writer.toString();
			 
			 // 不输出报文内容，避免会话号等敏感信息写入日志
			 DialogUtil.log("createXML length = " + xmlStr.length());
		 } catch (Exception e) {
			 DialogUtil.log("createXML Exception = " + e.toString());
		 }
		 
		 return xmlStr;
	}
	
	/**
	 * 用以加密的单独Body区XML字符串
	 * 
	 * @return
	 */
	public String createBodyXML() {
		// Built by string concatenation rather than XmlSerializer, so values are escaped with
		// TextUtils.htmlEncode. Tag names go in unescaped and must already be valid element names.
		// Example: the row {"amt","1<2"} gives <cd><amt>1&lt;2</amt></cd>.
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("<cd>");
		// 向Body区添加相应字段，字段值需转义
		if (bodyFields != null) {
			for (int index = 0; index < bodyFields.length; index++) {
				buffer.append("<" + bodyFields[index][0] + ">");
				buffer.append(bodyFields[index][1] == null ? "" : TextUtils.htmlEncode(bodyFields[index][1]));
				buffer.append("</" + bodyFields[index][0] + ">");
			}
		}
		buffer.append("</cd>");
		// 不输出明文内容
		DialogUtil.log("createBodyXML length = " + buffer.length());
		
		return buffer.toString();
	}
	
	/**
	 * 支持加密的XML构造方法
	 * 
	 * @return
	 */
	public String encryptXML() {
		// The head and workFlow are written in the clear; only the body content is encrypted.
		XmlSerializer 	serializer = Xml.newSerializer();
		StringWriter 	writer = new StringWriter();
		String 			xmlStr = null;
		
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", null);
			serializer.startTag("", "reqBean");
			
			//Head区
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
			
			//Body区
			serializer.startTag("", "body");
			// 加密
			 String bodyStr = createBodyXML();
			 if (StringUtils.isEmpty(bodyStr)) {
				 bodyStr = "";
			 } else {
				 // Encrypts the UTF-8 bytes so they match the document's declared encoding. Any
				 // exception here skips the rest of the method, which then returns null.
				 byte[] encryptBytes = TripleDesCipher.encrypt(bodyStr.getBytes("UTF-8"), UserInfo.sessionKey);
				 // Turned into text because XML character content cannot carry raw bytes.
				 bodyStr = DialogUtil.bytesToHex(encryptBytes);
			 }
			 
			// In this form the body has no child elements, only the encoded ciphertext as escaped
			// text.
			serializer.text(bodyStr);
			serializer.endTag("", "body");
			
			//流程控制区
			if (StringUtils.isNotEmpty(workFlowFlag)) {
				serializer.startTag("", "workFlow");
				serializer.startTag("", "flag");
				serializer.text(this.workFlowFlag);
				serializer.endTag("", "flag");
				serializer.endTag("", "workFlow");
			 }
			serializer.endTag("", "reqBean");
			serializer.endDocument();
			xmlStr = writer.toString();
			
			// 不输出报文内容，避免会话号写入日志
			DialogUtil.log("encryptXML length = " + xmlStr.length());
		} catch (Exception e) {
			DialogUtil.log("encryptXML Exception = " + e.toString());
		}
		return xmlStr;
	}
	
}

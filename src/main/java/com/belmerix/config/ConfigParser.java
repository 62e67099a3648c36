/*
 * Parses an XML string into an AppConfig, taking hostUrl from a host-url child of the root
 * element; version-display, version-code and any other tag are skipped. Any failure while building
 * or reading the document is logged through DialogUtil and yields null.
 */
package com.belmerix.config;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.belmerix.util.DialogUtil;

/**
 * 
 * 解析配置文本，从中读取host-url；解析失败时返回null。
 * 
 */
public class ConfigParser  
{
  public static final AppConfig parseConfig(String xmlText)
  {
	String tagName;
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	// 不加载外部实体；解析器不支持这些特性时照常解析
	try {
		// Turning off external entities stops the parser pulling in outside content named in the
		// text; a parser lacking these features throws here, and that is ignored.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	} catch (ParserConfigurationException e) {
	}
	StringReader strread = new StringReader(xmlText);
	InputSource is = new InputSource(strread);
	
    try {
    	DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(is);
        
        Element root = doc.getDocumentElement();  
        NodeList nodelist = root.getChildNodes();

        AppConfig pConfig = new AppConfig();
        // Only direct children of the root are examined, including text nodes, whose names never
        // match; with two host-url elements holding a and b, hostUrl ends as b.
        for (int i = 0; i < nodelist.getLength(); i++) {
        	Node node = nodelist.item(i);
        	tagName = node.getNodeName();
        	if (tagName.equals("version-display") || tagName.equals("version-code"))
        	{
        		// 版本信息在这里不读取
        	}
        	else if (tagName.equals("host-url"))
        	{
        		// An empty host-url element has no first child, so this throws and the whole parse
        		// returns null.
        		pConfig.hostUrl = node.getFirstChild().getNodeValue();
        	}

        	
        }
 
       
        return pConfig;
    } 
    catch (Exception e) {
    	DialogUtil.log("Parse config Exception = "+e.toString());
    }
    return null;
  }
}

/*
 * Turns XML response messages into response objects. Each public parse method converts its input
 * to a DOM root with toElement, walks the root's children, hands header tags to setCommonField and
 * then reads the body element, whose expected layout differs per method. For encrypted replies the
 * body text is decoded, decrypted with UserInfo.sessionKey and parsed again as XML by a private
 * helper. Leaf elements generally become string map entries, and repeated child elements become
 * lists or arrays of maps. An exception in the outer walk is logged and turns the result into
 * null; the helpers either swallow body errors and keep the header fields, or rethrow so the whole
 * result becomes null.
 */
package com.belmerix.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.belmerix.crypto.TripleDesCipher;
import com.belmerix.model.DataSet;
import com.belmerix.model.ListBundle;
import com.belmerix.model.MapHolder;
import com.belmerix.model.NestedMapHolder;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.AccountListResponse;
import com.belmerix.net2.AccountResponse;
import com.belmerix.net2.BaseResponse;
import com.belmerix.net2.DetailResponse;
import com.belmerix.net2.FundResponse;
import com.belmerix.net2.LoginInfoResponse;
import com.belmerix.net2.ProfileResponse;
import com.belmerix.net2.SessionKeyResponse;
import com.belmerix.net2.SingleItemResponse;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

/**
 * Keeps no state between calls: the only field is the shared instance, so each parse method works
 * from its argument and, for encrypted bodies, from the static UserInfo.sessionKey.
 */
public class ResponseParser {
    private static ResponseParser instance = null;

    private ResponseParser() { }

    /**
     * Creates the instance on the first call and returns that same object afterwards; since it
     * carries no fields, every caller gets identical behaviour from it.
     */
    public static ResponseParser getInstance() {
        if (instance == null)
            instance = new ResponseParser();
        return instance;
    }

    /**
     * Returns null for input that StringUtils.isNotEmpty rejects and when UTF-8 encoding fails.
     * Otherwise it replaces the escaped bracket entities and delegates to the byte-array overload,
     * which repeats the replacement and finds nothing left to change.
     */
    public Element toElement(String value) {
        if (StringUtils.isNotEmpty(value)) {
            value = value.replaceAll("&gt;", "\u3009");
            value = value.replaceAll("&lt;", "\u3008");
            try {
                byte[] data = value.getBytes("UTF-8");
                return toElement(data);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes the bytes as UTF-8, applies the same entity replacement, re-encodes and parses with
     * a fresh DocumentBuilder on every call. It returns the document's root element, or null when
     * one of the listed exceptions is caught and printed. Callers call getChildNodes on the result
     * straight away, so a null here surfaces as a NullPointerException inside the caller's own try
     * block, and the caller then returns null.
     */
    public Element toElement(byte[] data) {
        Element element = null;
        try {
            // A new factory with default settings keeps whitespace between tags as text nodes and
            // does not process namespaces. That is why every walker below skips nodes that have no
            // first child: those indentation text nodes have no children.
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

            String xml = new String(data, "UTF-8");
            xml = xml.replaceAll("&gt;", "\u3009");
            xml = xml.replaceAll("&lt;", "\u3008");
            byte[] destData = xml.getBytes("UTF-8");
            InputStream stream = new ByteArrayInputStream(destData);
            final DocumentBuilder db = dbf.newDocumentBuilder();
            // external entities resolve to empty input
            db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            // Malformed XML raises SAXException here, which is printed and leaves element null for
            // the caller to trip over.
            final Document dom = db.parse(stream);
            element = dom.getDocumentElement();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (FactoryConfigurationError e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return element;
    }

    /**
     * Copies the text of one header tag into the matching BaseResponse field and returns true, so
     * that the caller's loop skips any further handling of that tag. Any other tag returns false.
     * node is the tag's first child, so for a text-only tag its node value is the tag's text; for
     * example <respCode>0</respCode> sets returnCode to "0". A repeated header tag overwrites the
     * earlier value.
     */
    public final boolean setCommonField(BaseResponse response, String name, Node node) {
        if ("appSysId".equals(name)) {
            response.extraInfo = node.getNodeValue();
            return true;
        }
        if ("respCode".equals(name)) {
            response.returnCode = node.getNodeValue();
            return true;
        }
        if ("respNum".equals(name)) {
            response.errorCode = node.getNodeValue();
            return true;
        }
        if ("respMsg".equals(name)) {
            // When respMsg is present but its first child has an empty or null value (an element
            // child gives null), a fixed default text is stored instead, so errorMessage is not
            // left empty by this tag.
            String errorMessage = StringUtils.isNotEmpty(node.getNodeValue()) ? node.getNodeValue() : "未知错误";
            response.errorMessage = errorMessage;
            return true;
        }
        if ("sessionId".equals(name)) {
            response.responseType = node.getNodeValue();
            return true;
        }
        return false;
    }

    /**
     * Reads body > cd > fod or rfod, where the sails, cis, li and oi children fill one ListBundle.
     * Each sail or ci becomes a map from leaf tag to text in list or otherList, li fills namedMap,
     * and oi fills map. Because response.item is reassigned for each fod or rfod, it ends up
     * holding the bundle of the last one in document order.
     */
    public final SingleItemResponse parseFodInfo(byte[] data) {
        SingleItemResponse response;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();
            response = new SingleItemResponse();
            int total = nodes.getLength();
            Node node;
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                // An element with no children, and each whitespace text node between tags, has no
                // first child and is skipped. An empty header tag therefore leaves its response
                // field untouched, and an empty body is ignored.
                if (child == null) {
                    continue;
                }
                if (setCommonField(response, tagName, child))
                    continue;

                if (node.getNodeName().equals("body")) {
                    NodeList list = node.getChildNodes();
                    int max = list.getLength();
                    for (int j = 0; j < max; j++) {
                        Node singleNode = list.item(j);
                        if (singleNode.getFirstChild() == null) {
                            continue;
                        }
                        if (singleNode.getNodeName().equals("cd")) {
                            NodeList innerList = singleNode.getChildNodes();
                            int length = innerList.getLength();

                            for (int m = 0; m < length; m++) {
                                Node innerNode = innerList.item(m);

                                if (innerNode.getFirstChild() == null) {
                                    continue;
                                }

                                if (innerNode.getNodeName().equals("fod") || innerNode.getNodeName().equals("rfod")) {
                                    NodeList detailnodes = innerNode.getChildNodes();
                                    int detaillength = detailnodes.getLength();
                                    // This empty bundle is replaced by cd at the end of the same
                                    // iteration. A later fod or rfod in the same cd replaces an
                                    // earlier one.
                                    response.item = new ListBundle();
                                    ListBundle cd = new ListBundle();
                                    for (int n = 0; n < detaillength; n++) {
                                        Node detaildnode = detailnodes.item(n);
                                        if (detaildnode.getFirstChild() == null) {
                                            continue;
                                        }
                                        if (detaildnode.getNodeName().equals("sails")) {
                                            NodeList detaillist = detaildnode.getChildNodes();
                                            int detailmax = detaillist.getLength();
                                            // The list is created anew for every sails element, so
                                            // if one fod holds several sails, only the entries of
                                            // the last one remain.
                                            cd.list = new ArrayList();
                                            for (int detailone = 0; detailone < detailmax; detailone++) {
                                                Node detailLastNode = detaillist.item(detailone);
                                                if (detailLastNode.getFirstChild() == null) {
                                                    continue;
                                                }
                                                if ("sail".equals(detailLastNode.getNodeName())) {

                                                    NodeList detailLastnodelist = detailLastNode.getChildNodes();
                                                    int max3 = detailLastnodelist.getLength();
                                                    HashMap detailnamedMap = new HashMap();
                                                    for (int num1 = 0; num1 < max3; num1++) {
                                                        Node detailLastnodes = detailLastnodelist.item(num1);
                                                        if (detailLastnodes.getFirstChild() == null) {
                                                            continue;
                                                        }
                                                        // The key is the leaf tag and the value is its first
                                                        // child's node value. Duplicate tags within one sail
                                                        // keep the last value. A leaf whose first child is
                                                        // an element, not text, stores null, because DOM
                                                        // elements have no node value.
                                                        detailnamedMap.put(detailLastnodes.getNodeName(), detailLastnodes.getFirstChild().getNodeValue());
                                                    }
                                                    cd.list.add(detailnamedMap);
                                                }
                                            }
                                        } else if (detaildnode.getNodeName().equals("cis")) {
                                            NodeList detaillist = detaildnode.getChildNodes();
                                            // As with sails, a second cis in the same fod discards
                                            // the entries gathered from the first.
                                            cd.otherList = new ArrayList();
                                            int detaillength1 = detaillist.getLength();
                                            for (int one1 = 0; one1 < detaillength1; one1++) {
                                                Node detail11 = detaillist.item(one1);
                                                if (detail11.getFirstChild() == null) {
                                                    continue;
                                                }
                                                if ("ci".equals(detail11.getNodeName())) {

                                                    NodeList detail22List = detail11.getChildNodes();
                                                    int max3 = detail22List.getLength();
                                                    HashMap detailnamedMap1 = new HashMap();
                                                    for (int num1 = 0; num1 < max3; num1++) {
                                                        Node detail3 = detail22List.item(num1);
                                                        if (detail3.getFirstChild() == null) {
                                                            continue;
                                                        }
                                                        detailnamedMap1.put(detail3.getNodeName(), detail3.getFirstChild().getNodeValue());
                                                    }
                                                    cd.otherList.add(detailnamedMap1);
                                                }
                                            }
                                        } else if (detaildnode.getNodeName().equals("li")) {

                                            // li and oi are flattened in the same way but into
                                            // different fields: li goes into namedMap and oi into
                                            // map. A second li or oi in the same fod replaces the
                                            // first one's map.
                                            NodeList detailnodes1 = detaildnode.getChildNodes();
                                            int detaillength1 = detailnodes1.getLength();
                                            HashMap namedMap = null;
                                            namedMap = new HashMap();
                                            for (int one1 = 0; one1 < detaillength1; one1++) {
                                                Node detail11 = detailnodes1.item(one1);
                                                if (detail11.getFirstChild() == null) {
                                                    continue;
                                                }
                                                namedMap.put(detail11.getNodeName(), detail11.getFirstChild().getNodeValue());
                                            }
                                            cd.namedMap = namedMap;
                                        } else if (detaildnode.getNodeName().equals("oi")) {

                                            NodeList detailnodes1 = detaildnode.getChildNodes();
                                            int detaillength1 = detailnodes1.getLength();
                                            HashMap namedMap = null;
                                            namedMap = new HashMap();
                                            for (int one1 = 0; one1 < detaillength1; one1++) {
                                                Node detail11 = detailnodes1.item(one1);
                                                if (detail11.getFirstChild() == null) {
                                                    continue;
                                                }
                                                namedMap.put(detail11.getNodeName(), detail11.getFirstChild().getNodeValue());
                                            }
                                            cd.map = namedMap;
                                        }
                                    }
                                    response.item = cd;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null root, is logged and
            // reported to the caller as a null result. The same log label is used by several other
            // parse methods, so the label alone does not identify which method failed.
            DialogUtil.log("parseCommon Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return response;
    }

    /**
     * Parses a plain-text reply whose body holds a cd element. The dicData child is handed to
     * DictionaryStore.loadFromCompressed and the map it returns becomes detailMap; every other cd
     * child is stored as tag-to-text in extraMap.
     */
    public final DetailResponse parseDictionaries(String data) {
        DetailResponse detailResponse;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            detailResponse = new DetailResponse();
            Node node;
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                String tagName = node.getNodeName();
                Node subNode = node.getFirstChild();
                if (subNode == null) {
                    continue;
                }
                if (setCommonField(detailResponse, tagName, subNode))
                    continue;
                if (tagName.equals("body")) {
                    // Only the body's first child is examined, so cd must follow the body start
                    // tag directly. If whitespace comes between them, the first child is a text
                    // node, the name check fails and the body is ignored.
                    Node bodyNode = node.getFirstChild();
                    if (bodyNode == null) {
                        continue;
                    }
                    if ("cd".equals(bodyNode.getNodeName())) {
                        // extraMap is created as soon as a cd is found, so it is non-null but may
                        // stay empty when cd holds only dicData.
                        if(detailResponse.extraMap == null) {
                            detailResponse.extraMap = new HashMap<String, String>();
                        }
                        NodeList list = bodyNode.getChildNodes();
                        int max = list.getLength();
                        for(int j = 0; j< max; j++) {
                            Node listNode = list.item(j);
                            if(listNode.getFirstChild() == null) {
                                continue;
                            }
                            if("dicData".equals(listNode.getNodeName())) {
                                // If several dicData elements appear, each call replaces detailMap
                                // and the last one wins.
                                HashMap map = DictionaryStore.loadFromCompressed(listNode.getFirstChild().getNodeValue());
                                detailResponse.detailMap = map;
                            } else {
                                detailResponse.extraMap.put(listNode.getNodeName(), listNode.getFirstChild().getNodeValue());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseDictionaries Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return detailResponse;
    }

    /**
     * Reads body > cd, where yprice gives listHeader and date gives cardArray. Each child of date
     * becomes one DataSet: its plain leaves go into the DataSet's map, and the class entries under
     * its classs child become maps in its list.
     */
    public final AccountListResponse parseExchangeRates(byte[] data) {
        AccountListResponse result;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            result = new AccountListResponse();
            Node node;
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                if (child == null) {
                    continue;
                }
                if (setCommonField(result, tagName, child))
                    continue;
                if (node.getNodeName().equals("body")) {
                    NodeList list = node.getChildNodes();
                    int max = list.getLength();

                    for (int j = 0; j < max; j++) {
                        Node singleNode = list.item(j);
                        if (singleNode.getFirstChild() == null) {
                            continue;
                        }
                        if (singleNode.getNodeName().equals("cd")) {
                            NodeList innerList = singleNode.getChildNodes();
                            int length = innerList.getLength();

                            for (int m = 0; m < length; m++) {
                                Node innerNode = innerList.item(m);

                                if (innerNode.getFirstChild() == null) {
                                    continue;
                                }
                                // Only the first child's node value is kept, so yprice is expected
                                // to hold plain text.
                                if (innerNode.getNodeName().equals("yprice")) {
                                    result.listHeader = innerNode.getFirstChild().getNodeValue();
                                } else if (innerNode.getNodeName().equals("date")) {
                                    NodeList contentList = innerNode.getChildNodes();
                                    int contentlength = contentList.getLength();
                                    // The array is sized by every child node of date, including
                                    // whitespace text, and slots for skipped nodes stay null.
                                    // Example: two entries on indented lines give five child nodes
                                    // (text, entry, text, entry, text), so cardArray has length 5
                                    // with DataSets at indices 1 and 3 and nulls elsewhere. A
                                    // second date element replaces the whole array.
                                    result.cardArray = new DataSet[contentlength];
                                    for (int n = 0; n < contentlength; n++) {
                                        DataSet dataSet = new DataSet();
                                        Node revealedNode = contentList.item(n);
                                        if (revealedNode.getFirstChild() == null) {
                                            continue;
                                        }

                                        NodeList revealedList = revealedNode.getChildNodes();
                                        int userLength = revealedList.getLength();
                                        for (int k = 0; k < userLength; k++) {
                                            Node lastNode = revealedList.item(k);
                                            if (lastNode.getFirstChild() == null) {
                                                continue;
                                            }
                                            // Every child other than classs is stored as tag to
                                            // text in the DataSet's map; a repeated tag keeps its
                                            // last value.
                                            if (!lastNode.getNodeName().equals("classs")) {
                                                String name = lastNode.getNodeName();
                                                String value = lastNode.getFirstChild().getNodeValue();
                                                dataSet.map.put(lastNode.getNodeName(), lastNode.getFirstChild().getNodeValue());
                                            } else if (lastNode.getNodeName().equals("classs")) {
                                                NodeList userList = lastNode.getChildNodes();
                                                int userlength = userList.getLength();
                                                dataSet.list = new ArrayList();
                                                for (int m1 = 0; m1 < userlength; m1++) {
                                                    Node userNode = userList.item(m1);
                                                    // Within classs, only children named class with
                                                    // content are read. Each one becomes one map of its
                                                    // leaves, added in document order.
                                                    if (userNode.getFirstChild() == null
                                                            || !userNode.getNodeName().equals("class")) {
                                                        continue;
                                                    }
                                                    NodeList classList = userNode.getChildNodes();
                                                    int classLength = classList.getLength();
                                                    Map nameMap = new HashMap();
                                                    for (int i1 = 0; i1 < classLength; i1++) {
                                                        Node classNode = classList.item(i1);
                                                        if (classNode.getFirstChild() == null) {
                                                            continue;
                                                        }
                                                        nameMap.put(classNode.getNodeName(), classNode.getFirstChild().getNodeValue());
                                                    }
                                                    dataSet.list.add(nameMap);
                                                }
                                            }
                                        }
                                        // Reached only for nodes that have children, which is why
                                        // skipped slots remain null rather than holding an empty
                                        // DataSet.
                                        result.cardArray[n] = dataSet;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseCommon Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return result;
    }

    /**
     * Reads body > cd > returninfo and flattens the leaves of each returninfo into profileMap as
     * tag to text. Other cd children are ignored.
     */
    public final ProfileResponse parseReturnInfo(byte[] data) {
        ProfileResponse result;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            result = new ProfileResponse();
            Node node;
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                if (child == null) {
                    continue;
                }
                if (setCommonField(result, tagName, child))
                    continue;
                if (node.getNodeName().equals("body")) {
                    NodeList list = node.getChildNodes();
                    int max = list.getLength();

                    for (int j = 0; j < max; j++) {
                        Node singleNode = list.item(j);
                        if (singleNode.getFirstChild() == null) {
                            continue;
                        }
                        if (singleNode.getNodeName().equals("cd")) {
                            NodeList innerList = singleNode.getChildNodes();
                            int length = innerList.getLength();

                            for (int m = 0; m < length; m++) {
                                Node innerNode = innerList.item(m);

                                if (innerNode.getFirstChild() == null) {
                                    continue;
                                }
                                if (!innerNode.getNodeName().equals("returninfo")) {
                                    continue;
                                }
                                NodeList profileList = innerNode.getChildNodes();
                                // The map is created only once, so several returninfo elements are
                                // merged into it and a later duplicate tag overwrites an earlier
                                // one.
                                if (result.profileMap == null) {
                                    result.profileMap = new HashMap<String, String>();
                                }
                                int profilelengh = profileList.getLength();
                                for(int n = 0; n < profilelengh; n++) {
                                    Node profileNode = profileList.item(n);
                                    if(profileNode.getFirstChild() == null) {
                                        continue;
                                    }
                                    result.profileMap.put(profileNode.getNodeName(), profileNode.getFirstChild().getNodeValue());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseCommon Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return result;
    }

    /**
     * Reads the header tags in clear text and treats the body as encoded ciphertext. The body is
     * decoded, decrypted with UserInfo.sessionKey and parsed into fundMap, detailMap and
     * fundArray. UserInfo.sessionKey must already hold the key that matches the sender's
     * encryption when this runs.
     */
    public final FundResponse parseEncryptQuestionnaireInfo(byte[] data) {
        FundResponse result;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            result = new FundResponse();
            Node node;
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                if (child == null) {
                    continue;
                }
                if (setCommonField(result, tagName, child))
                    continue;
                if ("body".equals(tagName)) {
                    // The body's first child is taken as the whole ciphertext string, so the body
                    // must be a single text node; markup inside it would give a null value here.
                    String body = node.getFirstChild().getNodeValue();
                    byte[] decodeResult = DialogUtil.decode(body);
                    byte[] decryptValue = TripleDesCipher.decrypt(decodeResult, UserInfo.sessionKey);
                    // The helper logs and swallows its own errors, so a body that fails to decrypt
                    // or parse still yields a response carrying the header fields, with the body
                    // fields partly filled or left unset.
                    parseBodyQuestionnaireInfo(result, decryptValue);
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseEncryptQuestionnaireInfo Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return result;
    }

    /**
     * Walks the children of the decrypted root. Plain leaves go into fundMap. Other containers of
     * record elements become arrays of maps in detailMap, keyed by the container's tag.
     * iQuestionInfo becomes fundArray, one NestedMapHolder per child node, where each record's
     * iAnswerInfo entries fill children and its other leaves fill values.
     */
    private void parseBodyQuestionnaireInfo(FundResponse response, byte[] data) {
        try {
            DialogUtil.log("body length = " + data.length);
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();
            int total = nodes.getLength();
            Node node;
            if (response.fundMap == null) {
                response.fundMap = new HashMap<String, String>();
            }
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                if (node.getFirstChild() == null) {
                    continue;
                }
                // Treats an element as a leaf when it has exactly one child and that child is not
                // named record. Example: <name>x</name> has a single #text child and goes to
                // fundMap, while <list><record>…</record></list> has a single record child and
                // falls through to the record handling. An element with several children, such as
                // records with whitespace between them, also falls through.
                if (node.getChildNodes().getLength() == 1
                        && !"record".equals(node.getChildNodes().item(0).getNodeName())) {
                    response.fundMap.put(node.getNodeName(), node.getFirstChild().getNodeValue());
                    continue;
                }
                // Every container other than iQuestionInfo is read as a sequence of record
                // elements. Children with any other name, including whitespace, are ignored.
                if (!"iQuestionInfo".equals(node.getNodeName())) {
                    if (response.detailMap == null) {
                        response.detailMap = new HashMap<String, Object[]>();
                    }
                    Vector addressVector = new Vector();
                    String name = node.getNodeName();
                    NodeList list = node.getChildNodes();
                    int maxLen = list.getLength();
                    for (int j = 0; j < maxLen; j++) {
                        Node n = list.item(j);
                        if ("record".equals(n.getNodeName())) {
                            NodeList fields = n.getChildNodes();
                            int len = fields.getLength();
                            HashMap fieldMap = new HashMap();
                            for (int k = 0; k < len; k++) {
                                Node field = fields.item(k);
                                // Fields without content are left out of the record's map instead
                                // of being stored as null.
                                if (field.getFirstChild() != null) {
                                    fieldMap.put(field.getNodeName(), field.getFirstChild().getNodeValue());
                                }
                            }
                            addressVector.addElement(fieldMap);
                        }
                    }
                    // The array is stored only when at least one record was found, so a container
                    // without records leaves no key in detailMap; a repeated container name
                    // replaces the earlier array.
                    if (addressVector.size() > 0) {
                        HashMap[] array = new HashMap[addressVector.size()];
                        addressVector.copyInto(array);
                        response.detailMap.put(name, array);
                    }
                    continue;
                }
                NodeList list = node.getChildNodes(); //iQuestionInfo node
                int len = list.getLength();
                // The array is sized by every child node, and each slot gets a holder before the
                // name check. Whitespace and non-record children therefore leave empty holders
                // rather than nulls. Example: two indented records give five holders, with only
                // indices 1 and 3 filled.
                response.fundArray = new NestedMapHolder[len];
                for (int j = 0; j < len; j++) {
                    response.fundArray[j] = new NestedMapHolder();
                    Node n = list.item(j); //record node
                    if ("record".equals(n.getNodeName())) {
                        NodeList fields = n.getChildNodes();
                        int subLen = fields.getLength();
                        HashMap fieldMap = new HashMap();
                        for (int k = 0; k < subLen; k++) {
                            Node subNode = fields.item(k);//field node
                            if (subNode.getFirstChild() == null) {
                                continue;
                            }
                            // Each child of iAnswerInfo that has content becomes one map of its
                            // leaves, whatever that child's tag is. The maps are attached as this
                            // record's children only when at least one was found.
                            if ("iAnswerInfo".equals(subNode.getNodeName())) {
                                Vector childVector = new Vector();
                                NodeList childList = subNode.getChildNodes();
                                int childLen = childList.getLength();
                                for (int m = 0; m < childLen; m++) {
                                    Node child = childList.item(m);
                                    if (child.getFirstChild() == null) {
                                        continue;
                                    }
                                    HashMap childMap = new HashMap();
                                    NodeList leaveList = child.getChildNodes();
                                    int leaveLen = leaveList.getLength();
                                    for (int p = 0; p < leaveLen; p++) {
                                        Node leave = leaveList.item(p);
                                        if (leave.getFirstChild() == null) {
                                            continue;
                                        }
                                        childMap.put(leave.getNodeName(), leave.getFirstChild().getNodeValue());
                                    }
                                    childVector.add(childMap);
                                }
                                if (childVector.size() > 0) {
                                    HashMap[] childArray = new HashMap[childVector.size()];
                                    childVector.copyInto(childArray);
                                    response.fundArray[j].children = childArray;
                                }
                            } else {
                                // Every other field of the record is stored as tag to text on the
                                // same holder, so a repeated tag keeps its last value.
                                response.fundArray[j].values.put(subNode.getNodeName(), subNode.getFirstChild().getNodeValue());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The error is only logged, so the caller continues and still returns its response
            // object.
            DialogUtil.log("parseBodyQuestionnaireInfo Exception = " + e.toString());
        }
    }

    /**
     * Parses the handshake reply in clear text. From body > cd it copies desKey into sessionKey
     * and key into sessionInfo, keeping the last value if a tag repeats.
     */
    public final SessionKeyResponse parseShakeHands(String data) {
        SessionKeyResponse sessionKeyResponse;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            sessionKeyResponse = new SessionKeyResponse();
            Node node;
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                String tagName = node.getNodeName();
                Node subNode = node.getFirstChild();
                if (subNode == null) {
                    continue;
                }
                if (setCommonField(sessionKeyResponse, tagName, subNode))
                    continue;
                if (tagName.equals("body")) {
                    // As in parseDictionaries, only the body's first child is checked, so cd must
                    // follow the body start tag with no whitespace in between.
                    Node bodyNode = node.getFirstChild();
                    if (bodyNode == null) {
                        continue;
                    }
                    if ("cd".equals(bodyNode.getNodeName())) {
                        NodeList list = bodyNode.getChildNodes();
                        int maxLen = list.getLength();
                        if (maxLen > 0) {
                            for (int j = 0; j < maxLen; j++) {
                                Node n = list.item(j);
                                // An empty desKey or key element has no first child, so reading
                                // its value throws and the whole method returns null.
                                if (n != null && "desKey".equals(n.getNodeName())) {
                                    sessionKeyResponse.sessionKey = n.getFirstChild().getNodeValue();
                                } else if (n != null && "key".equals(n.getNodeName())) {
                                    sessionKeyResponse.sessionInfo = n.getFirstChild().getNodeValue();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseShakeHands Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return sessionKeyResponse;
    }

    /**
     * Logs the raw response text before parsing it. The body is then decrypted with
     * UserInfo.sessionKey and split by parseDecryptLoginInfo into loginMap, historyArray,
     * cardArray and itemArray.
     */
    public LoginInfoResponse parseLoginInfo(String res) {
        DialogUtil.log(res);
        LoginInfoResponse userInfoResponse;
        try {
            Element element = toElement(res);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            userInfoResponse = new LoginInfoResponse();
            Node node;
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                if (child == null) {
                    continue;
                }
                if (setCommonField(userInfoResponse, tagName, child))
                    continue;
                if ("body".equals(tagName)) {
                    String body = node.getFirstChild().getNodeValue();
                    byte[] decodeResult = DialogUtil.decode(body);
                    byte[] decryptValue = TripleDesCipher.decrypt(decodeResult, UserInfo.sessionKey);
                    // The helper rethrows, so any failure while parsing the decrypted body makes
                    // this method return null, even though the header fields were already read.
                    parseDecryptLoginInfo(userInfoResponse, decryptValue);
                }
            }
        } catch (Exception e) {
            DialogUtil.log("responseLoginInfo Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return userInfoResponse;
    }

    /**
     * Routes each child of the decrypted root by tag. iPrivInfo fills historyArray, iAccountInfo
     * fills cardArray and iDocList fills itemArray, with one map per entry element. Any other tag
     * with content is stored as tag to text in loginMap.
     */
    private void parseDecryptLoginInfo(LoginInfoResponse response, byte[] data) {
        try {
            DialogUtil.log("body length = " + data.length);
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();
            int total = nodes.getLength();
            Node node;
            if (response.loginMap == null) {
                response.loginMap = new HashMap<String, String>();
            }
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                node.getNodeName();
                if (node.getFirstChild() == null) {
                    continue;
                }
                // Unlike the record-based parsers, every child of the list element counts as an
                // entry whatever its tag. Only the presence of child nodes decides whether it is
                // read.
                if ("iPrivInfo".equals(node.getNodeName())) {
                    NodeList addressList = node.getChildNodes();
                    if (addressList != null) {
                        int len = addressList.getLength();
                        if (len > 0) {
                            Vector addressVector = new Vector();
                            for (int j = 0; j < len; j++) {
                                Node n = addressList.item(j);
                                // Whitespace text nodes have no children, so they are skipped by
                                // the maxLen check. An entry whose only child is text still adds
                                // an empty map, because its text child has no first child and is
                                // skipped inside the loop.
                                NodeList list = n.getChildNodes();
                                if (list != null) {
                                    int maxLen = list.getLength();
                                    if (maxLen > 0) {
                                        HashMap map = new HashMap();
                                        for (int k = 0; k < maxLen; k++) {
                                            Node innerNode = list.item(k);
                                            if (innerNode.getFirstChild() == null) {
                                                continue;
                                            }
                                            map.put(innerNode.getNodeName(), innerNode.getFirstChild().getNodeValue());
                                        }
                                        addressVector.add(map);
                                    }
                                }
                            }
                            // The array is assigned only when it holds at least one map. A second
                            // iPrivInfo replaces the earlier array; the same applies to the two
                            // branches below.
                            if (addressVector.size() > 0) {
                                response.historyArray = new HashMap[addressVector.size()];
                                addressVector.copyInto(response.historyArray);
                            }
                        }
                    }
                } else if ("iAccountInfo".equals(node.getNodeName())) {
                    NodeList addressList = node.getChildNodes();
                    if (addressList != null) {
                        int len = addressList.getLength();
                        if (len > 0) {
                            Vector addressVector = new Vector();
                            for (int j = 0; j < len; j++) {
                                Node n = addressList.item(j);
                                NodeList list = n.getChildNodes();
                                if (list != null) {
                                    int maxLen = list.getLength();
                                    if (maxLen > 0) {
                                        HashMap map = new HashMap();
                                        for (int k = 0; k < maxLen; k++) {
                                            Node innerNode = list.item(k);
                                            if (innerNode.getFirstChild() == null) {
                                                continue;
                                            }
                                            map.put(innerNode.getNodeName(), innerNode.getFirstChild().getNodeValue());
                                        }
                                        addressVector.add(map);
                                    }
                                }
                            }
                            if (addressVector.size() > 0) {
                                response.cardArray = new HashMap[addressVector.size()];
                                addressVector.copyInto(response.cardArray);
                            }
                        }
                    }
                } else if ("iDocList".equals(node.getNodeName())) {
                    NodeList addressList = node.getChildNodes();
                    if (addressList != null) {
                        int len = addressList.getLength();
                        if (len > 0) {
                            Vector addressVector = new Vector();
                            for (int j = 0; j < len; j++) {
                                Node n = addressList.item(j);
                                NodeList list = n.getChildNodes();
                                if (list != null) {
                                    int maxLen = list.getLength();
                                    if (maxLen > 0) {
                                        HashMap map = new HashMap();
                                        for (int k = 0; k < maxLen; k++) {
                                            Node innerNode = list.item(k);
                                            if (innerNode.getFirstChild() == null) {
                                                continue;
                                            }
                                            map.put(innerNode.getNodeName(), innerNode.getFirstChild().getNodeValue());
                                        }
                                        addressVector.add(map);
                                    }
                                }
                            }
                            if (addressVector.size() > 0) {
                                response.itemArray = new HashMap[addressVector.size()];
                                addressVector.copyInto(response.itemArray);
                            }
                        }
                    }
                }
                else {
                    // A tag that holds nested elements stores its first child's node value here,
                    // which is null when that first child is an element.
                    response.loginMap.put(node.getNodeName(), node.getFirstChild().getNodeValue());
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseDecryptLoginInfo Exception = " + e.toString());
            // Wrapping and rethrowing hands the failure to parseLoginInfo, whose catch turns it
            // into a null result.
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses an unencrypted reply whose body wraps one container element. Inside that container,
     * plain leaves go into sequenceData and record containers go into detailMap as arrays of maps
     * keyed by tag, using the same leaf rule as the encrypted helpers.
     */
    public final SmsResponse parseCommonResponse(byte[] data) {
        SmsResponse smsResponse;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            smsResponse = new SmsResponse();
            for (int i = 0; i < total; i++) {
                Node node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                if (child == null) {
                    continue;
                }
                if (setCommonField(smsResponse, tagName, child)) {
                    continue;
                }
                if ("body".equals(tagName)) {
                    // This reads the children of the body's first child, so the container must
                    // follow the body start tag directly. If whitespace comes first, the text node
                    // has no children, and only an empty sequenceData results.
                    NodeList list = node.getFirstChild().getChildNodes();
                    int max = list.getLength();
                    if(smsResponse.sequenceData == null) {
                        smsResponse.sequenceData = new HashMap<String, String>();
                    }
                    for(int j = 0; j< max; j++) {
                        Node innerNode = list.item(j);
                        String nodeName = innerNode.getNodeName();
                        if(innerNode.getFirstChild() == null) {
                            continue;
                        }
                        // This is the same leaf test as in parseBodyQuestionnaireInfo: one child
                        // that is not named record means a plain value, and anything else is
                        // scanned for record elements.
                        if(innerNode.getChildNodes().getLength() == 1
                                && !"record".equals(innerNode.getChildNodes().item(0).getNodeName())) {
                            smsResponse.sequenceData.put(innerNode.getNodeName(), innerNode.getFirstChild().getNodeValue());
                            continue;
                        }
                        if(smsResponse.detailMap == null) {
                            smsResponse.detailMap = new HashMap<String, HashMap<String, String>[]>();
                        }
                        Vector lastVector = new Vector();
                        String lastNodeName = innerNode.getNodeName();
                        NodeList inner = innerNode.getChildNodes();
                        int maxLen = inner.getLength();
                        for(int l = 0; l< maxLen; l++) {
                            Node m = inner.item(l);
                            // Only record children contribute; each becomes a map of the fields
                            // that have content, in document order.
                            if ("record".equals(m.getNodeName())) {
                                NodeList lastList = m.getChildNodes();
                                int n = lastList.getLength();
                                HashMap lastMap = new HashMap();
                                for (int p = 0; p < n; p++) {
                                    Node lastInnerNode = lastList.item(p);
                                    if (lastInnerNode.getFirstChild() != null) {
                                        lastMap.put(lastInnerNode.getNodeName(), lastInnerNode.getFirstChild().getNodeValue());
                                    }
                                }
                                lastVector.addElement(lastMap);
                            }
                        }
                        // Empty results are not stored, so a container without records leaves no
                        // key in detailMap and a repeated container name replaces the earlier
                        // array.
                        if (lastVector.size() > 0) {
                            HashMap[] array = new HashMap[lastVector.size()];
                            lastVector.copyInto(array);
                            smsResponse.detailMap.put(lastNodeName, array);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseCommon Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return smsResponse;
    }

    /**
     * Like parseCommonResponse, but the body is a single ciphertext string. It is decoded,
     * decrypted with UserInfo.sessionKey and handed to parseDecryptCommonInfo, which applies the
     * same leaf and record split to the root of the decrypted document.
     */
    public final SmsResponse parseEncryptCommonInfo(byte[] data) {
        SmsResponse smsResponse;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            smsResponse = new SmsResponse();
            for (int i = 0; i < total; i++) {
                Node node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                if (child == null) {
                    continue;
                }
                if (setCommonField(smsResponse, tagName, child)) {
                    continue;
                }
                if ("body".equals(tagName)) {
                    String body = node.getFirstChild().getNodeValue();
                    byte[] decodeResult = DialogUtil.decode(body);
                    byte[] decryptValue = TripleDesCipher.decrypt(decodeResult, UserInfo.sessionKey);
                    // Failures inside the helper are swallowed, so a bad body still returns a
                    // response carrying the header fields.
                    parseDecryptCommonInfo(smsResponse, decryptValue);
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseCommon Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return smsResponse;
    }

    /**
     * Applies the leaf and record split directly to the children of the decrypted root.
     * sequenceData is created even when the body yields no leaves, and detailMap only when a
     * non-leaf element appears.
     */
    private void parseDecryptCommonInfo(SmsResponse response, byte[] data) {
        try {
            DialogUtil.log("body length = " + data.length);
            Element element = toElement(data);
            NodeList list = element.getChildNodes();
            int total = list.getLength();
            if(response.sequenceData == null) {
                response.sequenceData = new HashMap<String, String>();
            }
            for (int i = 0; i < total; i++) {
                Node node = list.item(i);
                String nodeName = node.getNodeName();
                if(node.getFirstChild() == null) {
                    continue;
                }
                if(node.getChildNodes().getLength() == 1
                        && !"record".equals(node.getChildNodes().item(0).getNodeName())) {
                    response.sequenceData.put(node.getNodeName(), node.getFirstChild().getNodeValue());
                    continue;
                }
                if(response.detailMap == null) {
                    response.detailMap = new HashMap<String, HashMap<String, String>[]>();
                }
                Vector lastVector = new Vector();
                String lastNodeName = node.getNodeName();
                NodeList inner = node.getChildNodes();
                int maxLen = inner.getLength();
                for(int j = 0; j< maxLen; j++) {
                    Node m = inner.item(j);
                    if ("record".equals(m.getNodeName())) {
                        NodeList lastList = m.getChildNodes();
                        int n = lastList.getLength();
                        HashMap lastMap = new HashMap();
                        for (int p = 0; p < n; p++) {
                            Node lastInnerNode = lastList.item(p);
                            if (lastInnerNode.getFirstChild() != null) {
                                lastMap.put(lastInnerNode.getNodeName(), lastInnerNode.getFirstChild().getNodeValue());
                            }
                        }
                        lastVector.addElement(lastMap);
                    }
                }
                if (lastVector.size() > 0) {
                    HashMap[] array = new HashMap[lastVector.size()];
                    lastVector.copyInto(array);
                    response.detailMap.put(lastNodeName, array);
                }
            }
        } catch (Exception e) {
            // The error is logged only; whatever was filled before the failure stays on the
            // response.
            DialogUtil.log("parseDecryptCommonInfo Exception = " + e.toString());
        }
    }

    /**
     * Reads the header in clear text, then decrypts the body with UserInfo.sessionKey and passes
     * it to parseBodyAccountInfo. That helper rethrows its errors, so a body failure makes this
     * method return null.
     */
    public final AccountResponse parseEncryptAccountInfo(byte[] data) {
        AccountResponse accountResponse;
        try {
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();

            int total = nodes.getLength();
            accountResponse = new AccountResponse();
            for (int i = 0; i < total; i++) {
                Node node = nodes.item(i);
                String tagName = node.getNodeName();
                Node child = node.getFirstChild();
                if (child == null) {
                    continue;
                }
                if (setCommonField(accountResponse, tagName, child)) {
                    continue;
                }
                if ("body".equals(tagName)) {
                    String body = node.getFirstChild().getNodeValue();
                    byte[] decodeResult = DialogUtil.decode(body);
                    byte[] decryptValue = TripleDesCipher.decrypt(decodeResult, UserInfo.sessionKey);
                    parseBodyAccountInfo(accountResponse, decryptValue);
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseEncryptAccountInfo Exception = " + e.toString());
            return null;
        }
        DialogUtil.log("parse end");
        return accountResponse;
    }

    /**
     * Mirrors parseBodyQuestionnaireInfo for account data. Leaves go into accountMap, record
     * containers go into infoMap, and iAccountOverview becomes accountArray, one MapHolder per
     * child node, where each record's iSubAccountInfo entries become children and its other leaves
     * become values.
     */
    private void parseBodyAccountInfo(AccountResponse response, byte[] data) {
        try {
            DialogUtil.log("body length = " + data.length);
            Element element = toElement(data);
            NodeList nodes = element.getChildNodes();
            int total = nodes.getLength();
            Node node;
            if (response.accountMap == null) {
                response.accountMap = new HashMap<String, String>();
            }
            for (int i = 0; i < total; i++) {
                node = nodes.item(i);
                if (node.getFirstChild() == null) {
                    continue;
                }
                //body's child nodes
                if (node.getChildNodes().getLength() == 1
                        && !"record".equals(node.getChildNodes().item(0).getNodeName())) {
                    response.accountMap.put(node.getNodeName(), node.getFirstChild().getNodeValue());
                    continue;
                }
                // Containers other than iAccountOverview are stored under their tag in infoMap,
                // but only if they hold at least one record element.
                if (!"iAccountOverview".equals(node.getNodeName())) {
                    if (response.infoMap == null) {
                        response.infoMap = new HashMap<String, HashMap<String, String>[]>();
                    }
                    Vector addressVector = new Vector();
                    String name = node.getNodeName();
                    NodeList list = node.getChildNodes();
                    int maxLen = list.getLength();
                    for (int j = 0; j < maxLen; j++) {
                        Node n = list.item(j);
                        if ("record".equals(n.getNodeName())) {
                            NodeList fields = n.getChildNodes();
                            int len = fields.getLength();
                            HashMap fieldMap = new HashMap();
                            for (int k = 0; k < len; k++) {
                                Node field = fields.item(k);
                                if (field.getFirstChild() != null) {
                                    fieldMap.put(field.getNodeName(), field.getFirstChild().getNodeValue());
                                }
                            }
                            addressVector.addElement(fieldMap);
                        }
                    }
                    if (addressVector.size() > 0) {
                        HashMap[] array = new HashMap[addressVector.size()];
                        addressVector.copyInto(array);
                        response.infoMap.put(name, array);
                    }

                    continue;
                }
                //iAccountOverview
                NodeList list = node.getChildNodes(); //iAccountOverview node
                int len = list.getLength();
                // As with fundArray, every child node gets a MapHolder, so whitespace and
                // non-record children leave empty holders. Two indented records give five holders,
                // with only indices 1 and 3 filled.
                response.accountArray = new MapHolder[len];
                for (int j = 0; j < len; j++) {
                    response.accountArray[j] = new MapHolder();
                    Node n = list.item(j); //record node
                    if ("record".equals(n.getNodeName())) {
                        NodeList fields = n.getChildNodes();
                        int subLen = fields.getLength();
                        HashMap fieldMap = new HashMap();
                        for (int k = 0; k < subLen; k++) {
                            Node subNode = fields.item(k);//field node
                            if (subNode.getFirstChild() == null) {
                                continue;
                            }
                            // Each child of iSubAccountInfo that has content becomes one map of
                            // its leaves. The resulting array is set on this holder only when it
                            // is non-empty.
                            if ("iSubAccountInfo".equals(subNode.getNodeName())) {
                                Vector childVector = new Vector();
                                NodeList childList = subNode.getChildNodes();
                                int childLen = childList.getLength();
                                for (int m = 0; m < childLen; m++) {
                                    Node child = childList.item(m);
                                    if (child.getFirstChild() == null) {
                                        continue;
                                    }
                                    HashMap childMap = new HashMap();
                                    NodeList leaveList = child.getChildNodes();
                                    int leaveLen = leaveList.getLength();
                                    for (int p = 0; p < leaveLen; p++) {
                                        Node leave = leaveList.item(p);
                                        if (leave.getFirstChild() == null) {
                                            continue;
                                        }
                                        childMap.put(leave.getNodeName(), leave.getFirstChild().getNodeValue());
                                    }
                                    childVector.add(childMap);
                                }
                                if (childVector.size() > 0) {
                                    HashMap[] childArray = new HashMap[childVector.size()];
                                    childVector.copyInto(childArray);
                                    response.accountArray[j].children = childArray;
                                }
                            } else {
                                response.accountArray[j].values.put(subNode.getNodeName(), subNode.getFirstChild().getNodeValue());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.log("parseBodyAccountInfo Exception = " + e.toString());
            // Rethrowing lets parseEncryptAccountInfo's catch report the failure as a null result
            // instead of a partly filled response.
            throw new RuntimeException(e);
        }
    }
}

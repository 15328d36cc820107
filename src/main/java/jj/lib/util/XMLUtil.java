package jj.lib.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <pre>
 *   java 에서 XML DOM 을 이용한 유틸리티 클래스
 * </pre>
 * 
 */
public final class XMLUtil {
    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private XMLUtil() { /* NOOP */
    }

    /**
     * 문자열 에서 XML 특수 문자를 encoding 한다. 예를 들어 &lt;를 &amp;lt; 로 변환한다.
     * 
     * @param s
     *            영문 문자열
     * @return encode 한 문자열
     * @see #decode(String)
     */
    public static String encode(String s) {
        // Null and empty input both give an empty string, never null.
        if (s == null || s.length() == 0) {
            return "";
        }

        int len = s.length();
        // Room for the text plus one eighth for entity growth, e.g. 80 characters start at
        // capacity 90; the buffer grows if more characters need escaping.
        StringBuffer sb = new StringBuffer(len + len / 8);
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // All five predefined XML entities are escaped, so the output can sit in element text
            // or in an attribute quoted with either quote mark.
            if (c == '\"') {
                sb.append("&quot;");
            } else if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else if (c == '\'') {
                sb.append("&apos;");
            } else if (c == '&') {
                sb.append("&amp;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 문자열에서 encode 된 예약어를 decode 한다.
     * 
     * @param s
     *            문자열
     * @return xml 특수문자가 decode 된 문자열
     * @see #encode(String)
     */
    public static String decode(String s) {
        // Null and empty input both return an empty string.
        if (s == null || s.length() == 0) {
            return "";
        }

        // Without an ampersand there is no entity to decode, so the same instance is returned
        // unchanged.
        if (s.indexOf('&') == -1) {
            return s;
        }

        // Only these five named entities are decoded; numeric references such as &#60; stay as
        // they are.
        s = s.replaceAll("&gt;", ">");
        s = s.replaceAll("&lt;", "<");
        s = s.replaceAll("&apos;", "'");
        s = s.replaceAll("&quot;", "\"");
        // &amp; is replaced last so that exactly one level of escaping is undone: "&amp;lt;"
        // becomes "&lt;", not "<". Replacing it first would decode twice.
        s = s.replaceAll("&amp;", "&");
        return s;
    }

    /***************************************************************************
     * 태그 이름 바로 뒤에 올 수 있는 구분 문자들. 이름이 같은 접두어로 시작하는 다른 태그를 건너뛰는 데 사용한다.
     **************************************************************************/
    private static final String TAG_SEPARATOR = " \r\n\t\f>";

    /**
     * Finds the first opening tag at or after start whose name is exactly the one in startTag ("<"
     * plus name). Returns the index just past its '>', or -1. A longer name with the same start,
     * e.g. "<ab" when looking for "<a", is skipped and the search goes on.
     */
    private static int getTagIndex(String xml, String startTag, int start) {
        int begin = xml.indexOf(startTag, start);
        if (-1 == begin) {
            return -1;
        }
        boolean notFound = true;
        while (true) {
            int index = begin + startTag.length();
            // A match at the very end of the text has no room for a separator or '>', so it counts
            // as not found.
            if (index >= xml.length()) {
                return -1;
            } else {
                char c = xml.charAt(index);
                // The separator proves the name ended here; the result moves past the '>' so
                // attributes are not part of the content.
                if (TAG_SEPARATOR.indexOf(c) > -1) {
                    begin = xml.indexOf('>', begin) + 1;
                    notFound = false;
                } else {
                    // Retry after this match; when no further match exists, begin becomes -1 and
                    // the loop ends with notFound still true.
                    if ((begin = xml.indexOf(startTag, begin + startTag.length())) >= 0) {
                        continue;
                    }
                }
                break;
            }
        }

        return notFound ? -1 : begin;
    }

    /**
     * 문자열로 된 XML 문서에서 해당 노드의 내용을 문자열로 반환한다.
     * 
     * @param xml
     *            XML 문서
     * @param tag
     *            XML 문서에서 찾고자하는 노드 태그
     * @return return tag 에 해당하는 node 의 문자열, tag 가 없으면 "" 반환
     * @see #getXMLNodeTexts(String, String)
     */
    public static String getXMLNodeText(String xml, String tag) {
        String result = "";
        if (xml == null || tag == null) {
            return result;
        }
        // startTag has no '>' so that tags carrying attributes also match; getTagIndex checks
        // where the name ends.
        String startTag = new StringBuffer("<").append(tag).toString();
        String endTag = new StringBuffer("</").append(tag).append(">")
                .toString();

        // For xml "<ab>1</ab><a x='2'>3</a>" and tag "a", the "<ab" at 0 is skipped, the "<a" at
        // 10 matches and begin is 19, just past its '>'.
        int begin = getTagIndex(xml, startTag, 0);
        if (begin < 0) {
            return result;
        }
        // Content runs to the first closing tag after the opening one, so with nested elements of
        // the same name the inner close ends it.
        int end = xml.indexOf(endTag, begin);
        if (end < 1) {
            return result;
        }
        // Only the first matching element is read and its entities are decoded; child elements
        // stay in the returned text as markup.
        return decode(xml.substring(begin, end));
    }

    /**
     * String 으로 된 XML 문서에서 tag 에 해당하는 node 의 값들을 문자열로 반환한다.
     * 
     * @param xml
     *            XML 문서
     * @param tag
     *            XML 문서에서 찾고자 하는 노드 태크
     * @return return tag 에 해당하는 node 의 문자열 목록, return empty list 이면 tag 가 없다는 의미
     * @see #getXMLNodeText(String, String)
     */
    public static List<String> getXMLNodeTexts(String xml, String tag) {
        if (xml == null || tag == null) {
            // This shared empty list cannot be modified; every other path returns a new ArrayList.
            return Collections.EMPTY_LIST;
        }

        List<String> result = new ArrayList<String>();
        String startTag = new StringBuffer("<").append(tag).toString();
        String endTag = new StringBuffer("</").append(tag).append(">")
                .toString();
        int begin = 0;
        // Starting end at minus the end-tag length makes the first search begin at index 0; each
        // later search starts just after the previous closing tag.
        int end = -endTag.length();
        while ((begin = getTagIndex(xml, startTag, end + endTag.length())) >= 0) {
            end = xml.indexOf(endTag, begin);
            // An opening tag without a closing tag stops the scan; results collected so far are
            // kept.
            if (end < 1) {
                break;
            }
            result.add(decode(xml.substring(begin, end)));
        }
        return result;
    }

    /**
     * XML element 한 개를 생성한다.
     * 
     * @param nodeTag
     *            node tag
     * @param content
     *            node content
     * @return Node element 로 만들어서 반환된 문자열
     * @see #appendElement(StringBuffer, String, String, String, String)
     * @see #createElement(String, String, String, String)
     */
    public static String createElement(String nodeTag, String content) {
        // Capacity covers the tag twice plus the five characters of "<", ">", "</" and ">"; the
        // newline and any entities grow the buffer. Null nodeTag or content throws
        // NullPointerException here, while the StringBuffer overloads write null content as empty.
        StringBuffer sb = new StringBuffer(nodeTag.length() * 2 + 5
                + content.length());
        createElement(sb, nodeTag, content);
        return sb.toString();
    }

    /**
     * XML element 한 개와 속성을 가진 element 를 생성한다.
     * 
     * @param nodeTag
     *            node tag
     * @param content
     *            node content
     * @param attrKey
     *            attribute key name
     * @param attrVal
     *            attribute value
     * @return Node element 로 만들어서 반환한다.
     * @see #appendElement(StringBuffer, String, String, String, String)
     * @see #createElement(String, String)
     */
    public static String createElement(String nodeTag, String content,
            String attrKey, String attrVal) {
        // 64 extra characters leave room for the attribute name and value.
        StringBuffer sb = new StringBuffer(nodeTag.length() * 2
                + content.length() + 64);
        createElement(sb, nodeTag, content, attrKey, attrVal);
        return sb.toString();
    }

    /**
     * XML element 한 개를 생성한다.
     * 
     * @param sb
     *            {@link StringBuffer}
     * @param nodeTag
     *            node tag
     * @param content
     *            node content
     * @see #appendElement(StringBuffer, String, String, String, String)
     * @see #createElement(String, String)
     */
    public static void createElement(StringBuffer sb, String nodeTag,
            String content) {
        createElement(sb, nodeTag, content, null, null);
    }

    /**
     * XML element 한 개를 생성한다.
     * 
     * @param sb
     *            {@link StringBuffer}
     * @param nodeTag
     *            node tag
     * @param content
     *            node content
     * @param attrKey
     *            attribute key name
     * @param attrVal
     *            attribute value
     * @see #appendElement(StringBuffer, String, String, String, String)
     * @see #createElement(String, String, String, String)
     */
    public static void createElement(StringBuffer sb, String nodeTag,
            String content, String attrKey, String attrVal) {
        // The tag name and attribute key are written as given; only the attribute value and
        // content are escaped. Each element ends with a newline, so elements appended in a row
        // land on separate lines.
        sb.append("<").append(nodeTag);
        // A null attrKey writes no attribute; a key with a null attrVal writes an empty value.
        if (attrKey != null) {
            sb.append(' ').append(attrKey).append("=\"").append(encode(attrVal))
                    .append('\"');
        }
        sb.append(">").append(encode(content)).append("</").append(nodeTag)
                .append(">\n");
    }

    /**
     * XML element 를 string buffer 에 append 한다.
     * 
     * @param sb
     *            {@link StringBuffer}
     * @param nodeTag
     *            node tag
     * @param content
     *            node content
     * @see #createElement(StringBuffer, String, String, String, String)
     * @see #createElement(String, String, String, String)
     */
    public static void appendElement(StringBuffer sb, String nodeTag,
            String content) {
        createElement(sb, nodeTag, content);
    }

    /**
     * 속성을 가진 XML element 를 string buffer 에 append 한다.
     * 
     * @param sb
     *            {@link StringBuffer}
     * @param nodeTag
     *            node tag
     * @param content
     *            node content
     * @param attrKey
     *            attribute key name
     * @param attrVal
     *            attribute value
     * @see #createElement(StringBuffer, String, String, String, String)
     * @see #createElement(String, String, String, String)
     */
    public static void appendElement(StringBuffer sb, String nodeTag,
            String content, String attrKey, String attrVal) {
        createElement(sb, nodeTag, content, attrKey, attrVal);
    }

    /**
     * xml 문서 객체를 파일로 저장한다.
     * 
     * @param doc
     *            {@link Document}
     * @param f
     *            파일 객체
     * @throws IOException
     *             내부적으로 내용 저장 중 에러가 난 경우
     * @throws TransformerConfigurationException
     *             내부적으로 에러가 난 경우
     * @throws TransformerException
     *             내부적으로 에러가 난 경우
     */
    public static void writeDocument(Document doc, File f) throws IOException,
            TransformerConfigurationException,
            TransformerException {
        Result result = new StreamResult(f);
        writeDocument(doc, result);
    }

    /**
     * xml 문서 객체를 {@link Writer} 에 저장한다.
     * 
     * @param doc
     *            {@link Document}
     * @param w
     *            {@link Writer}
     * @throws IOException
     *             내부적으로 내용 저장 중 에러가 난 경우
     * @throws TransformerConfigurationException
     *             내부적으로 에러가 난 경우
     * @throws TransformerException
     *             내부적으로 에러가 난 경우
     */
    public static void writeDocument(Document doc, Writer w)
            throws IOException,
            TransformerConfigurationException,
            TransformerException {
        Result result = new StreamResult(w);
        writeDocument(doc, result);
    }

    /**
     * xml 문서 객체를 JAXP API 를 이용하여 파일이나 {@link Writer} 로 결과를 저장함.
     * 
     * @param doc
     *            {@link Document}
     * @param result
     *            {@link Result} 저장 위치
     * @throws IOException
     *             내부적으로 내용 저장 중 에러가 난 경우
     * @throws TransformerConfigurationException
     *             내부적으로 에러가 난 경우
     * @throws TransformerException
     *             내부적으로 에러가 난 경우
     */
    public static void writeDocument(Document doc, Result result)
            throws IOException,
            TransformerConfigurationException,
            TransformerException {
        // A new factory and transformer per call; with no output properties set, the identity
        // transform copies the DOM using the processor's default output settings.
        Source source = new DOMSource(doc);
        Transformer xformer = TransformerFactory.newInstance()
                .newTransformer();
        xformer.transform(source, result);
    }

    /**
     * @param input
     *            stream of xml document
     * @return {@link Document} obj
     * @throws IOException
     *             if errors occurs
     */
    public static Document read(InputStream input) throws IOException {
        // InputStreamReader uses the platform default charset, and a parser given a character
        // stream reads characters, so an encoding declared in the XML prolog does not change how
        // the bytes are decoded.
        return read(new InputStreamReader(input));
    }

    /**
     * {@link Reader} 에서 XML 문서를 읽어 DOM 으로 만든다.
     * 
     * @param reader
     * @return {@link Document}
     * @throws IOException
     *             if errors occurs
     */
    public static Document read(Reader reader) throws IOException {
        try {
            // A new builder per call with factory defaults, so the result is not namespace aware
            // and is not validated.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(reader));
        } catch (ParserConfigurationException e) {
            // Configuration and parse errors both surface as IOException with the original as
            // cause.
            throw new IOException(e.getMessage(), e);
        } catch (SAXException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * XML 문서에서 xpath 에 해당하는 element node 들을 찾는다.
     * 
     * @param doc
     *            입력 문서
     * @param xpath
     *            xpath 패턴
     * @return matched xpath 하는 문서
     * @throws TransformerException
     *             xpath location error
     */
    public static List getNodes(Document doc, String xpath)
            throws TransformerException {
        try {
            // Evaluation errors are rethrown as TransformerException. Only element nodes of the
            // result are kept, so an expression selecting attributes or text yields an empty list.
            return getNodes((NodeList) XPathFactory.newInstance().newXPath()
                    .evaluate(xpath, doc, XPathConstants.NODESET));
        } catch (XPathExpressionException e) {
            throw new TransformerException(e);
        }
    }

    /**
     * attribute 를 얻는다.
     * 
     * @param node
     *            attribute 가 있는 node
     * @return attribute 가 없으면, 빈 맵을 반환
     * @see Map
     */
    public static Map<String, String> getNodeAttributes(Node node) {
        Map<String, String> attrs = new HashMap<String, String>();
        // getAttributes returns null for nodes other than elements, so node must be an element.
        NamedNodeMap nmm = node.getAttributes();
        for (int j = 0; j < nmm.getLength(); j++) {
            Node attribute = nmm.item(j);
            // Keys are qualified names, so prefixed attributes keep their prefix.
            if (attribute.getNodeType() == Node.ATTRIBUTE_NODE) {
                attrs.put(attribute.getNodeName(), attribute.getNodeValue());
            }
        }
        return attrs;
    }

    /**
     * element node 만 꺼냄
     * 
     * @param nodeList
     * @return List of {@link Node}
     * @see List
     * @see Node
     */
    public static List<Node> getNodes(NodeList nodeList) {
        int len = nodeList.getLength();
        if (len == 0) {
            // The shared empty list is immutable; non-empty input gives a new modifiable list.
            return (List<Node>) Collections.EMPTY_LIST;
        }
        // Capacity len is an upper bound, since text, comment and other non-element nodes are
        // skipped.
        List<Node> nodes = new ArrayList<Node>(len);
        for (int i = 0; i < len; i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                nodes.add(node);
            }
        }
        return nodes;
    }
}

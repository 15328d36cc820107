/*
 * Checks XMLUtil's reading from readers and streams, XPath selection, writing, entity encoding and
 * its string-based node text readers.
 */
package jj.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLUtilTest {
    /**
     * Two item elements, the second with two attributes, shared by most of the tests.
     */
    private static final String XML = "<r><item k=\"1\">one</item><item k=\"2\" v=\"b\">two</item></r>";

    @Test
    public void readsFromReaderAndStream() throws Exception {
        Document doc = XMLUtil.read(new StringReader(XML));
        assertEquals("r", doc.getDocumentElement().getNodeName());
        doc = XMLUtil.read(new ByteArrayInputStream(XML.getBytes("UTF-8")));
        assertEquals(2, doc.getElementsByTagName("item").getLength());
    }

    @Test
    public void malformedDocumentThrowsIOException() {
        try {
            // The unclosed item makes parsing fail, and the failure is reported as IOException.
            XMLUtil.read(new StringReader("<r><item></r>"));
            fail();
        } catch (IOException e) {
            // expected
        }
    }

    @Test
    public void selectsNodesByXPath() throws Exception {
        Document doc = XMLUtil.read(new StringReader(XML));
        List nodes = XMLUtil.getNodes(doc, "//item[@k='2']");
        assertEquals(1, nodes.size());
        Node item = (Node) nodes.get(0);
        assertEquals("two", item.getTextContent());
        assertEquals("b", XMLUtil.getNodeAttributes(item).get("v"));
        // The attribute map holds both k and v.
        assertEquals(2, XMLUtil.getNodeAttributes(item).size());
        try {
            // A broken XPath expression is reported as TransformerException.
            XMLUtil.getNodes(doc, "//item[");
            fail();
        } catch (TransformerException e) {
            // expected
        }
    }

    @Test
    public void writesDocumentThatReadsBack() throws Exception {
        StringWriter w = new StringWriter();
        XMLUtil.writeDocument(XMLUtil.read(new StringReader(XML)), w);
        // The written text reads back with both items, so the output is well-formed XML.
        assertEquals(2, XMLUtil.getNodes(XMLUtil.read(new StringReader(w.toString())), "/r/item").size());
    }

    @Test
    public void encodesAndDecodesTheFiveCharacters() {
        assertEquals("&lt;a href=&quot;x&quot;&gt;&apos;&amp;", XMLUtil.encode("<a href=\"x\">'&"));
        assertEquals("<a href=\"x\">'&", XMLUtil.decode("&lt;a href=&quot;x&quot;&gt;&apos;&amp;"));
        // Encoding escapes the ampersands first, so decoding gives back the entity text as it was
        // and does not decode it a second time.
        assertEquals("&quot; &apos;", XMLUtil.decode(XMLUtil.encode("&quot; &apos;")));
    }

    @Test
    public void readsNodeTextsFromAString() {
        // The leading items element is not taken for item, and the item texts are read with
        // entities decoded.
        String xml = "<r><items>no</items><item k=\"1\">a&amp;b</item><item>c</item></r>";
        assertEquals("a&b", XMLUtil.getXMLNodeText(xml, "item"));
        assertEquals(Arrays.asList("a&b", "c"), XMLUtil.getXMLNodeTexts(xml, "item"));
        // A missing tag gives "" from the single reader and an empty list from the plural one.
        assertEquals("", XMLUtil.getXMLNodeText(xml, "none"));
        assertTrue(XMLUtil.getXMLNodeTexts(xml, "none").isEmpty());
    }

    @Test
    public void createsElementWithAttribute() {
        // Both the attribute value and the text are escaped, and the element ends with a newline.
        assertEquals("<a href=\"x&amp;y\">&lt;b&gt;</a>\n", XMLUtil.createElement("a", "<b>", "href", "x&y"));
    }
}

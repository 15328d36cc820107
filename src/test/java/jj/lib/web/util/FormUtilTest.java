/*
 * Checks the HTML and script text that FormUtil and HtmlUtil build from names, key/value items,
 * maps and default values. Some tests compare the whole output. Others only look for a telling
 * fragment with indexOf or contains. The items helper supplies ordered key/value pairs for the
 * option, checkbox and radio builders.
 */
package jj.lib.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jj.lib.collections.common.KeyValue;

import org.junit.Test;

public class FormUtilTest {

    /**
     * Pairs consecutive arguments into KeyValue entries in order. Integer division means an odd
     * trailing argument is dropped, so items("a", "A", "b") yields one entry.
     */
    private static List<KeyValue<String, String>> items(String... keysAndValues) {
        KeyValue[] arr = new KeyValue[keysAndValues.length / 2];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = new KeyValue<String, String>(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return Arrays.asList(arr);
    }

    @Test
    public void selectTakesValueFromKeyAndLabelFromValue() {
        // The key becomes the option value and the value its label, and both have &, <, > and "
        // entity-encoded.
        assertEquals("<select name=s>\n<option value=\"a&amp;b\">&lt;A&gt;</option>\n"
                + "<option value=\"c\">&quot;C&quot;</option>\n</select>\n",
                FormUtil.getSelect("s", items("a&b", "<A>", "c", "\"C\"")));
    }

    @Test
    public void checkboxesCheckDefaultsAndPadLastRow() {
        StringBuffer sb = new StringBuffer();
        // The default string "c;;d" checks both c and d. With 2 columns, three items fill one full
        // row and one half row, so an &nbsp; cell pads the second row.
        FormUtil.getCheckRadio("j", items("b", "B", "c", "C", "d", "D"), "c;;d", 2, sb, true);
        assertEquals("<table id=\"ASKD8_j_DJ3S5__\">\n"
                + "<tr><td><input name='j' type='checkbox' value=\"b\">B</td>"
                + "<td><input name='j' type='checkbox' value=\"c\" checked='true'>C</td></tr>\n"
                + "<tr><td><input name='j' type='checkbox' value=\"d\" checked='true'>D</td>"
                + "<td>&nbsp;</td></tr>\n</table>\n", sb.toString());
    }

    @Test
    public void checkboxesWithoutDefaultsRender() {
        StringBuffer sb = new StringBuffer();
        FormUtil.getCheckRadio("j", items("b", "B"), null, 1, sb, true);
        // The index must be above zero rather than merely found, because the table tag always
        // comes first; with one column each item closes its own row.
        assertTrue(sb.indexOf("value=\"b\">B</td></tr>") > 0);
    }

    @Test
    public void radiosCheckTheDefaultKeyAndRenderWithoutDefault() {
        StringBuffer sb = new StringBuffer();
        FormUtil.getCheckRadio("r", items("b", "B", "c", "C"), "c", 2, sb, false);
        // Only the default key c gets checked='true', and both radios share one row.
        assertTrue(sb.indexOf("value=\"b\">B</td><td><input name='r' type='radio' value=\"c\" checked='true'>C") > 0);
        sb = new StringBuffer();
        FormUtil.getCheckRadio("r", items("b", "B"), null, 1, sb, false);
        assertTrue(sb.indexOf("type='radio' value=\"b\">B</td></tr>") > 0);
    }

    @Test
    public void nullValuesGiveEmptyFields() {
        // A null value renders as an empty value attribute, and a zero size adds no size
        // attribute.
        assertEquals("<input type=text name='t' value=\"\">\n", FormUtil.getText("t", null, 0, 0));
        assertEquals("<input type='hidden' name='h' value=\"\">\n", FormUtil.getHidden("h", null));
    }

    @Test
    public void textAreaButtonsDoNotSubmit() {
        // Splitting on the marker and subtracting one counts its occurrences; four buttons are
        // expected, each typed button so none submits a form.
        assertEquals(4, FormUtil.getTextArea("ta", 2, 3, true).split("<button type=button ").length - 1);
    }

    @Test
    public void textEncodesItsValue() {
        assertEquals("<input type=text name='t' value=\"&quot;x&quot; &lt; y\" size=10>\n",
                FormUtil.getText("t", "\"x\" < y", 10, 0));
    }

    @Test
    public void setAttrWritesTheScriptCall() {
        assertEquals("setElementAttr(\"f\", \"i\", \"a\", \"v\");\n", FormUtil.setAttr("f", "i", "a", "v"));
        assertEquals("setElementAttr(\"f\", \"i\", \"a\", \"say \\\"hi\\\"\\n\");\n", FormUtil.setAttr("f", "i", "a", "say \"hi\"\n"));
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        attrs.put("ti\"tle", "a\nb");
        StringBuffer sb = new StringBuffer();
        FormUtil.setAttr("f", "i", attrs, sb);
        // The map form writes an object literal whose keys and values are JavaScript-escaped;
        // LinkedHashMap fixes the entry order.
        assertTrue(sb.indexOf("{\n\"ti\\\"tle\":\"a\\nb\"\n};") > 0);
    }

    @Test
    public void conditionOperationOptionsMarkTheSelectedOne() {
        // The lower-case "like" still selects the LIKE option, and exactly one option carries
        // selected.
        String options = HtmlUtil.getConditionOperationOptions("like");
        assertTrue(options.contains("<option value=\"LIKE\" selected=\"true\">LIKE</option>\n"));
        assertEquals(1, options.split("selected").length - 1);
    }

    @Test
    public void selectListShowsKeyForEmptyOrNullLabel() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("a", "");
        map.put("b", "Bee");
        map.put("c", null);
        // An empty or null label falls back to the key, and the default "B" selects the entry
        // whose key is "b".
        assertEquals("<select name=\"m\" size=\"1\">\n<option value=\"a\">a</option>\n"
                + "<option value=\"b\" selected=\"true\">Bee</option>\n<option value=\"c\">c</option>\n</select>\n",
                HtmlUtil.getSelectList("m", map, "B"));
    }
}

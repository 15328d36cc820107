package jj.lib.web.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jj.lib.collections.common.KeyValue;
import jj.lib.util.StrUtil;

/**
 * 
 * Form 을 생성하는데 쓰이는 유틸리티 클래스
 */
public class FormUtil {
    /**
     * <pre>
     *   SELECT TAG, TEXTAREA TAG, TR TAG, INPUT TAG 를 생성하는데 사용. <br/> 
    -----------------------------------------++--------------<br/> 
       TAG                                   ||  SIZE <br/>
    -----------------------------------------++--------------<br/> 
    TR   => '</tr>'+'<td><input>&nsbp;</tr>' ||     128 <br/> 
    SELECT => '<select><option></select>'    ||      48 <br/> 
    TEXTAREA=>'<textarea></textarea>'        ||     128 <br/> 
    -----------------------------------------++--------------<br/> 
    </pre>
    */
    final static int TR_ITEM_LEN = 128;
    /**
     * These sizes are only starting capacities for StringBuffer; longer output grows the buffer.
     */
    final static int SELECT_ITEM_LEN = 48;
    final static int TEXTAREA_ITEM_LEN = 128;

    /**
     * 기본값 목록을 정렬하기 시작하는 항목수
     */
    final static int BSEARCH_THRESHOLD = 8;

    /**
     * 멀티값 구분자
     */
    public final static String MULTI_VALUE_SEPERATOR = ";;";
    /**
     * Element ids wrap a name between these two parts; getCheckRadio_ builds its table id from the
     * same parts plus one trailing underscore.
     */
    public final static String ID_PREFIX = "ASKD8_";
    public final static String ID_SUFFIX = "_DJ3S5_";

    /**
     * ElementId를 이용하여 element id를 생성함
     * 
     * @param elementName
     *            Tag이름
     * @return Tag id
     */
    public static String getElementId(String elementName) {
        return StrUtil.append(ID_PREFIX, elementName, ID_SUFFIX);
    }

    /**
     * select one 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @return select에 대한 html source
     */
    public static String getSelectOne(String name, Collection<String> sels) {
        // Capacity is 48 characters per option; null sels throws NullPointerException before
        // anything is written.
        StringBuffer result = new StringBuffer(sels.size() * SELECT_ITEM_LEN);
        getSelectOne(name, sels, null, 0, false, result);
        return result.toString();
    }

    /**
     * select one 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @param defaultOption
     *            질문내용
     * @return select에 대한 html source
     */
    public static String getSelectOne(String name, Collection<String> sels,
            String defaultOption) {
        StringBuffer result = new StringBuffer(sels.size() * SELECT_ITEM_LEN);
        getSelectOne(name, sels, defaultOption, 0, false, result);
        return result.toString();
    }

    /**
     * select one 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @param defaultOption
     *            질문내용
     * @param size
     *            CSS로 설정하지 못할 경우 size 를 설정함
     * @param bMultiple
     *            복수선택 가능여부
     * @param buf
     *            결과를 저장할 Buffer
     */
    public static void getSelectOne(String name, Collection sels,
            String defaultOption, int size, boolean bMultiple, StringBuffer buf) {
        // The name goes in unquoted and unescaped, so it must be a single token with no spaces,
        // quotes or markup.
        buf.append("<select name=").append(name);
        if (size > 0)
            buf.append(" size=").append(size);
        if (bMultiple)
            buf.append(" multiple");
        buf.append(">\n");
        // defaultOption is written without escaping and submits an empty value, so it must already
        // be valid HTML text.
        if (defaultOption != null) {
            buf.append("<option value=''>").append(defaultOption)
                    .append("</option>\n");
        }
        // Each element is cast on the way out; a non-String element throws ClassCastException with
        // buf already holding the partial select.
        for (String s : (Collection<String>) sels) {
            // The same escaped string is both the submitted value and the visible label.
            String encoded = encode(s);
            buf.append("<option value=\"").append(encoded).append("\">")
                    .append(encoded).append("</option>\n");
        }
        buf.append("</select>\n");
    }

    /**
     * select one 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @return select에 대한 html source
     */
    public static String getSelect(String name,
            Collection<KeyValue<String, String>> sels) {
        StringBuffer result = new StringBuffer(sels.size() * SELECT_ITEM_LEN);
        getSelect(name, sels, null, 0, false, result);
        return result.toString();
    }

    /**
     * 
     * select one 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @param defaultOption
     *            질문내용
     * @return select에 대한 html source
     */
    public static String getSelect(String name,
            Collection<KeyValue<String, String>> sels, String defaultOption) {
        StringBuffer result = new StringBuffer(sels.size() * SELECT_ITEM_LEN);
        getSelect(name, sels, defaultOption, 0, false, result);
        return result.toString();
    }

    /**
     * select 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @param defaultOption
     *            질문내용
     * @param size
     *            CSS로 설정하지 못할 경우 size 를 설정함
     * @param bMultiple
     *            복수선택 가능여부
     * @param buf
     *            결과를 저장할 Buffer
     */
    public static void getSelect(String name, Collection sels,
            String defaultOption, int size, boolean bMultiple, StringBuffer buf) {
        buf.append("<select name=").append(name);
        if (size > 0)
            buf.append(" size=").append(String.valueOf(size));
        if (bMultiple)
            buf.append(" multiple");
        buf.append(">\n");
        if (defaultOption != null) {
            buf.append("<option value=''>").append(defaultOption)
                    .append("</option>\n");
        }
        // Each element must be a KeyValue: the key becomes the submitted value and the value the
        // label, both escaped, with null written as empty.
        for (KeyValue<String, String> s : (Collection<KeyValue<String, String>>) sels) {
            buf.append("<option value=\"").append(encode(s.getKey()))
                    .append("\">").append(encode(s.getValue()))
                    .append("</option>\n");
        }
        buf.append("</select>\n");
    }

    /**
     * select 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @return select에 대한 html source
     */
    public static String getSelect(String name, Map<String, String> sels) {
        return getSelect(name, sels, null);
    }

    /**
     * select 을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @param defaultOption
     *            질문내용
     * @return select에 대한 html source
     */
    public static String getSelect(String name, Map<String, String> sels,
            String defaultOption) {
        StringBuffer result = new StringBuffer(sels.size() * SELECT_ITEM_LEN);
        getSelect(name, sels, defaultOption, 0, false, result);
        return result.toString();
    }

    /**
     * Select을 생성함
     * 
     * @param name
     *            Tag이름
     * @param sels
     *            Option item
     * @param defaultOption
     *            질문내용
     * @param size
     *            CSS로 설정하지 못할 경우 size 를 설정함
     * @param bMultiple
     *            복수선택 가능여부
     * @param buf
     *            결과를 저장할 Buffer
     */
    public static void getSelect(String name, Map sels, String defaultOption,
            int size, boolean bMultiple, StringBuffer buf) {
        // Unlike the Collection variants, this one puts name and size in single quotes; name is
        // still not escaped, so it must not contain a single quote.
        buf.append("<select name='").append(name).append('\'');
        if (size > 0)
            buf.append(" size='").append(String.valueOf(size)).append('\'');
        if (bMultiple)
            buf.append(" multiple='true'");
        buf.append(">\n");
        if (defaultOption != null) {
            buf.append("<option value=''>").append(defaultOption)
                    .append("</option>\n");
        }
        // Options follow the map's iteration order; a LinkedHashMap keeps insertion order.
        for (Map.Entry<String, String> item : (Set<Map.Entry<String, String>>) sels
                .entrySet()) {
            buf.append("<option value=\"").append(encode(item.getKey()))
                    .append("\">").append(encode(item.getValue()))
                    .append("</option>\n");
        }
        buf.append("</select>\n");
    }

    /**
     * 문자열을 입력하기 위한 textarea 를 생성한다.
     * 
     * @param name
     *            name
     * @return full html source code of textarea
     */
    public static String getTextArea(String name) {
        // Defaults are 4 rows, 60 columns and no adjust buttons.
        return getTextArea(name, 4, 60, false);
    }

    /**
     * 문자열을 입력하기 위한 textarea 를 생성한다.
     * 
     * @param name
     *            name
     * @param rows
     *            행의 수
     * @param cols
     *            열의 수
     * @return full html source code of textarea
     */
    public static String getTextArea(String name, int rows, int cols) {
        return getTextArea(name, rows, cols, false);
    }

    /**
     * 문자열을 입력하기 위한 textarea 를 생성한다.
     * 
     * @param name
     *            name
     * @param rows
     *            행의 수
     * @param cols
     *            열의 수
     * @param bWithAdjustBtn
     *            TextArea 를 자유롭게 size 를 조절할수 있는 버튼 생성여부
     * @return full html source code of textarea
     */
    public static String getTextArea(String name, int rows, int cols,
            boolean bWithAdjustBtn) {
        // 640 leaves room for the wrapping table and the four buttons.
        StringBuffer result = new StringBuffer(bWithAdjustBtn ? 640
                : TEXTAREA_ITEM_LEN);
        getTextArea(name, rows, cols, bWithAdjustBtn, result);
        return result.toString();
    }

    /**
     * 문자열을 입력하기 위한 textarea 를 생성한다.
     * 
     * @param name
     *            name
     * @param rows
     *            행의 수
     * @param cols
     *            열의 수
     * @param bWithAdjustBtn
     *            TextArea 를 자유롭게 size 를 조절할수 있는 버튼 생성여부
     * @param buf
     *            결과를 저장할 StringBuffer
     * @return Text Area 의 id
     */
    public static String getTextArea(String name, int rows, int cols,
            boolean bWithAdjustBtn, StringBuffer buf) {
        // The name doubles as the textarea id and as the stem of the button ids, so it must be
        // unique on the page.
        String id = name;
        if (bWithAdjustBtn) {
            buf.append("<table><tr><td>\n");
        }
        buf.append("<textarea name='").append(name).append("' rows='")
                .append(String.valueOf(rows)).append("' cols='")
                .append(String.valueOf(cols)).append("' id='").append(id)
                .append("'>\n");
        // The textarea is always written empty; there is no parameter for initial text.
        buf.append("</textarea>\n");
        if (bWithAdjustBtn) {
            buf.append("</td><td>\n");
            // Each button calls adjustTextArea, which the page must define, with the id and a
            // step: 2 and -2 for Broad and Narrow, 1 and -1 for High and Low. Button ids are the
            // id plus B, N, H or L.
            buf.append("<button type=button class=taTune onclick=\"adjustTextArea('")
                    .append(id).append("', 2)\" id=").append(id).append("B")
                    .append(">Broad</button><br/>\n");
            buf.append("<button type=button class=taTune onclick=\"adjustTextArea('")
                    .append(id).append("', -2)\" id=").append(id).append("N")
                    .append(">Narrow</button><br/>\n");
            buf.append("<button type=button class=taTune onclick=\"adjustTextArea('")
                    .append(id).append("', 1)\" id=").append(id).append("H")
                    .append(">High</button><br/>\n");
            buf.append("<button type=button class=taTune onclick=\"adjustTextArea('")
                    .append(id).append("', -1)\" id=").append(id).append("L")
                    .append(">Low</button>\n");
            buf.append("</td></tr></table>\n");
        }
        return id;
    }

    /**
     * <pre>
     *   주관식 input tag 를 생성한다.
     *   &lt;input type=text name='question_2' value='second'&gt;.
    </pre>
     * 
     * @param name
     *            input tag name
     * @return input tag
     */
    public static String getText(String name) {
        StringBuffer sb = new StringBuffer(SELECT_ITEM_LEN);
        getText(name, sb);
        return sb.toString();
    }

    /**
     * <pre>
     *   주관식 input tag 를 생성한다.
     *   &lt;input type=text name='question_2' value='second'&gt;.
     * </pre>
     * 
     * @param name
     *            text name
     * @param buf
     *            결과를 저장할 StringBuffer
     */
    public static void getText(String name, StringBuffer buf) {
        // This overload writes no value attribute and closes the tag with "/>"; the other input
        // overloads end with a plain ">".
        buf.append("<input type=\"text\" name=\"").append(name).append("\"/>\n");
    }

    /**
     * <pre>
     *   주관식 input tag 를 생성한다.
     *   &lt;input type=text name='question_2' value='second'&gt;.
     * </pre>
     * 
     * @param name
     *            text name
     * @param value
     *            입력된 값
     * @param size
     *            number of characters
     * @param maxLen
     *            input 에 입력할 수 있는 최대 길이
     * @return input tag
     */
    public static String getText(String name, String value, int size, int maxLen) {
        StringBuffer sb = new StringBuffer(SELECT_ITEM_LEN);
        getText(name, value, size, maxLen, sb);
        return sb.toString();
    }

    /**
     * <pre>
     *   주관식 input tag 를 생성한다.
     *   &lt;input type=text name='question_2' value='second'&gt;.
     * </pre>
     * 
     * @param name
     *            input tag name
     * @param value
     *            default value
     * @param size
     *            number of characters
     * @param maxLen
     *            최대 입력 길이
     * @param buf
     *            결과를 저장할 StringBuffer
     */
    public static void getText(String name, String value, int size, int maxLen,
            StringBuffer buf) {
        // The value is escaped and null becomes empty; the name is written as given.
        buf.append("<input type=text name='").append(name).append("' value=\"")
                .append(encode(value)).append("\"");
        // size and maxlength are added only when positive, so 0 or a negative value leaves the
        // browser default.
        if (size > 0)
            buf.append(" size=").append(String.valueOf(size));
        if (maxLen > 0)
            buf.append(" maxlength=").append(String.valueOf(maxLen));
        buf.append(">\n");
    }

    /**
     * CheckBox를 생성한다.
     * 
     * @param name
     *            CheckBox parameter name
     * @param values
     *            CheckBox 상의 값 목록
     * @param defaultOption
     *            checkbox 초기 default 값
     * @param colPerRow
     *            줄 당 checkbox 개수
     * @param buf
     *            결과를 저장할 Buffer
     * @param bCheckBox
     *            multiple 선택 체크박스 여부
     */
    public static void getCheckRadio(String name, Collection values,
            String defaultOption, int colPerRow, StringBuffer buf,
            boolean bCheckBox) {
        getCheckRadio_(name, values, defaultOption, colPerRow, buf, bCheckBox);
    }

    /**
     * CheckBox를 생성한다.
     * 
     * @param name
     *            CheckBox parameter name
     * @param values
     *            CheckBox 상의 값 목록
     * @param defaultOption
     *            checkbox 초기 default 값
     * @param colPerRow
     *            줄 당 checkbox 개수
     * @param buf
     *            결과를 저장할 Buffer
     * @param bCheckBox
     *            multiple 선택 체크박스 여부
     */
    public static void getCheckRadio(String name, Map values,
            String defaultOption, int colPerRow, StringBuffer buf,
            boolean bCheckBox) {
        getCheckRadio_(name, values, defaultOption, colPerRow, buf, bCheckBox);
    }

    /**
     * CheckBox를 생성한다.
     * 
     * @param name
     *            CheckBox parameter name
     * @param values
     *            CheckBox 상의 값 목록
     * @param defaultOption
     *            checkbox 초기 기본 default 값들 ;; 구분자로 구분지워짐
     * @param buf
     *            결과를 저장할 Buffer
     * @param bCheckBox
     *            true 면 checkbox, 아니면 radio 임
     */
    private static void getCheckRadio_(String name, Object values,
            String defaultOption, int colPerRow, StringBuffer buf,
            boolean bCheckBox) {
        String type = bCheckBox ? "checkbox" : "radio";
        String[] checkboxChecked = null;

        boolean bBSearch = false;
        if (bCheckBox) {
            // Checkboxes accept several defaults split on ";;", e.g. "c;;d" checks both c and d.
            checkboxChecked = StrUtil.split(defaultOption, MULTI_VALUE_SEPERATOR);
            // With BSEARCH_THRESHOLD or more defaults the array is sorted and bBSearch is passed
            // as true to each item.
            if (checkboxChecked.length >= BSEARCH_THRESHOLD) {
                Arrays.sort(checkboxChecked);
                bBSearch = true;
            }
        } else {
            // A radio group takes the whole defaultOption as its single default without splitting;
            // null checks nothing.
            checkboxChecked = new String[1];
            checkboxChecked[0] = defaultOption;
        }

        // The table id is getElementId(name) followed by one more underscore.
        buf.append("<table id=\"").append(ID_PREFIX).append(name)
                .append(ID_SUFFIX).append("_\">\n");
        int i = 0;
        // A Collection must hold KeyValue items; any other values object is cast to Map.
        if (values instanceof Collection) {
            for (Iterator<KeyValue<String, String>> it = ((Collection) values)
                    .iterator(); it.hasNext(); i++) {
                KeyValue<String, String> item = it.next();
                getCheckRadioItem(name, item.getKey(), item.getValue(), i,
                        checkboxChecked, colPerRow, buf, type, bCheckBox,
                        bBSearch);
            }
        } else {
            for (Iterator<Map.Entry<String, String>> it = ((Map) values)
                    .entrySet().iterator(); it.hasNext(); i++) {
                Map.Entry<String, String> item = it.next();
                getCheckRadioItem(name, item.getKey(), item.getValue(), i,
                        checkboxChecked, colPerRow, buf, type, bCheckBox,
                        bBSearch);
            }
        }
        // i ends as the item count, and empty cells fill the last row until it reaches a multiple
        // of colPerRow. With 14 items at 3 per row, 14 % 3 = 2, so one cell is added and the check
        // at 15 stops.
        while (i++ % colPerRow != 0) {
            buf.append("<td>&nbsp;</td>");
        }
        buf.append("</tr>\n");
        buf.append("</table>\n");
    }

    /**
     * Writes one cell; a new row starts whenever index is a multiple of colPerRow, closing the
     * previous row except before the first item.
     */
    private static void getCheckRadioItem(String name, String key, String value,
            int index, String[] defaultValues, int colPerRow, StringBuffer buf,
            String type, boolean bCheckBox, boolean bBSearch) {
        // colPerRow must be positive; zero throws ArithmeticException here.
        if (index % colPerRow == 0) {
            if (index > 0) {
                buf.append("</tr>\n");
            }
            buf.append("<tr>");
        }
        // name and type are written unescaped; the key is escaped into the value attribute.
        buf.append("<td><input name='").append(name).append("' type='")
                .append(type);
        buf.append("' value=\"").append(encode(key)).append('\"');

        // Checkbox defaults are compared with case-sensitive equals, unlike getSelectList, which
        // ignores case. A null key throws NullPointerException.
        if (bCheckBox) {
            int pos = -1;
            int len = defaultValues.length;
            // The scan checks every default, so the result does not depend on their order.
            for (int i = 0; i < len; i++) {
                if (key.equals(defaultValues[i])) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                buf.append(" checked='true'");
            }
        } else {
            // defaultValues[0] may be null; equals then returns false and the radio stays
            // unchecked.
            if (key.equals(defaultValues[0])) {
                buf.append(" checked='true'");
            }
        }
        buf.append(">");
        buf.append(encode(value));
        buf.append("</td>");
    }

    /**
     * Null becomes an empty string; everything else goes through HtmlUtil.encodeHtml.
     */
    private static String encode(String s) {
        return s == null ? "" : HtmlUtil.encodeHtml(s);
    }

    /**
     * name=value 를 가지고 있는 hidden type input tag 를 생성한다.
     * &lt;input type='hidden'
     * name='name' value='value'&gt;
     * 
     * @param name
     *            name
     * @param value
     *            value
     */
    public static String getHidden(String name, String value) {
        StringBuffer sb = new StringBuffer(SELECT_ITEM_LEN);
        getHidden(name, value, sb);
        return sb.toString();
    }

    /**
     * name=value 를 가지고 있는 hidden type input tag 를 생성한다.
     * &lt;input type='hidden'
     * name='name' value='value'&gt;
     * 
     * @param name
     *            name
     * @param value
     *            value
     * @param buf
     *            결과를 저장할 StringBuffer
     */
    public static void getHidden(String name, String value, StringBuffer buf) {
        // Only the value is escaped; name is written inside single quotes as given.
        buf.append("<input type='hidden' name='").append(name)
                .append("' value=\"").append(encode(value)).append("\">\n");
    }

    /**
     * Javascript 를 생성 : formname.itemname.atttribute = value
     * 
     * @param formName
     *            Form 명
     * @param itemName
     *            Javascript Name
     * @param attrName
     *            속성명
     * @param attrValue
     *            속성값
     */
    public static String setAttr(String formName, String itemName,
            String attrName, String attrValue) {
        StringBuffer sb = new StringBuffer();
        setAttr(formName, itemName, attrName, attrValue, sb);
        return sb.toString();
    }

    /**
     * Javascript 를 생성 : formname.itemname.atttribute = value
     * 
     * @param formName
     *            Form 명
     * @param itemName
     *            Javascript Name
     * @param attrName
     *            속성명
     * @param attrValue
     *            속성값
     * @param buf
     *            결과를 저장할 Buffer
     */
    public static void setAttr(String formName, String itemName,
            String attrName, String attrValue, StringBuffer buf) {
        // Only attrValue passes through JSUtil.JSEscape. formName, itemName and attrName go inside
        // double quotes as given, so they must not contain a double quote or backslash.
        buf.append("setElementAttr(\"").append(formName).append("\", \"")
                .append(itemName).append("\", \"").append(attrName)
                .append("\", \"").append(JSUtil.JSEscape(attrValue)).append("\");\n");
    }

    /**
     * Javascript 를 생성 : formname.itemname.atttribute = value
     * 
     * @param formName
     *            Form 명
     * @param itemName
     *            Javascript Name
     * @param attrs
     *            속성명들
     * @param buf
     *            결과를 저장할 Buffer
     */
    public static void setAttr(String formName, String itemName, Map attrs,
            StringBuffer buf) {
        // Every call declares the same variable name. JavaScript allows var to be redeclared, and
        // setElementAttr is emitted right after the object, so it reads the value just assigned.
        String attrsVar = "aaaaaaaa";
        buf.append("var ").append(attrsVar).append(" = {\n");
        Iterator<Map.Entry<String, String>> it = attrs.entrySet().iterator();
        boolean bInited = false;
        while (it.hasNext()) {
            Map.Entry<String, String> item = it.next();
            // A comma goes before every entry except the first, so the literal has no trailing
            // comma; an empty map gives an empty object.
            if (bInited)
                buf.append(",");
            buf.append("\"").append(JSUtil.JSEscape(item.getKey())).append("\":\"")
                    .append(JSUtil.JSEscape(item.getValue())).append("\"\n");
            bInited = true;
        }
        buf.append("};\n");
        buf.append("setElementAttr(\"").append(formName).append("\", \"")
                .append(itemName).append("\", ").append(attrsVar)
                .append(");\n");
    }

    /**
     * Form 에 selected value 를 설정한다.
     * 
     * @param formName
     *            Form명
     * @param name
     *            Select TaG이름
     * @param value
     *            선택된 Value
     * @param buf
     *            결과를 저장할 Buffer
     */
    public static void getJSSetValue(String formName, String name, String value,
            StringBuffer buf) {
        // Emits a call to the page's setValue function; only value is escaped.
        buf.append("setValue(\"").append(formName).append("\",\"")
                .append(name).append("\",\"").append(JSUtil.JSEscape(value))
                .append("\");\n");
    }

    /**
     * Form 에 선택된 값(selected_value)이 선택된 Select TaG를 Value 목록과 함께 생성한다. 예를 들어
     * 
     * <pre>
     * &lt;select name=age size=&quot;1&quot;&gt;
     *   &lt;option value=&quot;50&quot;&gt;5&lt;/option&gt;
     *   &lt;option value=&quot;&quot; selected=&quot;true&quot;&gt;6&lt;/option&gt;
     * &lt;/select&gt;
     * </pre>
     * 
     * @param name
     *            화면에 표시되는 명칭
     * @param list
     *            Select 에 표시되는 Value 목록
     * @param value
     *            선택을 필요로 하는 값 ( default value )
     */
    public static String getSelectList(String name, List list, String value) {
        StringBuffer sb = new StringBuffer(TR_ITEM_LEN);
        getSelectList(name, list, value, sb);
        return sb.toString();
    }

    /**
     * Form 에 선택된 값(selected_value)이 선택된 Select TaG를 Value 목록과 함께 생성한다. 예를 들어
     * 
     * <pre>
     * &lt;select name=age size=&quot;1&quot;&gt;
     *   &lt;option value=&quot;50&quot;&gt;5&lt;/option&gt;
     *   &lt;option value=&quot;&quot; selected=&quot;true&quot;&gt;6&lt;/option&gt;
     * &lt;/select&gt;
     * </pre>
     * 
     * @param name
     *            화면에 표시되는 명칭
     * @param list
     *            Select 에 표시되는 Value 목록
     * @param value
     *            선택을 필요로 하는 값 ( default value )
     * @param sb
     *            결과를 저장할 Buffer
     */
    public static void getSelectList(String name, List list, String value,
            StringBuffer sb) {
        // hasValue gates the match below, so when it is false no option gets selected.
        boolean hasValue = StrUtil.isNotEmpty(value);

        sb.append("<select name=\"").append(name).append("\" size=\"1\">\n");

        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            // Elements are shown through toString; a null element throws NullPointerException.
            String element = iter.next().toString();
            String encode_element = HtmlUtil.encodeHtml(element);
            sb.append("<option value=\"").append(encode_element).append("\"");
            // Matching ignores case and compares the unescaped text, so several options are
            // selected if they differ only in case.
            if (hasValue && element.equalsIgnoreCase(value)) {
                sb.append(" selected=\"true\"");
            }
            sb.append(">").append(encode_element).append("</option>\n");
        }

        sb.append("</select>\n");
    }

    public static String getSelectList(String name, Map<String, String> map,
            String selected_value) {
        StringBuffer sb = new StringBuffer();
        getSelectList(name, map, selected_value, sb);
        return sb.toString();
    }
    
    /**
     * Form 에 선택된 값(selected_value)이 선택된 Select TaG를 Value 목록과 함께 생성한다.
     * <p>
     * &lt;select name="age" size="1"&gt;<br> &lt;option value="50"&gt;50&lt;/option&
     * gt;<br> &lt;option value="" selected="true"&gt;50대&lt;/option&gt;<br> &lt;/select&gt;
     * <p>
     * Map 이 LinkedMap 이면 순서는 그대로 유지
     * </p>
     * </p>
     * 
     * @param name
     *            화면에 표시되는 명칭
     * @param map
     *            Select 에 표시되는 Value 목록, if map value is empty, its key is used instead.
     * @param selected_value
     *            선택을 필요로 하는 값 ( default value )
     */
    public static void getSelectList(String name, Map map,
            String selected_value, StringBuffer sb) {
        boolean hasValue = StrUtil.isNotEmpty(selected_value);

        sb.append("<select name=\"").append(name).append("\" size=\"1\">\n");
        // Options follow map iteration order.
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) map
                .entrySet()) {
            // The key is escaped directly with HtmlUtil.encodeHtml, while the label goes through
            // encode, which maps null to empty.
            String value = HtmlUtil.encodeHtml(entry.getKey());
            String label = encode(entry.getValue());

            // View 에 표시되는 항목이 비어있으면, value 로 대체 한다.
            if (StrUtil.isEmpty(label))
                label = value;

            sb.append("<option value=\"").append(value).append("\"");
            // The selection compares the raw key, not the escaped one, and ignores case.
            if (hasValue && selected_value.equalsIgnoreCase(entry.getKey()))
                sb.append(" selected=\"true\"");
            sb.append(">").append(label).append("</option>\n");
        }
        sb.append("</select>\n");
    }

    /**
     * Demo: 14 entries at 3 per row give five rows, the last padded with one empty cell, with c
     * and d checked. Two defaults are below BSEARCH_THRESHOLD, so they are not sorted.
     */
    public static void main(String[] args) {
        StringBuffer sb = new StringBuffer();
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("a", "aa");
        m.put("b", "bb");
        m.put("c", "cc");
        m.put("d", "dd");
        m.put("e", "ee");
        m.put("f", "ff");
        m.put("g", "gg");
        m.put("h", "hh");
        m.put("i", "ii");
        m.put("j", "jj");
        m.put("k", "kk");
        m.put("l", "ll");
        m.put("m", "mm");
        m.put("n", "nn");

        getCheckRadio("j", m, "c;;d", 3, sb, true);
        setAttr("inForm", "question", m, sb);
        // The value holds a double quote and line breaks to show the JavaScript escaping.
        getJSSetValue("formname", "aaaa", "dasdfj\"alskd\n\rasdfas", sb);

        System.out.println(sb);
    }
}

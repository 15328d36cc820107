/*
 * Builds HTML option and select markup as strings, passing every option value and label through
 * encodeHtml. Condition-operation options come from iterating the ConditionOperation enum. Select
 * lists come either from a list, whose elements serve as both value and label, or from a map of
 * value to label. Each string-returning variant wraps a variant that appends to a caller-supplied
 * StringBuffer, so callers can also write into a buffer they already hold. An option is marked
 * selected when its raw, unencoded text matches the requested value, ignoring case.
 */
package jj.lib.web.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jj.lib.common.db.ConditionOperation;
import jj.lib.util.StrUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HtmlUtil
{
  private static final Log logger = LogFactory.getLog( HtmlUtil.class );
  // options with nothing selected, built once
  private static String NON_VALUE_CONDITION_OPERATION_OPTION = getConditionOperationOptionsCommon(null, false);

  public static String getConditionOperationOptions( final String value)
  {
    // A null or empty value reuses the prebuilt string instead of rebuilding it; any other value
    // builds fresh markup so the matching option can be marked.
    final boolean hasValue = StrUtil.isNotEmpty(value);
    return hasValue ? getConditionOperationOptionsCommon(value, true) : NON_VALUE_CONDITION_OPERATION_OPTION;
  }

  private static String getConditionOperationOptionsCommon( final String value, final boolean hasValue)
  {
    final StringBuffer sb = new StringBuffer();
    for( final ConditionOperation co : ConditionOperation.values() )
    {
      final String name = encodeHtml( co.getName() );
      sb.append("<option value=\"").append(name);
      sb.append("\"");
      // Matching uses the unencoded name, ignoring case, so a value "abc" would select an option
      // named "ABC".
      if ( hasValue && co.getName().equalsIgnoreCase(value) )
        sb.append(" selected=\"true\"");
      sb.append(">");
      sb.append(name);
      sb.append("</option>\n");
    }
    return sb.toString();
  }

  public static String getSelectList( final String name, final List list, final String value)
  {
    final StringBuffer sb = new StringBuffer();
    getSelectList(name, list, value, sb);
    return sb.toString();
  }

  public static void getSelectList( final String name, final List list, final String value, final StringBuffer sb)
  {
    final boolean hasValue = StrUtil.isNotEmpty(value);
    sb.append("<select name=\"").append(name).append("\" size=\"1\">\n");
    for ( final Iterator iter = list.iterator(); iter.hasNext(); )
    {
      // Each element is turned into text with toString, so a null element throws; the same text
      // serves as both option value and label.
      final String  element = iter.next().toString();
      String        encode_element = encodeHtml( element );

      sb.append("<option value=\"").append(encode_element).append("\"");
      if ( hasValue && element.equalsIgnoreCase(value) )
        sb.append(" selected=\"true\"");
      // An option whose encoded text is exactly "-1" keeps "-1" as its value but shows a fixed
      // replacement string as its label; the selected check above has already used the original
      // element.
      if ( encode_element.equals("-1") )
        encode_element = "\u022b\ufffd\ufffd";
      sb.append(">").append(encode_element).append("</option>\n");
    }
    sb.append("</select>\n");
  }

  public static String getSelectList( final String name, final Map<String, String> map, final String selected_value)
  {
    final StringBuffer sb = new StringBuffer();
    getSelectList(name, map, selected_value, sb);
    return sb.toString();
  }

  public static void getSelectList( final String name, final Map map, final String selected_value, final StringBuffer sb)
  {
    final boolean hasValue = StrUtil.isNotEmpty(selected_value);
    sb.append("<select name=\"").append(name).append("\" size=\"1\">\n");
    for ( final Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); )
    {
      final Map.Entry<String, String> entry = iter.next();
      final String value = encodeHtml(entry.getKey());
      // A null or empty label falls back to the encoded key, so an entry ("a", "") renders as an
      // option with value and label both "a".
      String label = entry.getValue() == null ? null : encodeHtml(entry.getValue());
      if ( StrUtil.isEmpty(label) )
        label = value;

      sb.append("<option value=\"").append(value).append("\"");
      // Selection compares the raw key, not the encoded one, to the requested value, ignoring
      // case.
      if ( hasValue && selected_value.equalsIgnoreCase(entry.getKey()) )
        sb.append(" selected=\"true\"");
      sb.append(">").append(label).append("</option>\n");
    }
    sb.append("</select>\n");
  }

  /**
   * Replaces the four characters that close tags or double-quoted attributes with entities and
   * leaves all others unchanged; for example a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Single
   * quotes pass through. A null value throws when its length is read.
   */
  public static String encodeHtml( final String value )
  {
    final StringBuffer sb = new StringBuffer();

    for ( int i = 0, len = value.length(); i < len; i++ )
    {
      final char    c = value.charAt(i);

      switch ( c )
      {
      case '<':
        sb.append( "&lt;" );
        break;
      case '>':
        sb.append( "&gt;" );
        break;
      case '&':
        sb.append( "&amp;" );
        break;
      case '"':
        sb.append( "&quot;" );
        break;
      default:
        sb.append( c );
        break;
      }

    }

    return sb.toString();
  }
}

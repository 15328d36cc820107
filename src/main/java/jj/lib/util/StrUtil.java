package jj.lib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers shared by the form, SQL and JSON code of this library.
 */
public final class StrUtil {
    private StrUtil() {
    }

    /**
     * @return true when s is null or ""
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Joins the pieces in order, e.g. append("a", "b") gives "ab".
     */
    public static String append(String... pieces) {
        // A null piece adds the text "null", as StringBuffer does, and no pieces give "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pieces.length; i++) {
            sb.append(pieces[i]);
        }
        return sb.toString();
    }

    /**
     * Replaces every occurrence of from by to, literally, without regular expressions.
     */
    public static String replace(String s, String from, String to) {
        // String.replace throws NullPointerException when from or to is null, so only s may be
        // null here.
        return s == null ? null : s.replace(from, to);
    }

    public static String[] split(String s, String separator) {
        return split(s, separator, -1, false);
    }

    /**
     * Splits s on the literal separator.
     * 
     * @param max
     *            the most pieces returned, the last holding the rest; -1 means no limit
     * @param trim
     *            whether each piece is trimmed
     * @return the pieces; null or "" gives an empty array
     */
    public static String[] split(String s, String separator, int max, boolean trim) {
        if (isEmpty(s)) {
            return new String[0];
        }
        List<String> pieces = new ArrayList<String>();
        int start = 0;
        int pos;
        // The loop stops after max - 1 pieces, so split("a,b,c", ",", 2, false) gives ["a",
        // "b,c"]. A max of 0 or 1 returns s whole as one piece.
        while ((max < 0 || pieces.size() < max - 1)
                && (pos = s.indexOf(separator, start)) != -1) {
            pieces.add(s.substring(start, pos));
            start = pos + separator.length();
        }
        // The rest is always added, so a trailing separator keeps an empty last piece: "a," gives
        // ["a", ""].
        pieces.add(s.substring(start));
        String[] arr = new String[pieces.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = trim ? pieces.get(i).trim() : pieces.get(i);
        }
        return arr;
    }

    /**
     * The bean property name of a column: the part after any "alias." prefix, lower-cased, each
     * "_x" turned into "X", so "u.USER_NAME" gives "userName".
     */
    public static String getPropertyName(String column) {
        // With no dot, lastIndexOf gives -1 and the whole column is used.
        String name = column.substring(column.lastIndexOf('.') + 1).toLowerCase();
        StringBuffer sb = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // A trailing underscore is kept ("NAME_" gives "name_"), and "A__B" gives "a_b"
            // because the second underscore is the character upper-cased.
            if (c == '_' && i + 1 < name.length()) {
                sb.append(Character.toUpperCase(name.charAt(++i)));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes a value for a quoted JSON string: backslash, both quotes, newline, carriage return
     * and tab.
     */
    public static String jsonEncode(String s) {
        // s must not be null. The extra 8 only sizes the buffer for a few escapes.
        StringBuffer sb = new StringBuffer(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\':
            // The single quote is escaped too, so the value can sit in single quotes, e.g.
            // 'O\'Neil'.
            case '\'':
            case '"':
                sb.append('\\').append(c);
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\t':
                sb.append("\\t");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

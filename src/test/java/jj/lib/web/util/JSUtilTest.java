/*
 * Checks that JSUtil.JSEscape backslash-escapes quotes, backslashes, newlines and tabs, and drops
 * carriage returns.
 */
package jj.lib.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class JSUtilTest {

    @Test
    public void escapesForAJavascriptString() {
        assertEquals("say \\\"hi\\\", it\\'s a\\\\b\\n\\tend", JSUtil.JSEscape("say \"hi\", it's a\\b\r\n\tend"));
        String plain = "nothing to escape";
        // Input needing no escaping comes back as the same instance.
        assertSame(plain, JSUtil.JSEscape(plain));
    }
}

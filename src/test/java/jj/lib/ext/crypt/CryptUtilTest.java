/*
 * Round-trips text of several lengths through the small and big mix functions and checks that the
 * mixed form hides the input.
 */
package jj.lib.ext.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CryptUtilTest {

    private static String text(int length) {
        StringBuffer sb = new StringBuffer();
        while (sb.length() < length) {
            // Non-ASCII letters and JSON punctuation check that such characters survive the round
            // trip.
            sb.append("Grüße, Ελλάδα: {\"k\"=[1.5]} ");
        }
        return sb.substring(0, length);
    }

    @Test
    public void unmixGivesBackWhatMixHid() {
        int[] lengths = {5, 37, 100, 151, 200};
        for (int i = 0; i < lengths.length; i++) {
            String s = text(lengths[i]);
            String small = CryptUtil.mixSmall(s);
            String big = CryptUtil.mixBig(s);
            // The text must not appear unchanged just after the first character of the mixed form.
            assertNotEquals(s, small.substring(1, s.length() + 1));
            assertEquals(s, CryptUtil.unmixSmall(small));
            assertEquals(s, CryptUtil.unmixBig(big));
        }
        // Input that was never mixed unmixes to "".
        assertEquals("", CryptUtil.unmixSmall("abcdef"));
    }
}

/*
 * Checks that the set's add, contains, containsAll and retainAll match strings whatever their
 * case.
 */
package jj.lib.collections.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CaseInsensitiveSetTest {

    @Test
    public void comparesIgnoringCase() {
        CaseInsensitiveSet set = new CaseInsensitiveSet();
        assertTrue(set.addAll(Arrays.asList("Red", "GREEN", "blue")));
        assertFalse(set.add("RED"));
        assertTrue(set.contains("green"));
        assertTrue(set.containsAll(Arrays.asList("BLUE", "red")));

        // Retaining "RED", "Blue" and "black" keeps red and blue, drops green and reports a
        // change.
        assertTrue(set.retainAll(Arrays.asList("RED", "Blue", "black")));
        assertEquals(2, set.size());
        assertTrue(set.contains("Blue"));
        assertFalse(set.contains("green"));
    }
}

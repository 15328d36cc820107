/*
 * Checks that a page list holding one page of a longer list reports the full size, returns the
 * page's items at their absolute positions with null elsewhere, and rejects additions.
 */
package jj.lib.collections.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class PageListTest {

    @Test
    public void holdsOnePageOfALargerList() {
        PageListWrapper<String> wrapper = new PageListWrapper<String>(Arrays.asList("c", "d"), 5, 2, 2);
        PageList<String> list = wrapper.getList();
        assertEquals(5, wrapper.getSize());
        assertEquals(2, wrapper.getPageSize());
        assertEquals("c", list.get(2));
        assertEquals("d", list.get(3));
        assertNull(list.get(1));
        assertNull(list.get(4));

        List<String> all = new ArrayList<String>();
        for (Iterator<String> it = list.iterator(); it.hasNext();) {
            all.add(it.next());
        }
        // Iteration covers every position up to the size and yields null outside the page.
        assertEquals(Arrays.asList(null, null, "c", "d", null), all);

        // The expected 6 is larger than the 3 passed in, so the size grows to cover the page's
        // items.
        assertEquals(6, new PageList<String>(Arrays.asList("a", "b"), 3, 4, 2).size());
        try {
            list.add("e");
            fail();
        } catch (UnsupportedOperationException e) {
            // read-only
        }
    }
}

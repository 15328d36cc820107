/*
 * Tests the case-insensitive maps and the LRU map. In the case-insensitive maps, keys that differ
 * only in case reach one entry. The linked variant keeps lower-cased keys in first-insertion
 * order. The LRU map drops the least recently read or written key once its capacity is passed.
 */
package jj.lib.collections.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CaseInsensitiveMapTest {

    /**
     * The raw Map type lets one helper take both map classes, and the map is empty again when it
     * returns.
     */
    private static void checkCaseInsensitive(Map map) {
        map.put("Name", "a");
        assertEquals("a", map.get("NAME"));
        assertTrue(map.containsKey("nAmE"));
        map.put("NAME", "b");
        assertEquals(1, map.size());
        assertEquals("b", map.remove("name"));
        assertFalse(map.containsKey("Name"));
    }

    @Test
    public void mapsIgnoreKeyCase() {
        checkCaseInsensitive(new CaseInsensitiveMap<String>());
        checkCaseInsensitive(new CaseInsensitiveLinkedMap<String>());

        Map<String, String> source = new HashMap<String, String>();
        source.put("MixedCase", "v");
        CaseInsensitiveMap<String> copy = new CaseInsensitiveMap<String>(source);
        // A copy made from an ordinary map stores its key lower-cased, as the printed key set
        // shows.
        assertEquals("[mixedcase]", copy.keySet().toString());
        assertEquals("v", copy.get("MIXEDCASE"));
    }

    @Test
    public void linkedMapKeepsInsertionOrder() {
        CaseInsensitiveLinkedMap<Integer> map = new CaseInsensitiveLinkedMap<Integer>();
        map.put("C", 1);
        map.put("a", 2);
        map.put("B", 3);
        map.put("c", 4);
        // Putting again under "c" replaces the value but leaves the key in its first position.
        assertEquals(Arrays.asList("c", "a", "b"), Arrays.asList(map.keySet().toArray()));
        assertEquals(4, (int) map.get("C"));
    }

    @Test
    public void lruMapDropsLeastRecentlyUsed() {
        LRUMap<String, Integer> lru = new LRUMap<String, Integer>(2);
        lru.put("a", 1);
        lru.put("b", 2);
        lru.get("a");
        // Reading "a" left "b" as the least recently used key, so adding "c" past the capacity of
        // 2 drops "b".
        lru.put("c", 3);
        assertNull(lru.get("b"));
        assertEquals(Arrays.asList("a", "c"), Arrays.asList(lru.keySet().toArray()));

        LRUMap<String, Integer> same = new LRUMap<String, Integer>(2);
        same.putAll(lru);
        assertEquals(lru, same);
        LRUMap<String, Integer> larger = new LRUMap<String, Integer>(3);
        larger.putAll(lru);
        // The contents are equal but the capacity differs, and the maps compare unequal.
        assertNotEquals(lru, larger);
    }
}

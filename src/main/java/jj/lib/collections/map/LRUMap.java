/*
 * Acts as a bounded cache. The three-argument LinkedHashMap constructor enables access order, so
 * get and put move an entry to the end and the first entry is the least recently used.
 */
package jj.lib.collections.map;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap based LRU cache map that will remove the eldest
 * element when the map is at its capacity.
 */
public class LRUMap<K, V>
        extends LinkedHashMap<K, V>
        implements Cloneable {

	private static final long serialVersionUID = 2132232975985428602L;

	private int threshold;

    public LRUMap() {
        super(16, .75f, true);
        threshold = 128;
    }

    public LRUMap(int threshold) {
        super(16, .75f, true);
        this.threshold = threshold;
    }

    public LRUMap(int initialCapacity, int threshold) {
        super(initialCapacity, .75f, true);
        this.threshold = threshold;
    }

    public LRUMap(int initialCapacity, float loadFactor, int threshold) {
        super(initialCapacity, loadFactor, true);
        this.threshold = threshold;
    }

    /**
     * LinkedHashMap calls this after each insertion and removes at most one entry per call. With
     * threshold 2, a third new key makes size 3 > 2, so the eldest entry is dropped. Lowering the
     * threshold evicts nothing until the next put.
     */
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {

        if (size() > threshold) {
            return true;
        }

        return false;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int hashCode() {

        int hash = super.hashCode();

        // The threshold is part of the hash and of equals, so maps with the same entries but
        // different thresholds are unequal.
        hash += this.threshold;

        return hash;
    }

    public boolean equals(Object o) {

        if (o == this) return true;

        if (!(o instanceof LRUMap)) return false;

        LRUMap obj = (LRUMap)o;

        if ((this.getThreshold() != obj.getThreshold())) {

            return false;
        }

        return super.equals(o);
    }

}

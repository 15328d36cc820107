package jj.lib.collections.map;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jj.lib.common.Transformer;

/**
 * A map implementation that is not case sensitive. Keys are stored in
 * lower case and the insertion order is kept.
 */
@SuppressWarnings("unchecked")
public class CaseInsensitiveLinkedMap<V> extends LinkedHashMap {

	private static final long serialVersionUID = 2132452377366228817L;

	/**
     * Constructor for CaseInsensitiveLinkedMap.
     */
    public CaseInsensitiveLinkedMap() {
        super();
    }

    /**
     * Map with starting capacity.
     * @param capacity starting capacity
     */
    public CaseInsensitiveLinkedMap(int capacity) {
        super(capacity);
    }

    /**
     * Map with starting capacity and load factor.
     * @param capacity starting capacity
     * @param loadFactor the load factor
     */
    public CaseInsensitiveLinkedMap(int capacity,
                                    float loadFactor) {
        super(capacity, loadFactor);
    }

    /**
     * Map with a starting map.
     * @param map the starting map
     */
    public CaseInsensitiveLinkedMap(Map map) {
        // super(map.size()) only sets the capacity; the entries are added by putAll so their keys
        // are lowercased.
        super(map.size());
        putAll(map);
    }

    /**
     * Is the key in the map?
     * @param key
     * @return true if the key is defined in the map
     */
    public boolean containsKey(Object key) {
       // Key lookups go through toString().toLowerCase(), so a null key throws
       // NullPointerException and non-string keys match by their text.
       return super.containsKey(key.toString().toLowerCase());
    }

    /**
     * Get the value of the key.
     * @param key the map key to be used to retrieve its value
     * @return the value of the key or null otherwise
     */
    public V get(Object key) {
       return (V)super.get(key.toString().toLowerCase());
    }

    /**
     * Adds the key=value to the map by transforming the key to
     * its lower case equivalent.
     * @param key
     * @param value
     * @return the previous value of the key OR NULL otherwise
     */
    public V put(String key, V value) {
       // A key that differs only in case replaces the earlier value; the entry keeps its first
       // insertion position.
       return (V)super.put(key.toLowerCase(), value);
    }

    /**
     * Adds all the components of the parameter map to this
     * map.
     * @param in
     */
    public void putAll(Map in) {

        // Every key must be a String or a ClassCastException is thrown; two keys equal apart from
        // case keep only the last value seen.
        for (Iterator itr = in.entrySet().iterator(); itr.hasNext();) {
            Map.Entry entry = (Map.Entry)itr.next();
            put(((String)entry.getKey()).toLowerCase(), (V)entry.getValue());
        }

     }

    /**
     * Removes the entry defined by the key in the map, or returns null.
     * @param key
     * @return the old value OR NULL
     */
    public V remove(Object key) {
       return (V)super.remove(key.toString().toLowerCase());
    }

    public String toString() {
        return super.toString();
    }
    
    /**
     * Routes the raw Map put through the String overload so every entry, including those from
     * putAll, is stored lowercased.
     */
    public Object put(Object key, Object value) {
    	
        return put((String)key, (V)value);
    } 

    static class LowercaseTransformer
            implements Transformer {

        /**
         * The String overload is the one that lowercases; the Object overload casts and delegates
         * to it.
         */
        public final Object transform(String o) {
            return o.toLowerCase();
        }
        
        public Object transform(Object o) {
            return transform((String)o);
        }
    }

}

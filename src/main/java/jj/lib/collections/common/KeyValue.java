package jj.lib.collections.common;

/**
 * A key and its value, e.g. an option's value and label in FormUtil.getSelect.
 */
public class KeyValue<K, V> {
    /**
     * Both fields are set only by the constructor, and there are no setters.
     */
    private K key;
    private V value;

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}

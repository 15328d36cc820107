/*
 * Stores every element in lower case so that add, contains, remove and the bulk operations compare
 * strings without regard to case.
 */
package jj.lib.collections.set;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>A Set that compares each string in a case-insensitive manner.</p>
 */
public class CaseInsensitiveSet
        extends HashSet {

	private static final long serialVersionUID = -8462039467827024457L;

	public CaseInsensitiveSet() {
        super();
    }

    public CaseInsensitiveSet(int capacity) {
        super(capacity);
    }

    public CaseInsensitiveSet(int capacity,
                          float loadFactor) {
        super(capacity, loadFactor);
    }

    /**
     * addAll is the overridden version, so the copied elements are lower-cased as well.
     */
    public CaseInsensitiveSet(Set<String> set) {
       super(set.size());
       addAll(set);
    }

    public boolean add(String o) {
        return super.add(o.toLowerCase());
    }

    /**
     * Uses toString, so a null argument throws NullPointerException.
     */
    public boolean contains(Object o) {
        return super.contains(o.toString().toLowerCase());
    }

    public boolean remove(Object o) {
        return super.remove(o.toString().toLowerCase());
    }

    public boolean addAll(Collection c) {

        boolean modified = false;

        Iterator itr = c.iterator();
        while (itr.hasNext()) {
           if (add(((String)itr.next()).toLowerCase())) modified = true;
        }

       return modified;

    }

    /**
     * Stops at the first element that is not present. Each check goes through the lower-casing
     * contains.
     */
    public boolean containsAll(Collection c) {

        boolean result = true;

        Iterator itr = c.iterator();
        while (itr.hasNext()) {
           if (!contains(itr.next())) {
               result = false;
               break;
           }
        }

        return result;

    }

    /**
     * Builds a lower-cased copy of c, so retaining {"ABC"} keeps a stored "abc". super.retainAll
     * then drops each element the copy lacks.
     */
    public boolean retainAll(Collection c) {

        CaseInsensitiveSet set = new CaseInsensitiveSet(c.size());
        Iterator itr  = c.iterator();
        while (itr.hasNext()) {
            set.add(itr.next().toString().toLowerCase());
        }

        return super.retainAll(set);

    }

    /**
     * Sends every Object add to the String overload so that it is lower-cased. A non-String
     * element throws ClassCastException.
     */
    public boolean add(Object o) {

        return add((String)o);
    }

}

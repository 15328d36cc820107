/*
 * Tests one element and returns true when it meets the condition.
 */
package jj.lib.common;

public interface Predication<E> {
    public boolean evaluate(E element);
}

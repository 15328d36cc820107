/*
 * Maps one element to a result object of any type.
 */
package jj.lib.common;

public interface Transformer<E> {
    Object transform(E element);
}

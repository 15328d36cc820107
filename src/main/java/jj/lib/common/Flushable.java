package jj.lib.common;

/**
 * Implemented by classes whose elements can be "flushed".
 *
 *
 */
public interface Flushable {

  /**
   * Flushes the elements of the class.
   */
  public void flush();
}

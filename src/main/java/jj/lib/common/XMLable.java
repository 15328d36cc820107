/*
 * Implemented by types that render themselves as an XML string.
 */
package jj.lib.common;

public interface XMLable {

    public String toXML();
}

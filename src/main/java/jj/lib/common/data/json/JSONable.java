/*
 * Contract for the three String-returning JSON shapes of an object.
 */
package jj.lib.common.data.json;

public interface JSONable {
	String toJSON();
	String toJSONArray();
	String toJSONFieldsArray();
}

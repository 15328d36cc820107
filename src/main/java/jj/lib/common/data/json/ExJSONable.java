/*
 * Declares the extended JSON contract on top of JSONable: each of the three output shapes can be
 * appended to a caller's StringBuffer or built from a chosen field collection with a case flag,
 * either returned as a String or appended.
 */
package jj.lib.common.data.json;

import java.util.Collection;

public interface ExJSONable extends JSONable {
	void toJSON(StringBuffer out);
	void toJSONArray(StringBuffer out);
	void toJSONFieldsArray(StringBuffer out);
	String toJSON(Collection<String> fields, boolean isIgnoreCase);
	String toJSONArray(Collection<String> fields, boolean isIgnoreCase);
	String toJSONFieldsArray(Collection<String> fields, boolean isIgnoreCase);
	/**
	 * These buffer-writing overloads take a raw Collection, while the String-returning ones above
	 * take Collection<String>.
	 */
	void toJSON(Collection fields, boolean isIgnoreCase, StringBuffer out);
	void toJSONArray(Collection fields, boolean isIgnoreCase, StringBuffer out);
	void toJSONFieldsArray(Collection fields, boolean isIgnoreCase, StringBuffer out);
}

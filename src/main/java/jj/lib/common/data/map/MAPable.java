/*
 * Contract for turning an object into a String-keyed map, whole or field-filtered.
 */
package jj.lib.common.data.map;

import java.util.Collection;
import java.util.Map;

public interface MAPable {
	Map<String, Object> toMap();
	Map<String, Object> toMap(Collection<String> fields, boolean isIgnoreCase);
}

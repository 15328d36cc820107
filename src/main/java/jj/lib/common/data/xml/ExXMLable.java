/*
 * Adds StringBuffer-appending and column-collection overloads to the XMLable contract.
 */
package jj.lib.common.data.xml;

import java.util.Collection;

import jj.lib.common.XMLable;

/**
 * 带xml序列化接口
 *
 */
public interface ExXMLable extends XMLable{
	void toXML(StringBuffer strB);
	String toXML(Collection<String> exColumns, boolean isOnlyDirty);
	
	/**
	 * Its flag is named isFilterColumns, while the String overload names its flag isOnlyDirty.
	 */
	void toXML(Collection exColumns, boolean isFilterColumns, StringBuffer strBuff);
}

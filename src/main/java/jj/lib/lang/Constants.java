/*
 * Shared constants: a sentinel object that differs from null, and four two-character separators
 * for joining values.
 */
package jj.lib.lang;

public class Constants
{
	public final static Object NULL_OBJECT = new Object();
	public final static String SPLITTER_1 = "##";//用于分割两个值.如:value1"##"value2
	public final static String SPLITTER_2 = "!!";	
	public final static String SPLITTER_3 = "~~";
	public final static String SPLITTER_4 = "^^";
}

/*
 * Exposes one shared Random instance for the program's code to draw values from.
 */
package jj.lib.util;

import java.util.Random;

public class GlobalUtil {
	
	/**
	 * Static and final, so every caller shares this generator's sequence.
	 */
	public final static Random r = new Random();

}

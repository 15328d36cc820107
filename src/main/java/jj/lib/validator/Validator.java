/*
 * Declares an empty interface; implementing it requires no methods.
 */
package jj.lib.validator;

public interface Validator {}

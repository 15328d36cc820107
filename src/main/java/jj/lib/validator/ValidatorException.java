package jj.lib.validator;

/**
 * check 시 validator 에 대한 exception.
 */
public class ValidatorException extends RuntimeException {
}

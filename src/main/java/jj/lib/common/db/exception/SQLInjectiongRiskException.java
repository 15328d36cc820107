package jj.lib.common.db.exception;

/**
 * Checked exception carrying only a message; nothing in this library throws it.
 */
public class SQLInjectiongRiskException extends Exception
{
    private static final long serialVersionUID = 3063247477984879781L;

    public SQLInjectiongRiskException(String msg)
    {
        super(msg);
    }
}

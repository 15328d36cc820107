/*
 * Abstract base for dialect factories that create SearchClause objects, with a static registry of
 * one factory slot per database type name. Subclasses register through setSearchClauseFactory,
 * keyed by one of the four type constants, and unknown names only produce a warning.
 * getSearchClauseFactory returns the Oracle slot whatever name is passed, building an
 * OracleSearchClauseFactory on the first call.
 */
package jj.lib.common.db.factory;

import jj.lib.common.db.DbDialect;
import jj.lib.common.db.iface.SearchClause;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract public class SearchClauseFactory
{

    protected static final Log logger;
    
    /**
     * These four strings are the only keys setSearchClauseFactory accepts; matching is exact and
     * case-sensitive through equals.
     */
    public static final String ORACLE = "Oracle";
    public static final String MYSQL = "MySQL";
    public static final String INFORMIX = "Informix";
    public static final String MSSQL = "MSSQL";
    private static SearchClauseFactory oracle = null;
    private static SearchClauseFactory mysql = null;
    private static SearchClauseFactory informix = null;
    private static SearchClauseFactory mssql = null;

    /**
     * Type name given by the subclass, returned by getDbType; registration uses its own argument,
     * not this field.
     */
    private String dbType;

    public SearchClauseFactory(String dbType)
    {
        this.dbType = dbType;
    }

    public String getDbType()
    {
        return dbType;
    }

    public static void setSearchClauseFactory(String pDbType, SearchClauseFactory factory)
    {
        if (ORACLE.equals(pDbType))
        {
            oracle = factory;
            return;
        }
        if (MYSQL.equals(pDbType))
        {
            mysql = factory;
            return;
        }
        if (MSSQL.equals(pDbType))
        {
            mssql = factory;
            return;
        }
        if (INFORMIX.equals(pDbType))
        {
            informix = factory;
            return;
        }
        // Reached for null or unrecognised names: nothing is stored, and the warning is the only
        // trace.
        if (logger.isWarnEnabled())
            logger.warn(SearchClauseFactory.class.getName() + ".setSearchClauseFactory(" + pDbType + ", ...) not supported!");
    }

    /**
     * Lazy creation: the new OracleSearchClauseFactory stores itself in oracle from its
     * constructor, so later calls reuse that instance.
     */
    public static SearchClauseFactory getSearchClauseFactory(String pDbType)
    {
        if (oracle == null)
            oracle = new OracleSearchClauseFactory();
        return oracle;
    }

    public abstract SearchClause newSearchClause();

    public abstract SearchClause newSearchClause(boolean pageOff);

    public abstract DbDialect getDbDialect();

    static {

		// Runs at class load, so logger is set before any static method can log a warning.
		logger = LogFactory.getLog(SearchClauseFactory.class);
	}
}

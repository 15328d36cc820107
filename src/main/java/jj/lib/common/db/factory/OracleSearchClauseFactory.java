/*
 * Oracle factory for search clauses: each new instance records itself as the shared Oracle
 * factory, and it hands out OracleSearchClause objects. The no-argument form passes false as
 * pPageOff.
 */
package jj.lib.common.db.factory;

import jj.lib.common.db.DbDialect;
import jj.lib.common.db.iface.SearchClause;
import jj.lib.common.db.impl.OracleSearchClause;

public class OracleSearchClauseFactory extends SearchClauseFactory
{

    public OracleSearchClauseFactory()
    {
        super(ORACLE);
        // Because the constructor registers the instance, getSearchClauseFactory returns the most
        // recently built Oracle factory.
        SearchClauseFactory.setSearchClauseFactory(ORACLE, this);
    }

    public SearchClause newSearchClause(boolean pPageOff)
    {
        return new OracleSearchClause(pPageOff);
    }

    public SearchClause newSearchClause()
    {
        return newSearchClause(false);
    }

    public DbDialect getDbDialect()
    {
        return DbDialect.ORACLE;
    }
}

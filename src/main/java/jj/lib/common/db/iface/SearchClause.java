/*
 * Contract for a dialect-specific SELECT builder: callers add select columns, FROM tables, WHERE
 * conditions, and GROUP BY and ORDER BY items. They then set paging and read the full statement, a
 * row-count statement, or each clause part on its own.
 */
package jj.lib.common.db.iface;

import jj.lib.common.db.DbDialect;

public interface SearchClause
{

    public abstract DbDialect getDbDialect();

    /**
     * Takes a page number, not a row offset; the start and end indexes are derived from it
     * together with the page size.
     */
    public abstract void setPageIndex(int pageIndex);

    public abstract int getPageSize();

    public abstract boolean isPageOff();

    public abstract boolean isAggregation();

    public abstract void setPageOff(boolean pageOff);

    public abstract void setDistinct(boolean distinct);

    public abstract int getEndIndex();

    public abstract void setPageSize(int pageSize);

    public abstract int getStartIndex();

    public abstract void setStartIndex(int startIndex);

    public abstract Condition getRootWhereCondition();

    public abstract FromTable getRootFromTable();

    public abstract void addOrderBy(String tableAliasName, String column, boolean desc);

    public abstract void addGroupBy(String tableAliasName, String column);

    public abstract void addSelectColumns(String tableAliasName);

    public abstract void addSelectColumn(String tableAliasName, String colName, String colAliasName);

    public abstract String getSelectPart();

    public abstract String getFromPart();

    /**
     * Count variants of the FROM and WHERE parts let an implementation write different text for
     * the row-count statement than for the main one.
     */
    public abstract String getCountFromPart();

    public abstract String getWherePart();

    public abstract String getCountWherePart();

    public abstract String getGroupByPart();

    public abstract String getOrderByPart();

    public abstract String getTurnSQL();

    public abstract String getSQL();

    public abstract String getCountSQL();

    public abstract String toString();
}

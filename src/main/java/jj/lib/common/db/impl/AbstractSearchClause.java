/*
 * Dialect-independent base for SearchClause that builds SELECT text from stored parts. Select,
 * group-by and order-by items sit in lists that skip duplicates, and the FROM and WHERE trees are
 * rendered through their toString. getSQL either joins the parts plainly (pageOff true, the
 * default) or, for Oracle only, wraps them in ROWNUM subqueries bounded by getStartIndex and
 * getEndIndex. getCountSQL builds the matching COUNT(1) statement, and subclasses supply
 * getDbDialect.
 */
package jj.lib.common.db.impl;

import java.util.ArrayList;
import java.util.List;

import jj.lib.common.db.DbDialect;
import jj.lib.common.db.ItemGroupBy;
import jj.lib.common.db.ItemOrderBy;
import jj.lib.common.db.ItemSelect;
import jj.lib.common.db.iface.Condition;
import jj.lib.common.db.iface.FromTable;
import jj.lib.common.db.iface.SearchClause;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract public class AbstractSearchClause implements SearchClause
{
    /**
     * Logger is named after the SearchClause interface.
     */
    final static Log logger = LogFactory.getLog(SearchClause.class);

    /**
     * No method of this class assigns either root; while null, getWherePart and getFromPart yield
     * empty text.
     */
    Condition rootWhereCondition = null;
    FromTable rootFromTable = null;
    protected List<ItemOrderBy> orderBys = new ArrayList<ItemOrderBy>(2);
    protected List<ItemGroupBy> groupBys = new ArrayList<ItemGroupBy>(2);
    protected List<ItemSelect> selects = new ArrayList<ItemSelect>(2);
    /**
     * Rows per page; setPageSize ignores values below 1.
     */
    protected int pageSize = 15;
    /**
     * True selects the plain statement; false switches getSQL to the Oracle ROWNUM wrapper.
     */
    protected boolean pageOff = true;
    protected boolean distinct = false;
    /**
     * Zero-based row offset, -1 until set; the paged query keeps rows with RN_ greater than it.
     */
    protected int startIndex = -1;

    /**
     * Turns a one-based page into a row offset, with values below 1 treated as page 1. Example:
     * page 3 with pageSize 15 gives 30. The current pageSize is used, so setPageSize must be
     * called first.
     */
    public void setPageIndex(int pIndex)
    {
        startIndex = ((pIndex < 1 ? 0 : pIndex - 1)) * pageSize;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public boolean isPageOff()
    {
        return pageOff;
    }

    public void setPageOff(boolean pageOff)
    {
        this.pageOff = pageOff;
    }

    public void setPageSize(int pageSize)
    {
        if (pageSize < 1)
            return;
        this.pageSize = pageSize;
    }

    public int getStartIndex()
    {
        return startIndex;
    }

    public void setStartIndex(int startIndex)
    {
        this.startIndex = startIndex;
    }

    /**
     * Unlike the string overload, this appends without a duplicate check.
     */
    public void addOrderBy(ItemOrderBy pOrderBy)
    {
        orderBys.add(pOrderBy);
    }

    /**
     * Example: startIndex 30 and pageSize 15 give 45, so the paged query returns RN_ 31 to 45;
     * with startIndex still -1 the bounds are 14 and -1.
     */
    public int getEndIndex()
    {
        return startIndex + pageSize;
    }

    public Condition getRootWhereCondition()
    {
        return rootWhereCondition;
    }

    public FromTable getRootFromTable()
    {
        return rootFromTable;
    }

    /**
     * Duplicates are found through ItemOrderBy.equals; a repeat is dropped, so the first direction
     * given stays.
     */
    public void addOrderBy(String tableAliasName, String column, boolean desc)
    {
        ItemOrderBy ob = new ItemOrderBy(tableAliasName, column, desc);
        if (orderBys.contains(ob))
            return;
        orderBys.add(ob);
    }

    public void addGroupBy(String tableAliasName, String column)
    {
        ItemGroupBy gb = new ItemGroupBy(tableAliasName, column);
        if (groupBys.contains(gb))
            return;
        groupBys.add(gb);
    }

    /**
     * Adds the star column with an empty column alias for the given table alias, subject to the
     * same duplicate check.
     */
    public void addSelectColumns(String pTableAliasName)
    {
        addSelectColumn(pTableAliasName, "*", "");
    }

    public void addSelectColumn(String pTableAliasName, String pColName, String pColAliasName)
    {
        ItemSelect sel = new ItemSelect(pTableAliasName, pColName, pColAliasName);
        if (selects.contains(sel))
            return;
        selects.add(sel);
    }

    /**
     * Items are joined with a comma and space in insertion order, while group-by and order-by
     * items are joined by a bare comma.
     */
    public String getSelectPart()
    {
        if (selects == null || selects.size() == 0)
            return "";
        boolean first = true;
        StringBuffer sb = new StringBuffer();
        for (ItemSelect sel : selects)
        {
            if (!first)
                sb.append(", ");
            sb.append(sel.toString());
            first = false;
        }

        return sb.toString();
    }

    public String getFromPart()
    {
		if (rootFromTable == null) {
			return "";
		}
		return rootFromTable.toString();
    }

    /**
     * Same as getFromPart here; a subclass may override it, and the simple branch of getCountSQL
     * uses it.
     */
    public String getCountFromPart()
    {
        return getFromPart();
    }

    public String getWherePart()
    {
		if (rootWhereCondition == null) {
			return "";
		}
		return rootWhereCondition.toString();
    }

    public String getCountWherePart()
    {
        return getWherePart();
    }

    public String getGroupByPart()
    {
        if (groupBys == null || groupBys.size() == 0)
            return "";
        boolean first = true;
        StringBuffer sb = new StringBuffer();
        for (ItemGroupBy gb : groupBys)
        {
            if (!first)
                sb.append(",");
            sb.append(gb.toString());
            first = false;
        }

        return sb.toString();
    }

    public String getOrderByPart()
    {
        if (orderBys == null || orderBys.size() == 0)
            return "";
        boolean first = true;
        StringBuffer sb = new StringBuffer();
        for (ItemOrderBy ob : orderBys)
        {
            if (!first)
                sb.append(",");
            sb.append(ob.toString());
            first = false;
        }

        return sb.toString();
    }

    /**
     * Here just the main statement.
     */
    public String getTurnSQL()
    {
        return getSQL();
    }

    public String getSQL()
    {
        String mOrder = getOrderByPart();
        String mFrom = getFromPart();
        String mSelect = getSelectPart();
        String mGroup = getGroupByPart();
        String mWhere = getWherePart();
        StringBuffer sb = new StringBuffer();
        // Plain form: SELECT, optional distinct, columns, FROM, then WHERE, GROUP BY and ORDER BY
        // only when their text is non-empty.
        if (pageOff)
        {
            sb.append(" SELECT ");
            sb.append(distinct ? " distinct " : "");
            sb.append(mSelect);
            sb.append(" FROM ");
            sb.append(mFrom);
            if (!"".equals(mWhere))
            {
                sb.append(" WHERE ");
                sb.append(mWhere);
            }
            if (!"".equals(mGroup))
            {
                sb.append(" GROUP BY ");
                sb.append(mGroup);
            }
            if (!"".equals(mOrder))
            {
                sb.append(" ORDER BY ");
                sb.append(mOrder);
            }
        } else
        {
            // Paging is written only for Oracle; any other dialect gets an empty string.
            if (!DbDialect.ORACLE.equals(getDbDialect()))
                return "";
            // Oracle assigns ROWNUM before sorting or grouping, so the full query is nested and
            // numbered outside it. Example: start 30 and end 45 give ...) A_ WHERE ROWNUM<=45)
            // WHERE RN_>30.
            if (isAggregation())
            {
                sb.append(" SELECT * FROM (");
                sb.append(" SELECT ROWNUM RN_, A_.* FROM (");
                sb.append(String.format(" SELECT %s %s FROM %s ", distinct ? "DISTINCT" : "", mSelect, mFrom));
                if (!"".equals(mWhere))
                    sb.append(" WHERE ").append(mWhere);
                if (!"".equals(mGroup))
                    sb.append(" GROUP BY ").append(mGroup);
                if (!"".equals(mOrder))
                    sb.append(" ORDER BY ").append(mOrder);
                sb.append(") A_");
                sb.append(String.format(" WHERE ROWNUM<=%d ", getEndIndex()));
                sb.append(")");
                sb.append(String.format(" WHERE RN_>%d", getStartIndex()));
            } else
            {
                sb.append(" SELECT * FROM (");
                sb.append(String.format(" SELECT ROWNUM RN_, %s FROM   %s ", mSelect, mFrom));
                // The where text follows WHERE ROWNUM, joined to it with AND.
                sb.append(String.format(" WHERE ROWNUM<=%d ", getEndIndex()));
                if (!"".equals(mWhere))
                    sb.append(" AND ").append(mWhere);
                sb.append(") ");
                sb.append(String.format(" WHERE RN_>%d ", getStartIndex()));
            }
        }
        return sb.toString();
    }

    public String getCountSQL()
    {
        StringBuffer sb = new StringBuffer();
        // Distinct or grouped rows must be counted over the inner query, or COUNT(1) would count
        // rows before de-duplication or grouping; ORDER BY is left out, as it cannot change the
        // count.
        if (distinct || groupBys.size() > 0)
        {
            // The wrapped count is written only for Oracle; other dialects get empty text.
            if (!DbDialect.ORACLE.equals(getDbDialect()))
                return "";
            String mSelect = getSelectPart();
            String mWhere = getWherePart();
            String mGroupBy = getGroupByPart();
            String mFrom = getFromPart();
            sb.append(" SELECT COUNT(1)");
            sb.append(" FROM (");
            sb.append(" SELECT ");
            sb.append(distinct ? " distinct " : "");
            sb.append(mSelect);
            sb.append(" FROM ");
            sb.append(mFrom);
            if (!"".equals(mWhere))
            {
                sb.append(" WHERE ");
                sb.append(mWhere);
            }
            if (!"".equals(mGroupBy))
            {
                sb.append(" GROUP BY ");
                sb.append(mGroupBy);
            }
            sb.append(")");
        } else
        {
            sb.append(" SELECT COUNT(1) ");
            sb.append(" FROM ");
            sb.append(getCountFromPart());
            String where = getCountWherePart();
            if (!"".equals(where))
            {
                sb.append(" WHERE ");
                sb.append(where);
            }
        }
        return sb.toString();
    }

    /**
     * Ordering counts too because getSQL must sort before ROWNUM is assigned; this choice picks
     * between the two paged forms.
     */
    public boolean isAggregation()
    {
        return distinct || groupBys.size() > 0 || orderBys.size() > 0;
    }

    public void setDistinct(boolean distinct)
    {
        this.distinct = distinct;
    }

    /**
     * Same text as getSQL, so printing a clause shows the full statement for its current paging
     * settings.
     */
    public String toString()
    {
        return getSQL();
    }
}

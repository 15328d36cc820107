/*
 * Contract for a tree of FROM entries, each a table with alias and join type under a parent. It
 * keeps the condition written as the join's ON part and renders the FROM text through toString.
 */
package jj.lib.common.db.iface;

import jj.lib.common.db.FromJoin;

public interface FromTable
{
    public abstract void setParent(FromTable parent);

    public abstract FromTable addFromTable(String tableName, String aliasName);

    public abstract FromTable addFromTable(String tableName, String aliasName, FromJoin joinType);

    public abstract FromTable addFromTable(FromTable fromTable);

    public abstract Condition getRootFromCondition();

    public abstract String toString();
}

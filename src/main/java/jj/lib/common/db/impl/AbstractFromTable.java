/*
 * Base node of a FROM tree that renders itself as SQL text. A node may name a table with an alias
 * and join type, and it holds child nodes; addFromTable links a child and sets that child's
 * parent. toString walks the tree depth first, writing the node's own table, join keyword and ON
 * condition, then its children. Several children are separated by commas and wrapped in
 * parentheses, and uniqueFlag decides whether a node takes one child or many.
 */
package jj.lib.common.db.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jj.lib.common.db.FromJoin;
import jj.lib.common.db.iface.Condition;
import jj.lib.common.db.iface.FromTable;

public abstract class AbstractFromTable implements FromTable
{
    /**
     * Children render in insertion order, so adding order is the order of tables in the FROM text.
     */
    List<FromTable> children = new ArrayList<FromTable>(2);
    /**
     * Set by the parent's addFromTable; toString checks it to decide whether to write the join
     * keyword.
     */
    FromTable parent = null;
    String tableName;
    String aliasName;
    FromJoin joinType;
    /**
     * Written after ON for any join other than NONE; no method of this class assigns it.
     */
    Condition rootFromCondition = null;
    /**
     * While true, the node accepts at most one child; the root FROM node of a clause clears it.
     */
    boolean uniqueFlag = true;

    /**
     * A null or empty tableName makes the node a pure container that renders only its children, as
     * the root node does.
     */
    public AbstractFromTable(String pTableName, String pAliasName, FromJoin pJoin)
    {
        tableName = pTableName;
        aliasName = pAliasName;
        joinType = pJoin;
    }

    /**
     * With uniqueFlag set, only the first child is linked, and any later call returns null without
     * changing the tree. Otherwise a child already present by equals is not added twice, but its
     * parent link is still reset to this node.
     */
    public FromTable addFromTable(FromTable pFromJoin)
    {
        if (uniqueFlag)
        {
            if (children.size() == 0)
            {
                children.add(pFromJoin);
                pFromJoin.setParent(this);
                return pFromJoin;
            } else
            {
                return null;
            }
        } else
        {
            if (!children.contains(pFromJoin))
                children.add(pFromJoin);
            pFromJoin.setParent(this);
            return pFromJoin;
        }
    }

    public Condition getRootFromCondition()
    {
        return rootFromCondition;
    }

    /**
     * parent is left out of the comparison, since comparing it would recurse back through the
     * parent's children list. children is compared element by element, so two whole subtrees must
     * match. This value equality also drives the duplicate check in addFromTable.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (obj.getClass() != getClass())
            return false;
        AbstractFromTable castedObj = (AbstractFromTable) obj;
        if ((joinType == null ? castedObj.joinType == null : joinType.equals(castedObj.joinType)) && uniqueFlag == castedObj.uniqueFlag && (tableName == null ? castedObj.tableName == null : tableName.equals(castedObj.tableName)) && (aliasName == null ? castedObj.aliasName == null : aliasName.equals(castedObj.aliasName)) && (children == null ? castedObj.children == null : children.equals(castedObj.children)) && (rootFromCondition == null ? castedObj.rootFromCondition == null : rootFromCondition.equals(castedObj.rootFromCondition)))
            return true;
        else
            return false;
    }

    /**
     * Mixes the same fields as equals, so equal nodes hash alike; uniqueFlag adds one of two fixed
     * constants.
     */
    public int hashCode()
    {
        int hashCode = 32957;
        hashCode = 31 * hashCode + (joinType == null ? 0 : joinType.hashCode());
        hashCode = 31 * hashCode + (uniqueFlag ? 3121 : 3289);
        hashCode = 31 * hashCode + (tableName == null ? 0 : tableName.hashCode());
        hashCode = 31 * hashCode + (aliasName == null ? 0 : aliasName.hashCode());
        hashCode = 31 * hashCode + (children == null ? 0 : children.hashCode());
        hashCode = 31 * hashCode + (rootFromCondition == null ? 0 : rootFromCondition.hashCode());
        return hashCode;
    }

    public FromTable getParent()
    {
        return parent;
    }

    public void setParent(FromTable parent)
    {
        this.parent = parent;
    }

    /**
     * Returns the live list, so changes made by callers alter the tree and its rendering.
     */
    public List<FromTable> getChildren()
    {
        return children;
    }

    public String toString()
    {
        String mainTable = "";
        // With a table name, joinType must not be null, and any join other than NONE needs a
        // non-null rootFromCondition, or this throws NullPointerException.
        // The first table, under the root node that has no table, gets no join text.
        if (tableName != null && !"".equals(tableName))
            mainTable = (new StringBuffer()).append(parent instanceof AbstractFromTable && ((AbstractFromTable) parent).tableName != null ? joinType.getName() : "").append(tableName).append(aliasName == null || "".equals(aliasName) ? "" : (new StringBuffer()).append(" ").append(aliasName).toString()).append(FromJoin.NONE.equals(joinType) ? "" : (new StringBuffer()).append(" ON ").append(rootFromCondition.toString()).toString()).toString();
        // Example: a root with no table, one child T1 alias a with join NONE, and under it T2
        // alias b with another join and condition c. This renders as T1 a, then the join's getName
        // text, then T2 b ON c.
        boolean first = true;
        StringBuffer sb = new StringBuffer();
        boolean bUniqueFlag = true;
        FromTable fromTable;
        // The update part appends each child's text after the comma check, so a comma comes before
        // every child but the first.
        for (Iterator iterator = getChildren().iterator(); iterator.hasNext(); sb.append(fromTable.toString()))
        {
            fromTable = (FromTable) iterator.next();
            if (!first)
            {
                sb.append(",");
                // A second child turns this false, which later selects the parenthesised form.
                bUniqueFlag = false;
            }
            first = false;
        }

        // Example: children rendering T1 a and T3 c give (T1 a,T3 c); a single child stays
        // unwrapped, and no children give empty text.
        String childTable = bUniqueFlag ? sb.toString() : String.format("(%s)", sb.toString());
        // Child text follows the table text with no separator, so any spacing must come from the
        // child's join name.
        return "".equals(mainTable) ? childTable : (new StringBuffer()).append(mainTable).append(childTable).toString();
    }
}

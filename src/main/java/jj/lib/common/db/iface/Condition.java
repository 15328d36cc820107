/*
 * Contract for a tree of SQL conditions: nodes link to a parent and take child conditions or
 * comparisons built from ConditionObject operands and a ConditionOperation. toString yields the
 * text used in WHERE parts and join ON parts.
 */
package jj.lib.common.db.iface;

import jj.lib.common.db.ConditionObject;
import jj.lib.common.db.ConditionOperation;

public interface Condition
{

    public abstract void setParent(Condition condition);

    public abstract Condition addCondition(Condition condition);

    public abstract Condition addCondition(ConditionOperation operation, ConditionObject value);

    public abstract Condition addCondition(ConditionObject left, ConditionOperation operation, ConditionObject right);

    public abstract Condition addCondition(ConditionObject left, ConditionObject right);

    public abstract Condition addConditionValue(ConditionObject value);

    public abstract String toString();
}

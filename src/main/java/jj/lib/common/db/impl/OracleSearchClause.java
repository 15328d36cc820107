/*
 * Search clause fixed to the Oracle dialect. Its inner condition and from-table types create
 * children of their own Oracle type, so every node added to the tree reports the dialect of the
 * enclosing clause. The constructor stores the paging flag and creates empty roots for the WHERE
 * tree and the table list.
 */
package jj.lib.common.db.impl;

import jj.lib.common.db.ConditionObject;
import jj.lib.common.db.ConditionOperation;
import jj.lib.common.db.DbDialect;
import jj.lib.common.db.FromJoin;
import jj.lib.common.db.iface.Condition;
import jj.lib.common.db.iface.FromTable;

public class OracleSearchClause extends AbstractSearchClause {
    
    public DbDialect getDbDialect() {
        return DbDialect.ORACLE;
    }
    
    public OracleSearchClause(boolean pageOff) {
        this.pageOff = pageOff;
        // The root has no operation, column or values, so it renders only the conditions added
        // under it.
        this.rootWhereCondition = new OracleSimpleCondition();
        this.rootFromTable = new OracleFromTable();
    }
    
    /**
     * Being an inner class, each condition delegates getDbDialect to its enclosing clause.
     */
    private class OracleSimpleCondition extends AbstractSimpleCondition {

        private OracleSimpleCondition() {
            super(null, null);
        }

        public OracleSimpleCondition(ConditionOperation conditionOperation, ConditionObject column) {
            super(conditionOperation, column);
        }

        public DbDialect getDbDialect() {
            return OracleSearchClause.this.getDbDialect();
        }
        /**
         * Creates an Oracle child and attaches it through the inherited addCondition(Condition),
         * which sets the parent and returns the child.
         */
        @Override
        public Condition addCondition(ConditionOperation conditionOperation,
                ConditionObject column) {
            Condition condition = new OracleSimpleCondition(conditionOperation, column);
            return addCondition(condition);
        }
        
        @Override
        public Condition addCondition(ConditionObject column, ConditionOperation conditionOperation,
                ConditionObject value) {
            Condition condition = addCondition(conditionOperation, column);
            condition.addConditionValue(value);
            return condition;
        }

        @Override
        public Condition addCondition(ConditionObject column, ConditionObject value) {
            // With no operation given, the condition defaults to ConditionOperation.EQUALS.
            Condition condition = addCondition(ConditionOperation.EQUALS, column);
            condition.addConditionValue(value);
            return condition;
        }
    }
    
    private class OracleFromTable extends AbstractFromTable {
        /**
         * Root table with no name or alias, used only as the container for added tables.
         */
        private OracleFromTable() {
            super(null, null, FromJoin.NONE);
            this.uniqueFlag = false;
        }
        public OracleFromTable(String tableName, String aliasName, FromJoin joinType) {
            super(tableName, aliasName, joinType);
            // Each named table gets its own empty condition root, which renders nothing until
            // children are added.
            this.rootFromCondition = new OracleSimpleCondition(null, null);
            
        }

        public FromTable addFromTable(String tableName, String aliasName) {
            return addFromTable(tableName, aliasName, FromJoin.NONE);
        }
        public FromTable addFromTable(String tableName, String aliasName, FromJoin joinType) {
            // Returns the new table so the caller can add joins or conditions to it.
            AbstractFromTable ft = new OracleFromTable(tableName, aliasName, joinType);
            addFromTable(ft);
            return ft;
        }
    }
}

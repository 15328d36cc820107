/*
 * Builds the SQL text for one node of a WHERE condition tree. Each node holds an optional column,
 * operation and value list, plus child conditions. toString renders the node's own predicate and
 * joins it with AND to its children, which are joined with OR and put in parentheses when there is
 * more than one. Concrete subclasses supply the dialect that renders values and wildcards.
 * addCondition links each child back to its parent.
 */
package jj.lib.common.db.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import jj.lib.common.db.ConditionObject;
import jj.lib.common.db.ConditionOperation;
import jj.lib.common.db.DbDialect;
import jj.lib.common.db.iface.Condition;

public abstract class AbstractSimpleCondition implements Condition {
    
    private static final Pattern dangerous_chars = Pattern.compile("[\\r\\n\\\\]+");
    private static final Pattern good_word = Pattern.compile("\\w+");

    /**
     * Child conditions that toString joins with OR; addCondition skips a child already present by
     * equals.
     */
    List<Condition> children = new ArrayList<Condition>(5);
    Condition parent = null;
    
    protected ConditionObject column;
    protected ConditionOperation operation;
    /**
     * Operand list: most operations read only the first entry, BETWEEN reads two, and IN reads all
     * of them.
     */
    protected List<ConditionObject> values = new ArrayList<ConditionObject>(2);
    
    protected String errMsg = "";
    
    /**
     * Supplies the dialect passed to every value rendering and the LIKE wildcard checks.
     */
    public abstract DbDialect getDbDialect();

    public AbstractSimpleCondition(ConditionOperation operation, ConditionObject column) {
    	this.operation = operation;
    	this.column = column;
    }

    /**
     * Returns the child rather than this, so callers go on building under the new node; the parent
     * link is set even when an equal child was already present.
     */
    public Condition addCondition(Condition condition) {
    	if(!children.contains(condition)) {
    		children.add(condition);
    	}
    	condition.setParent(this);
    	return condition;
    }
    
    /**
     * Ignores a value equal to one already held and returns this, so calls can be chained.
     */
    public Condition addConditionValue(ConditionObject value) {
    	if(!values.contains(value)) {
    		values.add(value);
    	}
    	return this;
    }
    
    /**
     * Switches on the enum constant name but formats with operation.getName(), which IN, BETWEEN
     * and EXISTS use as a format template; operation and column must be non-null here, except that
     * EXISTS ignores the column.
     */
    public String toStringString() {
        String ret = "";
        
        switch(operation.name()) {
        case "IN":
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            for(ConditionObject co : this.values) {
                if(!first) {
                    sb.append(",");
                }
                sb.append(co.toString(getDbDialect()));
                
                first = false;
            }
            // With values a and b the list renders as "a,b", giving column + ' ' + the template
            // filled with "a,b".
            ret = new StringBuffer(column.toString()).append(' ').append(String.format(operation.getName(), sb.toString())).toString();
            break;
        case "BETWEEN":
            if(values.size() > 1) {
                // The second bound is rendered with the extra true flag; with fewer than two
                // values the result stays empty.
                ret = new StringBuffer(column.toString()).append(' ').append(String.format(operation.getName(), values.get(0).toString(getDbDialect()), values.get(1).toString(true, getDbDialect()))).toString();
            }
            break;
        case "LIKE":
            // A value that already contains a dialect wildcard is used as given; otherwise it is
            // wrapped, so with '%' as the multi-wildcard, abc becomes column LIKE '%abc%'. Both
            // forms render the value with the false flag inside quotes added here.
            if(getDbDialect().containWildcard(values.get(0).toString(getDbDialect()))) {
                ret = new StringBuffer(column.toString()).append(" LIKE '").append(values.get(0).toString(getDbDialect(), false)).append("'").toString();
            } else {
                char multiWildcard = getDbDialect().getMultiWildcardChar();
                ret = new StringBuffer(column.toString()).append(" LIKE '").append(multiWildcard).append(values.get(0).toString(getDbDialect(), false)).append(multiWildcard).append("'").toString();
            }
            break;
        default:
            // The operation name goes straight between column and value with no spaces, so a name
            // of "=" with value 1 gives col=1.
            ret = new StringBuffer(column.toString()).append(operation.getName()).append(values.get(0).toString(getDbDialect())).toString();
            break;
        case "EXISTS":
        case "NOT_EXISTS":
        	// EXISTS forms have no column; the template takes the first value, and the result is
        	// empty if there is no value.
        	if(values.size() > 0) {
                ret = String.format(operation.getName(), values.get(0).toString(getDbDialect()));
            }
            break;
        }
        
        return ret;
    }

    public String toString() {
        String mainCond = "";
        // Skipping toStringString when there are no values keeps a node with a null operation and
        // column from being dereferenced, so such a node renders only its children.
        if(this.values != null && this.values.size() != 0) {
            mainCond = toStringString();
        }
        
        boolean first = true;
        StringBuffer sb = new StringBuffer();
        boolean bUniqueFlag = true;
        for(Condition condition : this.getChildren()) {
            if(!first) {
                sb.append(" OR ");
                
                bUniqueFlag = false;
            }
            sb.append(condition.toString());
            first = false;
        }
        
        String childCond = bUniqueFlag ? sb.toString() : String.format("(%s)", sb.toString());
        // For a predicate a=1 and children b=2 and c=3 this gives "a=1 AND (b=2 OR c=3)"; a node
        // with neither gives "".
        return "".equals(mainCond) ? childCond : "".equals(childCond) ? mainCond : new StringBuffer(mainCond).append(" AND ").append(childCond).toString();
    }

    public ConditionObject getColumn() {
        return column;
    }


    public ConditionOperation getOperation() {
        return operation;
    }

	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null)
			return false;
		if(o.getClass() != getClass())
			return false;
		AbstractSimpleCondition castedObj = (AbstractSimpleCondition)o;
		if(this.operation == castedObj.operation &&
				(this.column == null ? castedObj.column == null : this.column.equals(castedObj.column)) && 
				(this.values == null ? castedObj.values == null : this.values.equals(castedObj.values)) && 
				(this.children == null ? castedObj.children == null : this.children.equals(castedObj.children)) && 
				this.parent == castedObj.parent
				) 
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		// Leaves out the parent, which stays consistent with equals because equal objects share
		// the same parent.
		int hashCode = 32957;
		hashCode = 31 * hashCode + (operation == null ? 0 : operation.hashCode());
		hashCode = 31 * hashCode + (column == null ? 0 : column.hashCode());
		hashCode = 31 * hashCode + (values == null ? 0 : values.hashCode());
		hashCode = 31 * hashCode + (children == null ? 0 : children.hashCode());
		return hashCode;
	}

	public Condition getParent() {
		return parent;
	}

	public void setParent(Condition parent) {
		this.parent = parent;
	}

    public List<Condition> getChildren() {
        return children;
    }

}

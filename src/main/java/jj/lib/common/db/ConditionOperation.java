/*
 * Defines a fixed set of SQL comparison operators as enum-style constants built on the retroweaver
 * Enum_ runtime. Each constant carries its SQL text and a short description. IN, BETWEEN, EXISTS
 * and NOT_EXISTS hold %s placeholders to be filled with String.format, and the rest are bare
 * operators. VALUES lists the constants in ordinal order; values() hands out copies of it, and the
 * static block registers that list with Enum_, which valueOf then searches.
 */
package jj.lib.common.db;

import com.rc.retroweaver.runtime.Enum_;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ConditionOperation extends Enum_ {

    private static final long serialVersionUID = 0L;
    /**
     * The first argument is the constant's identifier and the second its ordinal; the third is SQL
     * text, not the identifier.
     */
    public static final ConditionOperation EQUALS = new ConditionOperation(
					"EQUALS", 0, "=", "equal");
    public static final ConditionOperation GE = new ConditionOperation("GE", 1,
					">=", "greater and equal");
    public static final ConditionOperation LE = new ConditionOperation("LE", 2,
					"<=", "less and equal");
    public static final ConditionOperation GT = new ConditionOperation("GT", 3,
					">", "greater than");
    public static final ConditionOperation LT = new ConditionOperation("LT", 4,
					"<", "less than");
    public static final ConditionOperation NE = new ConditionOperation("NE", 5,
					"<>", "not equal");
    public static final ConditionOperation IN = new ConditionOperation("IN", 6,
					"IN (%s)", "value in");
    /**
     * String.format(BETWEEN.getName(), "1", "5") yields "BETWEEN 1 AND 5".
     */
    public static final ConditionOperation BETWEEN = new ConditionOperation(
					"BETWEEN", 7, "BETWEEN %s AND %s", "between");
    public static final ConditionOperation LIKE = new ConditionOperation(
		    "LIKE", 8, "LIKE", "like");
	public static final ConditionOperation EXISTS = new ConditionOperation(
					"EXISTS", 9, "EXISTS (%s)", "exists");
    public static final ConditionOperation NOT_EXISTS = new ConditionOperation(
    "NOT_EXISTS", 10, "NOT EXISTS  (%s)", " not exists");	
    /**
     * Entries must stay in ordinal order; a new constant must be appended here too, or values()
     * and the Enum_ registration will miss it.
     */
    private static final ConditionOperation[] VALUES = {EQUALS, GE, LE, GT, LT, NE,
	    IN, BETWEEN, LIKE, EXISTS, NOT_EXISTS};
	private static final Log logger = LogFactory.getLog(ConditionOperation.class);
    /**
     * Holds the SQL text, such as ">=", which differs from the Enum_ identifier such as "GE".
     */
    private final String name;
    private final String description;

    private ConditionOperation(String s, int i, String name, String desc) {

	super(s, i);
	this.name = name;
	this.description = desc;
    }

    public String getDescription() {

	return this.description;
    }

    public String getName() {

	return this.name;
    }

    /**
     * Returns a copy so callers cannot reorder or overwrite the shared VALUES array.
     */
    public static ConditionOperation[] values() {

	ConditionOperation[] copy = new ConditionOperation[VALUES.length];
	System.arraycopy(VALUES, 0, copy, 0, VALUES.length);
	return copy;
    }

    public static ConditionOperation valueOf(String s) {

	return (ConditionOperation) Enum_.valueOf(ConditionOperation.class, s);
    }
    static {
		// Placed after every constant and VALUES, since static initializers run in text order;
		// moved earlier, values() would read a null array and throw.
		Enum_.setEnumValues(values(), ConditionOperation.class);
	}
}

/*
 * Enumerates the supported database dialects as enum-style constants on the retroweaver Enum_
 * runtime, each with a lower-case type name. Instance methods branch on identity to answer
 * per-dialect questions: whether LIMIT-style paging is supported, how a string is escaped, whether
 * text holds LIKE wildcards, and which character matches many characters. ConditionObject passes
 * these constants in to choose how literals are rendered. As in the other enum classes, VALUES
 * keeps ordinal order and the static block registers the copy returned by values().
 */
package jj.lib.common.db;

import com.rc.retroweaver.runtime.Enum_;

import jj.lib.util.StrUtil;

public final class DbDialect extends Enum_ {

    private static final long serialVersionUID = 0L;
    public static final DbDialect UNKNOWN = new DbDialect("UNKNOWN", 0,
			"unknown");
    public static final DbDialect MYSQL = new DbDialect("MYSQL", 1, "mysql");
    public static final DbDialect ORACLE = new DbDialect("ORACLE", 2, "oracle");
    public static final DbDialect INFORMIX = new DbDialect("INFORMIX", 3,
			"informix");
    public static final DbDialect MSSQL = new DbDialect("MSSQL", 4, "mssql");
    private static final DbDialect[] VALUES = {UNKNOWN, MYSQL, ORACLE, INFORMIX, MSSQL};
    /**
     * Lower-case dialect name such as "mysql", exposed through getDbType.
     */
    private String dbType;

    private DbDialect(String s, int i, String databaseType) {

	super(s, i);
	this.dbType = databaseType;
    }

    public String getDbType() {

	return this.dbType;
    }

    /**
     * True only for MYSQL and ORACLE; MSSQL, INFORMIX and UNKNOWN all return false.
     */
    public boolean supportLimit() {

	if (this == MYSQL) {
	    return true;
	}
	if (this == ORACLE) {
	    return true;
	}
	if (this == MSSQL) {
	    return false;
	}
	if (this == INFORMIX) {
	    return false;
	}
	return false;
    }

    /**
     * Only ORACLE changes its input, doubling single quotes, so O'Neil becomes O''Neil; the other
     * dialects return the string unchanged.
     */
    public String encodeString(String s) {

	if (this == MYSQL) {
	    return s;
	}
	if (this == ORACLE) {
	    return StrUtil.replace(s, "'", "''");
	}
	if (this == MSSQL) {
	    return s;
	}
	if (this == INFORMIX) {
	    return s;
	}

	return s;
    }

    /**
     * Every branch runs the same test: true when the text has '%' or '_', so "a_b" is true and
     * "ab" false; null text throws NullPointerException.
     */
    public boolean containWildcard(String s) {

	if (this == MYSQL) {
	    return s.indexOf('%') != -1 || s.indexOf('_') != -1;
	}
	if (this == ORACLE) {
	    return s.indexOf('%') != -1 || s.indexOf('_') != -1;
	}
	if (this == MSSQL) {
	    return s.indexOf('%') != -1 || s.indexOf('_') != -1;
	}
	if (this == INFORMIX) {
	    return s.indexOf('%') != -1 || s.indexOf('_') != -1;
	}

	return s.indexOf('%') != -1 || s.indexOf('_') != -1;
    }

    /**
     * Every dialect returns '%' here.
     */
    public char getMultiWildcardChar() {

	if (this == MYSQL) {
	    return '%';
	}
	if (this == ORACLE) {
	    return '%';
	}
	if (this == MSSQL) {
	    return '%';
	}
	if (this == INFORMIX) {
	    return '%';
	}

	return '%';
    }

    public static DbDialect[] values() {

	DbDialect[] copy = new DbDialect[VALUES.length];
	System.arraycopy(VALUES, 0, copy, 0, VALUES.length);
	return copy;
    }

    public static DbDialect valueOf(String s) {

	return (DbDialect) Enum_.valueOf(DbDialect.class, s);
    }
    static {
		// Must stay after VALUES so values() has a filled array to copy.
		Enum_.setEnumValues(values(), DbDialect.class);
	}
}

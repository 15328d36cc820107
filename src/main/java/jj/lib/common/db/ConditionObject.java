/*
 * Holds one SQL fragment value with an optional table alias and optional nested ConditionObject
 * list, and renders the value as SQL text chosen by its exact runtime class and a DbDialect. A
 * non-null alias marks the value as a column reference that is emitted verbatim. Otherwise
 * Boolean, Date and Timestamp become Oracle literals, Strings and Characters can be single-quoted
 * and escaped, and anything else uses its own toString. equals and hashCode cover alias, value and
 * nested list, and the ItemSelect, ItemOrderBy and ItemGroupBy subclasses build on them.
 */
package jj.lib.common.db;

import java.sql.Date;
import java.util.List;

import jj.lib.util.DateUtil;
import jj.lib.util.StrUtil;

public class ConditionObject {
	/**
	 * In this class the nested list is read only by equals and hashCode.
	 */
	private List<ConditionObject> params = null;
	String tableAlias = null ;                         // 别名类
	Object value = "";
	
	
	public String getTableAlias() {
	    return tableAlias;
    }

	public Object getValue() {
		return value;
	}

	public ConditionObject(List<ConditionObject> params,String tableAlias, Object value) {
		super();
		this.tableAlias = tableAlias;
		this.value = value;
		this.params = params;
	}
	public ConditionObject(Object value) {
		this(null,null, value);
	}
	public ConditionObject(String tableAlias, Object value) {
		this(null,tableAlias, value);
	}
   


	/**
	 * The shorter toString overloads all delegate to the three-argument form, defaulting to no
	 * date shift, no quoting and DbDialect.UNKNOWN where not given.
	 */
	public String toString(){
		return this.toString(false,DbDialect.UNKNOWN,false);
	}
	public String toString(DbDialect dbDialect){
		return this.toString(false,dbDialect,false);
	}
	public String toString(boolean isLEorLTorBetweenHigh,DbDialect dbDialect){
		return this.toString(isLEorLTorBetweenHigh,dbDialect,false);
	}
	public String toString(DbDialect dbDialect, boolean isIncludeSingleQuote){
		return this.toString(false,dbDialect,isIncludeSingleQuote);
	}



	public String toString(boolean isLEorLTorBetweenHigh,DbDialect dbDialect, boolean isIncludeSingleQuote) {
		// Any non-null alias, including an empty one, returns the value unchanged, so quoting and
		// dialect rules never apply to column references.
		if(this.tableAlias != null){
			return this.value.toString();
		}
		Class clazz = value.getClass();
		// The check is exact class identity, so subclasses fall through to the last branch.
		if (clazz == Boolean.class) {
			// Only Oracle gets a 1/0 rendering; true becomes "1".
			if(dbDialect==DbDialect.ORACLE){
				return ((Boolean)value).booleanValue()?"1":"0";
			}
			return "not IMPL this  method ";
		} else if(clazz == Character.class){
			// With quoting on, a value such as O'Brien becomes 'O''Brien'.
			return isIncludeSingleQuote?quoteLiteral(value.toString(), dbDialect):value.toString();
		} else if (clazz == String.class) {
			return isIncludeSingleQuote?quoteLiteral(value.toString(), dbDialect):value.toString();
		} else if(clazz == Date.class){
			String date = "" ;
			// Only java.sql.Date is shifted: one day in milliseconds is added before formatting.
			if(isLEorLTorBetweenHigh){
				// upper bound is exclusive, so move to the next day
				java.sql.Date endDate = new java.sql.Date(((java.sql.Date)value).getTime() + DateUtil.MS_IN_A_DAY);
				date = DateUtil.formatDateTime(endDate);
			}else{
				date = DateUtil.formatDateTime((java.sql.Date)value);
			}
			// Oracle gets a to_date call with a 24-hour mask; every other dialect gets an empty
			// string for dates.
			if(DbDialect.ORACLE.equals(dbDialect)){
				return String.format("to_date('%s','%s')", (date),"yyyy-MM-dd HH24:MI:SS");
			}else{
				return "";
			}
		} else if(clazz == java.sql.Timestamp.class){
			// Timestamps are never shifted, whatever isLEorLTorBetweenHigh says.
			String date = DateUtil.formatDateTime((java.util.Date)value);
			if(DbDialect.ORACLE.equals(dbDialect)){
				return String.format("to_date('%s','%s')", (date),"yyyy-MM-dd HH24:MI:SS");
			}else{
				return "";
			}
		}else {
			// Numbers and all other classes, including subclasses of the types above, fall through
			// to plain toString with no quoting.
			return value.toString();
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Objects must share the exact runtime class; alias, value and nested list are then
		// compared null-safely.
		if(this == obj) return true;
		if(obj == null) return false;
		if(obj.getClass() != this.getClass()) return false;
		ConditionObject tObj = (ConditionObject) obj;
		if(this.tableAlias == null ? tObj.tableAlias == null : this.tableAlias.equals(tObj.tableAlias))
			if(this.value == null ? tObj.value == null : this.value.equals(tObj.value))
				if(this.params == null ? tObj.params == null : this.params.equals(tObj.params))
					return true;
		return false;
	}
	@Override
	public int hashCode() {
		// Mixes the same three fields that equals compares, so equal objects hash equally.
		final int PRIME = 31;
		int hashCode = 32957;
		hashCode = PRIME * hashCode + ((this.tableAlias == null) ? 0 : this.tableAlias.hashCode());
		hashCode = PRIME * hashCode + ((this.value == null) ? 0 : this.value.hashCode());
		hashCode = PRIME * hashCode + ((this.params == null) ? 0 : this.params.hashCode());
		return hashCode;
	}
	
	
	public void setValue(Object value) {
		this.value = value;
    }

	/**
	 * Wraps text in single quotes, doubling every quote; for MySQL, backslashes are doubled first,
	 * so a\b'c becomes 'a\\b''c'.
	 */
	private static String quoteLiteral(String s, DbDialect dbDialect) {
		String escaped = s;
		if (dbDialect == DbDialect.MYSQL) {
			escaped = StrUtil.replace(escaped, "\\", "\\\\");
		}
		escaped = StrUtil.replace(escaped, "'", "''");
		return new StringBuffer("'").append(escaped).append("'").toString();
	}

}

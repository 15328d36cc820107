/*
 * Renders one SELECT-list entry as [alias.]column[ AS columnAlias], where an empty column stands
 * for "*". The column is trimmed on construction. Unlike the parent, a null table alias here is
 * treated like an empty one instead of suppressing output. Equality adds the column alias to the
 * parent's comparison.
 */
package jj.lib.common.db;

import java.util.List;

public class ItemSelect extends ConditionObject{
	/**
	 * Package-visible; read by toString, equals and hashCode.
	 */
	String colAlias ;

	
	public ItemSelect(String tableAlias, String column, String columnAlias) {
	    // The column is trimmed, so a null column throws NullPointerException; this constructor
	    // keeps columnAlias exactly as given.
	    super(null, tableAlias, column.trim());
	    colAlias = columnAlias;
    }

	public ItemSelect(List<ConditionObject> params,String tableAlias, String column, String columnAlias) {
	    super(params, tableAlias, column.trim());
	    // Only this constructor normalises: null becomes "", and " total " becomes "TOTAL".
	    colAlias = columnAlias == null ? "" : columnAlias.trim().toUpperCase();
    }

	public ItemSelect(String tableAlias, String column) {
	    this(tableAlias, column, "");
    }

	public ItemSelect(String column) {
	    this("", column, "");
    }

	public String toString(){
		String col = "";
		// A null or empty column selects every column.
		if(this.getValue() == null || "".equals(this.getValue())){
			col = "*";
		}else{
			col = this.getValue().toString();
		}
		String cols = "";
		if(tableAlias == null || "".equals(tableAlias)){
			cols = col;
		}else{
			cols = new StringBuffer(tableAlias).append(".").append(col).toString();
		}
		// AS is skipped for "*": ("t", "id", "x") gives "t.id AS x", while ("t", "", "x") gives
		// "t.*".
		return ("*".equals(col) || colAlias == null || "".equals(colAlias)) ?cols:new StringBuffer(cols).append(" AS ").append(colAlias).toString();
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(obj.getClass() != this.getClass()) return false;
		ItemSelect tObj = (ItemSelect) obj;
		if(super.equals(tObj) && (this.colAlias == null ? tObj.colAlias == null : this.colAlias.equals(tObj.colAlias)))
			return true;
		return false;
	}
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int hashCode = 1;
		hashCode = PRIME * hashCode + super.hashCode();
		hashCode = PRIME * hashCode + (this.colAlias==null?0:this.colAlias.hashCode());
		return hashCode;
	}
	
}

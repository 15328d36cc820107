/*
 * Renders one ORDER BY column as alias.column or the bare column, with " DESC" appended when the
 * descending flag is set. Equality adds that flag to the parent's alias, column and list
 * comparison.
 */
package jj.lib.common.db;

public class ItemOrderBy extends ConditionObject{
	private boolean desc;

	public ItemOrderBy(String tableAlias, String column, boolean desc) {
	    super(tableAlias, column);
	    this.desc = desc;
    }

	public String toString(){
		String str = "";
		// A null alias yields an empty string, dropping the DESC flag as well.
		if(tableAlias == null){
			return "";
		}
		if("".equals(tableAlias))
			str = this.getValue().toString();
		else
			str = new StringBuffer(tableAlias).append(".")
				.append(this.getValue().toString()).toString();
		// Ascending order emits no keyword: ("t", "name", true) gives "t.name DESC", and with
		// false gives "t.name".
		return this.desc?new StringBuffer(str).append(" DESC").toString():str;
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(obj.getClass() != this.getClass()) return false;
		ItemOrderBy tObj = (ItemOrderBy) obj;
		if(super.equals(tObj) && this.desc == tObj.desc)
			return true;
		return false;
	}
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int hashCode = 1;
		hashCode = PRIME * hashCode + super.hashCode();
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		hashCode = PRIME * hashCode + (this.desc?1231:1237);
		return hashCode;
	}
	
	
	public boolean isDesc() {
	    return desc;
    }

	/**
	 * Changing desc changes equals and hashCode, so set it before the item goes into a hash-based
	 * collection.
	 */
	public void setDesc(boolean desc) {
	    this.desc = desc;
    }
	
}

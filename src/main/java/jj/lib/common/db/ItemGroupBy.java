/*
 * Renders one GROUP BY column as alias.column, or the bare column when the alias is empty.
 */
package jj.lib.common.db;

public class ItemGroupBy extends ConditionObject{

	public ItemGroupBy(String tableAlias, String column) {
	    super(tableAlias, column);
    }

	public String toString(){
		String str = "";
		// A null alias renders as nothing at all, even though the column is set.
		if(tableAlias == null){
			return "";
		}
		// ("t", "id") renders "t.id", while ("", "id") renders "id".
		if("".equals(tableAlias))
			str = this.getValue().toString();
		else
			str = new StringBuffer(tableAlias).append(".")
				.append(this.getValue().toString()).toString();
		return str;
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(obj.getClass() != this.getClass()) return false;
		ItemGroupBy tObj = (ItemGroupBy) obj;
		if(super.equals(tObj))
			return true;
		return false;
	}
	@Override
	public int hashCode() {
		// Folds in the parent hash, which covers alias, column and nested list, keeping it
		// consistent with equals.
		final int PRIME = 31;
		int hashCode = 1;
		hashCode = PRIME * hashCode + super.hashCode();
		return hashCode;
	}
	

}

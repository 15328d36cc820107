/*
 * Read-only view of a categorized, keyed entry with an expiry time.
 */
package jj.lib.ext.cr;

import java.sql.Timestamp;

public interface CategoryBean {
	public short getType();
	public int getCategory();
	public int getSubCategory();
	public String getKey();
	public Timestamp getExpiredDate();
}

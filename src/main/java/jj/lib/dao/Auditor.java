/*
 * Contract for recording an audited action with its user, program, time and status.
 */
package jj.lib.dao;

import java.sql.Timestamp;

public interface Auditor {
	public void audit(int user, byte program, short action, int actionId, Timestamp ts, String stringStatus);

}

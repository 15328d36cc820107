/*
 * Checks that only underscored columns without an alias of their own get a camel-case AS alias,
 * one column per line.
 */
package jj.lib.common.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlUtilTest {

    @Test
    public void aliasesOnlyUnderscoredColumnsWithoutAs() {
        assertEquals("u.USER_NAME AS userName\n, u.ID\n, u.DEPT_ID as d",
                SqlUtil.getColumnsInSql(new String[] {"u.USER_NAME", "u.ID", "u.DEPT_ID as d"}));
    }
}

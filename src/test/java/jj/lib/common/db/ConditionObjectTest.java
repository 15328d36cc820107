/*
 * Checks how condition values render as Oracle literals and that the db enums resolve by constant
 * name.
 */
package jj.lib.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ConditionObjectTest {

    @Test
    public void rendersOracleLiterals() {
        // A single quote inside the string is doubled so that it stays inside the literal.
        assertEquals("'O''Brien'", new ConditionObject("O'Brien").toString(DbDialect.ORACLE, true));
        ConditionObject day = new ConditionObject(java.sql.Date.valueOf("2024-02-28"));
        assertEquals("to_date('2024-02-28 00:00:00','yyyy-MM-dd HH24:MI:SS')", day.toString(DbDialect.ORACLE, true));
        // The overload that takes the flag first gives the next day's midnight, and in 2024 that
        // is 29 February.
        assertEquals("to_date('2024-02-29 00:00:00','yyyy-MM-dd HH24:MI:SS')", day.toString(true, DbDialect.ORACLE));
        // Booleans render as 1 and 0.
        assertEquals("1", new ConditionObject(Boolean.TRUE).toString(DbDialect.ORACLE, true));
        assertEquals("0", new ConditionObject(Boolean.FALSE).toString(DbDialect.ORACLE, true));
    }

    @Test
    public void enumTypesLookUpByName() {
        assertSame(DbDialect.ORACLE, DbDialect.valueOf("ORACLE"));
        assertSame(ConditionOperation.NOT_EXISTS, ConditionOperation.valueOf("NOT_EXISTS"));
        assertSame(FromJoin.LEFT_JOIN_N, FromJoin.valueOf("LEFT_JOIN_N"));
        try {
            ConditionOperation.valueOf("LIKE_ALL");
            fail();
        } catch (IllegalArgumentException e) {
            // no such constant
        }
    }
}

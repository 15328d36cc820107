/*
 * Builds queries with the Oracle search clause builder, asserts the SQL text for some of them and
 * runs each one on the in-memory rows to check which IDs it selects. The class fixtures create and
 * fill the tables once and close the shared connection afterwards. The query helper runs any SQL
 * and collects IDs. The users helpers give a shared start, u.ID from USERS, optionally limited to
 * AGE 18 or more, which with AGE = ID+10 means IDs 8 to 40.
 */
package jj.lib.common.db.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jj.lib.common.db.ConditionObject;
import jj.lib.common.db.ConditionOperation;
import jj.lib.common.db.FromJoin;
import jj.lib.common.db.factory.SearchClauseFactory;
import jj.lib.common.db.iface.Condition;
import jj.lib.common.db.iface.FromTable;
import jj.lib.common.db.iface.SearchClause;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the SQL that the builder writes on H2 in Oracle mode, over 40 users (ID 1 to 40, AGE ID+10,
 * NAME 'john'+ID when ID is a multiple of 5, DEPT_ID 1 or 2) and two departments.
 */
public class OracleSearchClauseTest {
    private static Connection conn;

    @BeforeClass
    public static void createRows() throws Exception {
        // Oracle mode lets the Oracle-dialect SQL run, and the in-memory database lasts while this
        // connection stays open.
        conn = DriverManager.getConnection("jdbc:h2:mem:builder;MODE=Oracle");
        conn.createStatement().execute("CREATE TABLE DEPT (ID INT PRIMARY KEY, NAME VARCHAR(20))");
        conn.createStatement().execute("CREATE TABLE USERS (ID INT PRIMARY KEY, USER_NAME VARCHAR(20),"
                + " NAME VARCHAR(20), AGE INT, DEPT_ID INT)");
        PreparedStatement dept = conn.prepareStatement("INSERT INTO DEPT VALUES (?, ?)");
        for (int i = 1; i <= 2; i++) {
            dept.setInt(1, i);
            dept.setString(2, i == 1 ? "Sales" : "Dev");
            dept.executeUpdate();
        }
        PreparedStatement user = conn.prepareStatement("INSERT INTO USERS VALUES (?, ?, ?, ?, ?)");
        for (int i = 1; i <= 40; i++) {
            user.setInt(1, i);
            user.setString(2, "user" + i);
            // Every fifth user is named john plus its ID (john5, john10 up to john40), and the
            // others ann plus their ID.
            user.setString(3, (i % 5 == 0 ? "john" : "ann") + i);
            user.setInt(4, i + 10);
            // Odd IDs get department 2 (Dev) and even IDs department 1 (Sales).
            user.setInt(5, i % 2 + 1);
            user.executeUpdate();
        }
    }

    @AfterClass
    public static void close() throws Exception {
        conn.close();
    }

    /**
     * Binds params to the placeholders in order and collects one int per row. SQL that contains
     * RN_, which is the paged form, is read by the ID column name and not by column 1.
     */
    private static List<Integer> query(String sql, Object... params) throws Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        ResultSet rs = ps.executeQuery();
        List<Integer> result = new ArrayList<Integer>();
        while (rs.next()) {
            result.add(sql.contains("RN_") ? rs.getInt("ID") : rs.getInt(1));
        }
        return result;
    }

    private static SearchClause users(boolean pageOff) {
        SearchClause sc = SearchClauseFactory.getSearchClauseFactory(SearchClauseFactory.ORACLE).newSearchClause(pageOff);
        sc.addSelectColumn("u", "ID", "");
        sc.getRootFromTable().addFromTable("USERS", "u");
        return sc;
    }

    private static SearchClause usersOver18(boolean pageOff) {
        SearchClause sc = users(pageOff);
        sc.getRootWhereCondition().addCondition(new ConditionObject("u", "u.AGE"), ConditionOperation.GE, new ConditionObject(18));
        return sc;
    }

    @Test
    public void joinWithNestedConditions() throws Exception {
        SearchClause sc = SearchClauseFactory.getSearchClauseFactory("Oracle").newSearchClause(true);
        sc.addSelectColumn("u", "ID", "");
        sc.addSelectColumn("u", "USER_NAME", "NAME");
        FromTable u = sc.getRootFromTable().addFromTable("USERS", "u");
        FromTable d = u.addFromTable("DEPT", "d", FromJoin.INNER_JOIN);
        d.getRootFromCondition().addCondition(new ConditionObject("u", "u.DEPT_ID"), new ConditionObject("d", "d.ID"));
        Condition w = sc.getRootWhereCondition();
        Condition c1 = w.addCondition(new ConditionObject("u", "u.AGE"), ConditionOperation.GE, new ConditionObject(18));
        c1.addCondition(new ConditionObject("u", "u.NAME"), ConditionOperation.LIKE, new ConditionObject("jo"));
        // addConditionValue adds a second IN value, which renders as IN (1,2).
        w.addCondition(new ConditionObject("u", "u.ID"), ConditionOperation.IN, new ConditionObject(1)).addConditionValue(new ConditionObject(2));

        // As the expected text shows, the child of c1 joins with AND and its sibling joins with
        // OR, and LIKE wraps the plain value in %.
        assertEquals(" SELECT u.ID, u.USER_NAME AS NAME FROM USERS u INNER JOIN DEPT d ON u.DEPT_ID=d.ID"
                + " WHERE (u.AGE>=18 AND u.NAME LIKE '%jo%' OR u.ID IN (1,2))", sc.getSQL());
        // This is IDs 1 and 2 from the IN list plus the johns aged 18 or more, IDs 10 to 40 in
        // steps of 5; john5 is only 15.
        assertEquals(Arrays.asList(1, 2, 10, 15, 20, 25, 30, 35, 40), query(sc.getSQL() + " ORDER BY 1"));
    }

    @Test
    public void likeKeepsWildcardsAsGiven() throws Exception {
        SearchClause sc = users(true);
        // A value that already holds a wildcard gets no % around it, so only john5 matches,
        // whereas '%john_%' would also catch john10 to john40.
        sc.getRootWhereCondition().addCondition(new ConditionObject("u", "u.NAME"), ConditionOperation.LIKE, new ConditionObject("john_"));
        assertEquals(Arrays.asList(5), query(sc.getSQL()));
    }

    @Test
    public void pagesWithAndWithoutOrder() throws Exception {
        SearchClause sc = usersOver18(false);
        sc.setPageIndex(2);
        // The 15-row assertion implies a page size of 15, so page 2 is rows 16 to 30 of the 33
        // matches. Without ORDER BY, only the age filter (ID at least 8) can be checked.
        List<Integer> page = query(sc.getSQL());
        assertEquals(15, page.size());
        for (int id : page) {
            assertEquals(true, id >= 8);
        }

        sc.addOrderBy("u", "ID", true);
        // The true flag gives descending order here: the matches run from 40 down to 8, so rows 16
        // to 30 are IDs 25 down to 11.
        assertEquals(Arrays.asList(25, 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11), query(sc.getSQL()));
    }

    @Test
    public void countsPlainAndDistinct() throws Exception {
        SearchClause sc = usersOver18(true);
        // IDs 8 to 40 have AGE 18 or more, which makes 33.
        assertEquals(Arrays.asList(33), query(sc.getCountSQL()));

        sc = SearchClauseFactory.getSearchClauseFactory("Oracle").newSearchClause(true);
        sc.addSelectColumn("u", "DEPT_ID", "");
        sc.getRootFromTable().addFromTable("USERS", "u");
        // With DISTINCT the count covers the distinct DEPT_ID values, 1 and 2.
        sc.setDistinct(true);
        assertEquals(Arrays.asList(2), query(sc.getCountSQL()));
    }

    @Test
    public void betweenAndExists() throws Exception {
        SearchClause sc = users(true);
        // BETWEEN takes its upper bound as a second value, and ages 20 to 25 inclusive are IDs 10
        // to 15.
        sc.getRootWhereCondition().addCondition(new ConditionObject("u", "u.AGE"), ConditionOperation.BETWEEN, new ConditionObject(20))
                .addConditionValue(new ConditionObject(25));
        assertEquals(Arrays.asList(10, 11, 12, 13, 14, 15), query(sc.getSQL() + " ORDER BY 1"));

        sc = users(true);
        // EXISTS has no left side, so null is passed. query binds the subquery's ? to "Dev", and
        // the chained LT condition also keeps IDs below 8.
        sc.getRootWhereCondition().addCondition(null, ConditionOperation.EXISTS,
                new ConditionObject("", "SELECT 1 FROM DEPT d WHERE d.ID=u.DEPT_ID AND d.NAME=?"))
                .addCondition(new ConditionObject("u", "u.ID"), ConditionOperation.LT, new ConditionObject(8));
        // Dev is department 2, which the odd IDs hold, so the odd IDs under 8 remain.
        assertEquals(Arrays.asList(1, 3, 5, 7), query(sc.getSQL() + " ORDER BY 1", "Dev"));
    }

    @Test
    public void commaJoin() throws Exception {
        SearchClause sc = SearchClauseFactory.getSearchClauseFactory("Oracle").newSearchClause(true);
        // Adding a table with no join type lists DEPT after USERS with a comma, as the expected
        // SQL shows.
        sc.getRootFromTable().addFromTable("USERS", "u").addFromTable("DEPT", "d");
        sc.getRootWhereCondition().addCondition(new ConditionObject("u", "u.DEPT_ID"), new ConditionObject("d", "d.ID"));
        assertEquals(" SELECT COUNT(1)  FROM USERS u , DEPT d WHERE u.DEPT_ID=d.ID", sc.getCountSQL());
        assertEquals(Arrays.asList(40), query(sc.getCountSQL()));
    }

    @Test
    public void conditionsUnderOtherParentsDiffer() {
        Condition w1 = usersOver18(true).getRootWhereCondition();
        Condition w2 = usersOver18(true).getRootWhereCondition();
        // Each clause holds the same condition under its own root, and equals tells the two apart.
        assertEquals(false, w1.equals(w2));
    }

    @Test
    public void unknownFactoryNameStoresNothing() {
        SearchClauseFactory oracle = SearchClauseFactory.getSearchClauseFactory("Oracle");
        // Neither call replaces the registered Oracle factory, so lookup still returns the same
        // instance.
        SearchClauseFactory.setSearchClauseFactory("Sybase", null);
        SearchClauseFactory.setSearchClauseFactory("oracle", null);
        assertSame(oracle, SearchClauseFactory.getSearchClauseFactory("Oracle"));
    }
}

/*
 * Builds an Oracle-dialect query for the names of users aged 18 or more, renders a two-option
 * select box and formats a date, printing each result.
 */
import java.util.Arrays;

import jj.lib.collections.common.KeyValue;
import jj.lib.common.db.ConditionObject;
import jj.lib.common.db.ConditionOperation;
import jj.lib.common.db.factory.SearchClauseFactory;
import jj.lib.common.db.iface.SearchClause;
import jj.lib.util.DateUtil;
import jj.lib.web.util.FormUtil;

/**
 * A short tour of the library: a query, a select box and a formatted date.
 */
public class Example {
    public static void main(String[] args) {
        // The true argument is the pageOff flag that OracleSearchClauseTest passes, so this query
        // comes out without paging.
        SearchClause sc = SearchClauseFactory.getSearchClauseFactory(SearchClauseFactory.ORACLE).newSearchClause(true);
        sc.addSelectColumn("u", "USER_NAME", "NAME");
        sc.getRootFromTable().addFromTable("USERS", "u");
        sc.getRootWhereCondition().addCondition(new ConditionObject("u", "u.AGE"), ConditionOperation.GE, new ConditionObject(18));
        System.out.println(sc.getSQL());

        System.out.print(FormUtil.getSelect("color", Arrays.asList(
                new KeyValue<String, String>("r", "Red"), new KeyValue<String, String>("g", "Green & Grey"))));

        // Month 0 is Calendar's January, so this prints 2024-01-31 13:05:09.
        System.out.println(DateUtil.formatDateTime(DateUtil.getTime(2024, 0, 31, 13, 5, 9)));
    }
}

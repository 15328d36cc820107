/*
 * Joins column expressions into a SELECT-list string, one per line, and gives underscored columns
 * an AS alias from StrUtil.getPropertyName.
 */
package jj.lib.common.db;

import java.util.List;

import jj.lib.util.StrUtil;

public class SqlUtil {

    public static String getColumnsInSql(List<String> columns) {
	// The list is copied into an array so both overloads share one loop; a null list throws
	// NullPointerException.
	String[] arr = new String[columns.size()];
	columns.toArray(arr);
	return getColumnsInSql(arr);

    }

    public static String getColumnsInSql(String[] columns) {
	StringBuffer sb = new StringBuffer();
	for (String column : columns) {
	    // The separator goes before every column but the first, so no trailing comma is left.
	    if (sb.length() > 0) {
		sb.append("\n, ");
	    }
	    sb.append(column);
	    // The AS test ignores case, so a column already written with "as" keeps its own alias and
	    // gets no second one.
	    if ((-1 != column.indexOf('_')) && (-1 == column.toUpperCase().indexOf(" AS ")))// 根据数据库表column的命名约定了转换
	    {
		sb.append(" AS ");
		sb.append(StrUtil.getPropertyName(column));
	    }
	}
	return sb.toString();
    }
}

/*
 * Lists the join kinds that can link tables in a FROM clause as enum-style constants on the
 * retroweaver Enum_ runtime. Each constant carries the SQL text placed between two table
 * references, plus a description. NONE uses a comma, giving an implicit cross join. LEFT_JOIN_1
 * and LEFT_JOIN_N emit the same SQL and differ only in constant and description.
 */
package jj.lib.common.db;

import com.rc.retroweaver.runtime.Enum_;

public final class FromJoin extends Enum_ {

	   
		private static final long serialVersionUID = 0L;
		/**
		 * The SQL text keeps leading and trailing spaces so it can be joined directly: "a" +
		 * INNER_JOIN.getName() + "b" gives "a INNER JOIN b".
		 */
		public static final FromJoin NONE = new FromJoin("NONE", 0,
				" , ", "无连接");
		public static final FromJoin INNER_JOIN = new FromJoin("INNER_JOIN", 1,
				" INNER JOIN ", "内连接");
		public static final FromJoin LEFT_JOIN_1 = new FromJoin("LEFT_JOIN_1", 2,
				" LEFT JOIN ", "左联接..1,可以优化");
		public static final FromJoin LEFT_JOIN_N = new FromJoin("LEFT_JOIN_N", 3,
				" LEFT JOIN ", "左联接多..N");
		public static final FromJoin FULL_OUTER_JOIN = new FromJoin("FULL_OUTER_JOIN", 4,
				" FULL OUTER JOIN ", "全外联接");	
		/**
		 * Kept in ordinal order; a new constant must also be appended here.
		 */
		private static final FromJoin[] VALUES = {NONE, INNER_JOIN, LEFT_JOIN_1,
				LEFT_JOIN_N, FULL_OUTER_JOIN};
	    private final String name;
	    private final String description;

	    private FromJoin(String s, int i, String name, String desc) {

		super(s, i);
		this.name = name;
		this.description = desc;
	    }

	    public String getDescription() {

		return this.description;
	    }

	    public String getName() {

		return this.name;
	    }  

	    public static FromJoin[] values() {

		FromJoin[] copy = new FromJoin[VALUES.length];
		System.arraycopy(VALUES, 0, copy, 0, VALUES.length);
		return copy;
	    }

	    public static FromJoin valueOf(String s) {

		return (FromJoin) Enum_.valueOf(FromJoin.class, s);
	    }
	    static {
			// Comes last so the constants and VALUES exist before registration.
			Enum_.setEnumValues(values(), FromJoin.class);
		}
}

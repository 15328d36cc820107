/*
 * Checks DataPage's page arithmetic and its JSON output, using a row bean that implements JSONable
 * through BasePOJO's reflective writers.
 */
package jj.lib.pojo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import jj.lib.common.data.json.JSONable;

import org.junit.Test;

public class DataPageTest {

    public static class Row extends BasePOJO implements JSONable {
        private Integer id;
        private String name;

        public Row() {
        }

        public Row(Integer id, String name) {
            this.id = id;
            this.name = name;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String toJSON() {
            StringBuffer sb = new StringBuffer();
            _toJSON(this, Collections.EMPTY_LIST, false, sb);
            return sb.toString();
        }

        public String toJSONArray() {
            StringBuffer sb = new StringBuffer();
            _toJSONArray(this, Collections.EMPTY_LIST, false, sb);
            return sb.toString();
        }

        public String toJSONFieldsArray() {
            StringBuffer sb = new StringBuffer();
            _toJSONFieldsArray(this, Collections.EMPTY_LIST, false, sb);
            return sb.toString();
        }
    }

    @Test
    public void windowOfPagesAroundTheCurrentOne() {
        // With page size 2 and 15 rows there are 8 pages (7.5 rounded up). A window of 5 around
        // page 7 would reach 9, so it shifts back to 4 to 8.
        DataPage page = new DataPage(2, 7, 15, 5, null);
        assertEquals(8, page.getMaxPageIndex());
        assertArrayEquals(new int[] {4, 5, 6, 7, 8}, page.getPages());
        assertTrue(page.isHasNext());
        assertTrue(page.isHasPrevious());

        // Page 20 is beyond the end and is pulled back to the last page, 8, which has no next
        // page.
        page = new DataPage(2, 20, 15, 5, null);
        assertEquals(8, page.getPageIndex());
        assertFalse(page.isHasNext());

        // With no rows the last page index is 0, there are no page numbers and there is no next
        // page.
        page = new DataPage(2, 1, 0, 5, null);
        assertEquals(0, page.getMaxPageIndex());
        assertEquals(0, page.getPages().length);
        assertFalse(page.isHasNext());
    }

    @Test
    public void writesJsonInBothFormats() {
        DataPage page = new DataPage(2, 1, 3, 5, Arrays.asList(new Row(1, "a'b"), new Row(2, null)));
        // Three rows at two per page make two pages, and page 1 has a next page but no previous
        // one. Numbers in the metadata are written as quoted strings.
        String meta = "\"pageIndex\":\"1\",\"maxPageIndex\":\"2\",\"pageSize\":\"2\",\"pagesSize\":\"5\",\"pages\":[1,2],"
                + "\"maxDataNo\":\"3\",\"hasNext\":true,\"hasPrevious\":false,";
        // The array form lists the field names once and writes each row as a value array, and a
        // null name becomes ''.
        assertEquals("{\"fields\":[id,name]," + meta + "\"data\":[[1,'a\\'b'],[2,'']]}", page.toJSON(true, Row.class));
        assertEquals("{\"fields\":[id,name]," + meta + "\"data\":[{id:1,name:'a\\'b'},{id:2,name:''}]}",
                page.toJSON(false, Row.class));
    }
}

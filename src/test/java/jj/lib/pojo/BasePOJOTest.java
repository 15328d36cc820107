/*
 * Checks BasePOJO's reflective JSON writers and its field-based equality and hash, on a sample
 * bean with three properties.
 */
package jj.lib.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BasePOJOTest {

    public static class Person extends BasePOJO {
        private Integer id;
        private String name;
        private Boolean active;

        public Person(Integer id, String name, Boolean active) {
            this.id = id;
            this.name = name;
            this.active = active;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Boolean getActive() {
            return active;
        }
    }

    @Test
    public void writesJsonObjectArrayAndFieldNames() {
        Person p = new Person(7, "O'Neil", Boolean.TRUE);
        StringBuffer sb = new StringBuffer();
        p._toJSON(p, Collections.EMPTY_LIST, false, sb);
        // Keys are bare property names, strings are single-quoted with an inner quote escaped, and
        // a Boolean is written as true.
        assertEquals("{id:7,name:'O\\'Neil',active:true}", sb.toString());

        sb = new StringBuffer();
        // The list names properties to leave out here, so active is dropped, and only the values
        // are written, in order.
        p._toJSONArray(p, Arrays.asList("active"), false, sb);
        assertEquals("[7,'O\\'Neil']", sb.toString());

        sb = new StringBuffer();
        p._toJSONFieldsArray(p, Arrays.asList("id", "name"), true, sb);
        // Only the property names are written, without quotes.
        assertEquals("[id,name]", sb.toString());
    }

    @Test
    public void equalsAndHashFollowTheFields() {
        Person a = new Person(1, "Ann", null);
        Person b = new Person(1, "Ann", null);
        Person c = new Person(1, "Anna", null);
        // Objects with equal field values are equal and hash alike, while one differing name
        // changes both results.
        assertTrue(a._equals(a, b));
        assertEquals(a._hashCode(a), b._hashCode(b));
        assertFalse(a._equals(a, c));
        assertNotEquals(a._hashCode(a), c._hashCode(c));
    }
}

package jj.lib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void monthAndYearConstantsDoNotOverflow() {
        assertEquals(2592000000L, DateUtil.MS_IN_A_MONTH);
        assertEquals(31536000000L, DateUtil.MS_IN_A_YEAR);
    }
}

/*
 * Checks address matching against a comma-separated list of exact addresses and wildcard patterns.
 */
package jj.lib.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IPAddressesTest {

    @Test
    public void matchesExactAndWildcardEntries() {
        IPAddresses ips = new IPAddresses("10.0.0.1, 192.168.*.*,172.16.?.1");
        assertTrue(ips.isAddressIn("10.0.0.1"));
        assertTrue(ips.isAddressIn("192.168.3.44"));
        assertTrue(ips.isAddressIn("172.16.5.1"));
        // "?" matches a single character, so the two-digit "55" does not match.
        assertFalse(ips.isAddressIn("172.16.55.1"));
        assertFalse(ips.isAddressIn("10.0.0.2"));
    }
}

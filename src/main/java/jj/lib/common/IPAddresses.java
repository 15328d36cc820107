package jj.lib.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import jj.lib.util.StrUtil;

/**
 * A class which allows for a few different styles of definitions of - ip
 * address in the string style, and will determine if that string ip is
 * in the set.
 *
 * There are different styles of defining addresses -
 *
 * <ul>
 *  <li>192.168.255.255</li>
 *  <li>192.168.*.*</li>
 *  <li>192.168.???.???</li>
 *  <li>192.168.?.?</li>
 * </ul>
 *
 *
 */
public class IPAddresses {

  private Set normalAddresses;

  private List wildcardAddresses;

  public IPAddresses() {

    normalAddresses = new HashSet();
    wildcardAddresses = new ArrayList();
  }

  public IPAddresses(String addresses) {

    this();

    addAddresses(addresses);
  }

  public void addAddresses(String addresses) {
      // The list is comma separated; each entry is trimmed before use.
      String[] arr = StrUtil.split(addresses, ",", -1, true);
      addAddresses(arr);

  }

  public void addAddresses(String[] addresses) {

    // A null array adds nothing.
    if (addresses == null) return;

    int len = addresses.length;
    for (int i = 0; i < len; i++) {

        String address = addresses[i].trim();

        // Entries without wildcards are matched by exact string equality.
        if (address.indexOf('*') == -1 && address.indexOf('?') == -1) {

            normalAddresses.add(address);
        } else {

            // The order matters: star is replaced before dots are escaped, and the question mark
            // last, so the inserted backslashes and braces are not rewritten. 192.168.* becomes
            // 192\.168\.\d{1,3}.
            address = StrUtil.replace(address, "*", "\\d{1,3}");
            address = StrUtil.replace(address, ".", "\\.");
            address = StrUtil.replace(address, "?", "\\d");

            // Patterns must match the whole address, so 192.168.? matches 192.168.5 but not
            // 192.168.55.
            wildcardAddresses.add(Pattern.compile(address));
        }
    }

  }

  public boolean isAddressIn(String ip) {

    // Exact entries are checked first; wildcard patterns are tried in the order they were added.
    if (normalAddresses.contains(ip)) return true;

    if (wildcardAddresses.size() > 0) {
        Iterator it = wildcardAddresses.iterator();
        while (it.hasNext()) {
            Pattern p = (Pattern)it.next();
            if (p.matcher(ip).matches()) return true;
        }
    }

    return false;
  }

  public String toString() {

    StringBuffer buffer = new StringBuffer();

    buffer.append("[IPAddresses:");

    buffer.append(" normalAddresses: ");

    buffer.append(normalAddresses.toString());

    buffer.append(" wildcardAddresses: ");
    buffer.append(wildcardAddresses);

    buffer.append("]");

    return buffer.toString();
  }

}

/* Stand-in for the marketing SDK's push module: the listeners for pushes it does not own. */
package g.u.b.b;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public static final List<Object> b = new ArrayList<>();
}

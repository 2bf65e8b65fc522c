/* Stand-in for one of the marketing SDK's log-message lambdas. */
package g.u.a.j.k0;

import kotlin.jvm.functions.Function0;

public class g_2 implements Function0<String> {
    public g_2(j_2 initializer) {
    }

    @Override
    public String invoke() {
        return "Core_MoEngage initialise default instance";
    }
}

/* Stand-in for one of the marketing SDK's log-message lambdas. */
package g.u.a.j.k0;

import g.u.a.j.p0.x_2;

import kotlin.jvm.functions.Function0;

public class d_2 implements Function0<String> {
    private final x_2 sdkInstance;

    public d_2(j_2 initializer, x_2 sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    @Override
    public String invoke() {
        return "Core_MoEngage initialise default instance: " + sdkInstance.a.a;
    }
}

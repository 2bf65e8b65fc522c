/* Stand-in for the social network's login result: the access token (a_4). */
package g.l.g1;

import g.l.t_2;

public class g0 {
    public final t_2 a_4;

    public g0(t_2 accessToken) {
        a_4 = accessToken;
    }
}

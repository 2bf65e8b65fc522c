/*
 * Stand-in for an unidentified list-layout library (obfuscated in the first commit): a list
 * decoration, made by its builder b from a type, a spacing, a density and three offsets.
 */
package g.w.a.a;

public class d_2 {
    public final int type;
    public final int spacing;
    public final float density;
    public final float topOffset;
    public final float bottomOffset;
    public final float rightOffset;

    d_2(b builder) {
        type = builder.a_4;
        spacing = builder.d;
        density = builder.g;
        topOffset = builder.h;
        bottomOffset = builder.i;
        rightOffset = builder.j;
    }

    public static class b {
        public int a_4;
        public int d;
        public float g;
        public float h;
        public float i;
        public float j;

        public d_2 m() {
            return new d_2(this);
        }
    }
}

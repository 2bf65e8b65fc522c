/*
 * Stand-in for an unidentified list-layout library (obfuscated in the first commit, named here by
 * its use): a list decoration, made by its Builder from a type, a spacing, a density and three
 * offsets.
 */
package listlayout;

public class ListDecoration {
    public final int type;
    public final int spacing;
    public final float density;
    public final float topOffset;
    public final float bottomOffset;
    public final float rightOffset;

    ListDecoration(Builder builder) {
        type = builder.type;
        spacing = builder.spacing;
        density = builder.density;
        topOffset = builder.topOffset;
        bottomOffset = builder.bottomOffset;
        rightOffset = builder.rightOffset;
    }

    public static class Builder {
        public int type;
        public int spacing;
        public float density;
        public float topOffset;
        public float bottomOffset;
        public float rightOffset;

        public ListDecoration build() {
            return new ListDecoration(this);
        }
    }
}

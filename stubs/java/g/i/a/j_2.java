/*
 * Stand-in for an SVG parser's attribute table (obfuscated in the first commit; the library keeps
 * its own private): g_2 names SVG attributes, and fromString maps an attribute's local name to its
 * constant ('-' read as '_'), or to UNSUPPORTED.
 */
package g.i.a;

public class j_2 {
    public enum g_2 {
        x, y, width, height, cx, cy, r, rx, ry, x1, y1, x2, y2, d, points, transform, viewBox, style, id,
        fill, fill_opacity, stroke, stroke_width, stroke_opacity, opacity, UNSUPPORTED;

        public static g_2 fromString(String name) {
            try {
                return valueOf(name.replace('-', '_'));
            } catch (IllegalArgumentException e) {
                return UNSUPPORTED;
            }
        }
    }
}

/*
 * Stand-in for AndroidSVG's parser attribute table (com.caverock:androidsvg, SVGParser.SVGAttr;
 * obfuscated in the first commit). The served library (androidsvg-aar 1.4) keeps SVGAttr private
 * inside a package-private SVGParser, so a build of the app's helper against it fails: this public
 * copy stays. SVGAttr names
 * SVG attributes, and fromString maps an attribute's local name to its constant ('-' read as '_'),
 * or to UNSUPPORTED.
 */
package com.caverock.androidsvg;

public class SVGParser {
    public enum SVGAttr {
        x, y, width, height, cx, cy, r, rx, ry, x1, y1, x2, y2, d, points, transform, viewBox, style, id,
        fill, fill_opacity, stroke, stroke_width, stroke_opacity, opacity, UNSUPPORTED;

        public static SVGAttr fromString(String name) {
            try {
                return valueOf(name.replace('-', '_'));
            } catch (IllegalArgumentException e) {
                return UNSUPPORTED;
            }
        }
    }
}

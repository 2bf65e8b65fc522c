/*
 * Stand-in for the image picker library's callback (not served by the registries here), under the
 * name the app calls: told of the pictures chosen, or of why none could be.
 */
package g.r.a.a.c;

import java.util.List;

public interface a {
    void onImagesChosen(List<g.r.a.a.d.b> list);

    void onError(String s);
}

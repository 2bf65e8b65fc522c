/*
 * Stand-in for an unidentified list-layout library's layout manager (obfuscated in the first
 * commit, named here by its use): it keeps the decoration it is given.
 */
package listlayout;

public class DecoratedLayoutManager {
    public ListDecoration decoration;

    public void setDecoration(ListDecoration decoration) {
        this.decoration = decoration;
    }
}

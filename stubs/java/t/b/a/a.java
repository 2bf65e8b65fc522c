/*
 * Stand-in for an unidentified outside type (obfuscated in the first commit) whose a() gives a
 * count.
 */
package t.b.a;

public interface a {
    int a();
}

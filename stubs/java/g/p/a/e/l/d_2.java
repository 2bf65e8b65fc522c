/* Stand-in for the Play services task listener (OnCompleteListener). */
package g.p.a.e.l;

public interface d_2<T> {
    void onComplete(i_2<T> task);
}

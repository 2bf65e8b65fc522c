/*
 * Wraps lambdas taking zero to four arguments so that the wrapped code runs at most once. Each
 * runOnce overload defines a local class whose invoke creates a fresh RunOnceDelegate plus a
 * wrapper holding that delegate and the block, and passes an instance of the local class to x0. A
 * call to a wrapper always goes through RunOnceDelegate.run, which guards the block with its
 * atomic flag. Because every invoke of the local class makes a new delegate, wrappers it returns
 * never share a flag with each other.
 */
package com.paypal.pyplcheckout.utils;

import m.f_2;
import m.p_2;
import m.w.b.a;
import m.w.b.q_2;
import m.w.b.r_2;
import m.w.c.k_2;
import m.w.c.l_2;

public final class RunOnceDelegateKt {

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final f_2<a<p_2>> runOnce(final a<p_2> block) {
    k_2.e(block, "block");
    // Nothing in this class runs the block: the constructor only stores it, and invoke only builds
    // the wrapper around it.
    final class _runOnce$1 extends l_2<a<? extends p_2>> implements a<a<? extends p_2>> {
      public final a<p_2> $block;

      public _runOnce$1(a<p_2> block) {
        super(0);
        this.$block = block;
      }

      @Override
      public final a<p_2> invoke() {
        // A new delegate on every invoke gives each wrapper its own flag, so calling one wrapper
        // never stops another from running.
        RunOnceDelegate delegate = new RunOnceDelegate();
        a wrapper = new RunOnceDelegateKt$runOnce$1$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    // x0 receives the local class typed as a, and its result is what callers get back as f_2.
    return k.b.a.a.a.x0((a)(new _runOnce$1(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T> f_2<m.w.b.l_2<T, p_2>> runOnce(final m.w.b.l_2<? super T, p_2> block) {
    k_2.e(block, "block");
    // With one argument, only the first call's argument reaches the block; later calls return
    // without running it, whatever they pass. For example, wrapper(1) then wrapper(2) runs
    // block(1) once and nothing more.
    final class _runOnce$2 extends l_2<m.w.b.l_2<? super T, ? extends p_2>>
        implements a<m.w.b.l_2<? super T, ? extends p_2>> {
      public final m.w.b.l_2<T, p_2> $block;

      public _runOnce$2(m.w.b.l_2<? super T, p_2> block) {
        super(0);
        // The cast only adjusts the generic type; because of erasure it does nothing at run time.
        this.$block = (m.w.b.l_2<T, p_2>) block;
      }

      @Override
      public final m.w.b.l_2<T, p_2> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // This wrapper binds its argument first and leaves the once-check to the delegate, so the
        // argument is captured before the flag is tested.
        m.w.b.l_2 wrapper = new RunOnceDelegateKt$runOnce$2$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return k.b.a.a.a.x0((a)(new _runOnce$2(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T1, T2> f_2<m.w.b.p_2<T1, T2, p_2>> runOnce(final m.w.b.p_2<? super T1, ? super T2, p_2> block) {
    k_2.e(block, "block");
    // Same pattern for two arguments: the first call's pair is used and later pairs are dropped.
    // For example, (a, b) then (c, d) runs block(a, b) once.
    final class _runOnce$3 extends l_2<m.w.b.p_2<? super T1, ? super T2, ? extends p_2>>
        implements a<m.w.b.p_2<? super T1, ? super T2, ? extends p_2>> {
      public final m.w.b.p_2<T1, T2, p_2> $block;

      public _runOnce$3(m.w.b.p_2<? super T1, ? super T2, p_2> block) {
        super(0);
        this.$block = (m.w.b.p_2<T1, T2, p_2>) block;
      }

      @Override
      public final m.w.b.p_2<T1, T2, p_2> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // The wrapper packs both arguments and the block into a no-argument object, because
        // RunOnceDelegate.run accepts only blocks that take no arguments.
        m.w.b.p_2 wrapper = new RunOnceDelegateKt$runOnce$3$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return k.b.a.a.a.x0((a)(new _runOnce$3(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T1, T2, T3> f_2<q_2<T1, T2, T3, p_2>> runOnce(final q_2<? super T1, ? super T2, ? super T3, p_2> block) {
    k_2.e(block, "block");
    // Three-argument form. Each call to its wrapper allocates a capture of the arguments, even
    // when the delegate will skip it.
    final class _runOnce$4 extends l_2<q_2<? super T1, ? super T2, ? super T3, ? extends p_2>>
        implements a<q_2<? super T1, ? super T2, ? super T3, ? extends p_2>> {
      public final q_2<T1, T2, T3, p_2> $block;

      public _runOnce$4(q_2<? super T1, ? super T2, ? super T3, p_2> block) {
        super(0);
        this.$block = (q_2<T1, T2, T3, p_2>) block;
      }

      @Override
      public final q_2<T1, T2, T3, p_2> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // The wrapper receives the three-argument block and this invoke's own delegate, and
        // nothing else holds that delegate.
        q_2 wrapper = new RunOnceDelegateKt$runOnce$4$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return k.b.a.a.a.x0((a)(new _runOnce$4(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T1, T2, T3, T4> f_2<r_2<T1, T2, T3, T4, p_2>> runOnce(final r_2<? super T1, ? super T2, ? super T3, ? super T4, p_2> block) {
    k_2.e(block, "block");
    // Four-argument form. Only the arguments of the first call reach the block, for example (1, 2,
    // 3, 4) then (5, 6, 7, 8) runs block(1, 2, 3, 4) once.
    final class _runOnce$5 extends l_2<r_2<? super T1, ? super T2, ? super T3, ? super T4, ? extends p_2>>
        implements a<r_2<? super T1, ? super T2, ? super T3, ? super T4, ? extends p_2>> {
      public final r_2<T1, T2, T3, T4, p_2> $block;

      public _runOnce$5(r_2<? super T1, ? super T2, ? super T3, ? super T4, p_2> block) {
        super(0);
        this.$block = (r_2<T1, T2, T3, T4, p_2>) block;
      }

      @Override
      public final r_2<T1, T2, T3, T4, p_2> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // As in the other overloads, the delegate made here belongs to this one wrapper alone.
        r_2 wrapper = new RunOnceDelegateKt$runOnce$5$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return k.b.a.a.a.x0((a)(new _runOnce$5(block)));
  }
}

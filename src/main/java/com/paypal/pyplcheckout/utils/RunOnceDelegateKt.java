/*
 * Wraps lambdas taking zero to four arguments so that the wrapped code runs at most once. Each
 * runOnce overload defines a local class whose invoke creates a fresh RunOnceDelegate plus a
 * wrapper holding that delegate and the block, and passes an instance of the local class to lazy. A
 * call to a wrapper always goes through RunOnceDelegate.run, which guards the block with its
 * atomic flag. Because every invoke of the local class makes a new delegate, wrappers it returns
 * never share a flag with each other.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt {

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final Lazy<Function0<Unit>> runOnce(final Function0<Unit> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    // Nothing in this class runs the block: the constructor only stores it, and invoke only builds
    // the wrapper around it.
    final class _runOnce$1 extends Lambda<Function0<? extends Unit>> implements Function0<Function0<? extends Unit>> {
      public final Function0<Unit> $block;

      public _runOnce$1(Function0<Unit> block) {
        super(0);
        this.$block = block;
      }

      @Override
      public final Function0<Unit> invoke() {
        // A new delegate on every invoke gives each wrapper its own flag, so calling one wrapper
        // never stops another from running.
        RunOnceDelegate delegate = new RunOnceDelegate();
        Function0 wrapper = new RunOnceDelegateKt$runOnce$1$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    // lazy receives the local class typed as Function0, and callers get its result back as Lazy.
    return LazyKt.lazy((Function0)(new _runOnce$1(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T> Lazy<Function1<T, Unit>> runOnce(final Function1<? super T, Unit> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    // With one argument, only the first call's argument reaches the block; later calls return
    // without running it, whatever they pass. For example, wrapper(1) then wrapper(2) runs
    // block(1) once and nothing more.
    final class _runOnce$2 extends Lambda<Function1<? super T, ? extends Unit>>
        implements Function0<Function1<? super T, ? extends Unit>> {
      public final Function1<T, Unit> $block;

      public _runOnce$2(Function1<? super T, Unit> block) {
        super(0);
        // The cast only adjusts the generic type; because of erasure it does nothing at run time.
        this.$block = (Function1<T, Unit>) block;
      }

      @Override
      public final Function1<T, Unit> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // This wrapper binds its argument first and leaves the once-check to the delegate, so the
        // argument is captured before the flag is tested.
        Function1 wrapper = new RunOnceDelegateKt$runOnce$2$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return LazyKt.lazy((Function0)(new _runOnce$2(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T1, T2> Lazy<Function2<T1, T2, Unit>> runOnce(final Function2<? super T1, ? super T2, Unit> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    // Same pattern for two arguments: the first call's pair is used and later pairs are dropped.
    // For example, (a, b) then (c, d) runs block(a, b) once.
    final class _runOnce$3 extends Lambda<Function2<? super T1, ? super T2, ? extends Unit>>
        implements Function0<Function2<? super T1, ? super T2, ? extends Unit>> {
      public final Function2<T1, T2, Unit> $block;

      public _runOnce$3(Function2<? super T1, ? super T2, Unit> block) {
        super(0);
        this.$block = (Function2<T1, T2, Unit>) block;
      }

      @Override
      public final Function2<T1, T2, Unit> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // The wrapper packs both arguments and the block into a no-argument object, because
        // RunOnceDelegate.run accepts only blocks that take no arguments.
        Function2 wrapper = new RunOnceDelegateKt$runOnce$3$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return LazyKt.lazy((Function0)(new _runOnce$3(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T1, T2, T3> Lazy<Function3<T1, T2, T3, Unit>> runOnce(final Function3<? super T1, ? super T2, ? super T3, Unit> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    // Three-argument form. Each call to its wrapper allocates a capture of the arguments, even
    // when the delegate will skip it.
    final class _runOnce$4 extends Lambda<Function3<? super T1, ? super T2, ? super T3, ? extends Unit>>
        implements Function0<Function3<? super T1, ? super T2, ? super T3, ? extends Unit>> {
      public final Function3<T1, T2, T3, Unit> $block;

      public _runOnce$4(Function3<? super T1, ? super T2, ? super T3, Unit> block) {
        super(0);
        this.$block = (Function3<T1, T2, T3, Unit>) block;
      }

      @Override
      public final Function3<T1, T2, T3, Unit> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // The wrapper receives the three-argument block and this invoke's own delegate, and
        // nothing else holds that delegate.
        Function3 wrapper = new RunOnceDelegateKt$runOnce$4$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return LazyKt.lazy((Function0)(new _runOnce$4(block)));
  }

  /**
   * Creates a delegate that will run the given lambda exactly once.
   *
   * @param block     The lambda to run
   * @return          The wrapper that will only run the given lambda once
   */
  public static final <T1, T2, T3, T4> Lazy<Function4<T1, T2, T3, T4, Unit>> runOnce(final Function4<? super T1, ? super T2, ? super T3, ? super T4, Unit> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    // Four-argument form. Only the arguments of the first call reach the block, for example (1, 2,
    // 3, 4) then (5, 6, 7, 8) runs block(1, 2, 3, 4) once.
    final class _runOnce$5 extends Lambda<Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends Unit>>
        implements Function0<Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends Unit>> {
      public final Function4<T1, T2, T3, T4, Unit> $block;

      public _runOnce$5(Function4<? super T1, ? super T2, ? super T3, ? super T4, Unit> block) {
        super(0);
        this.$block = (Function4<T1, T2, T3, T4, Unit>) block;
      }

      @Override
      public final Function4<T1, T2, T3, T4, Unit> invoke() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        // As in the other overloads, the delegate made here belongs to this one wrapper alone.
        Function4 wrapper = new RunOnceDelegateKt$runOnce$5$wrapper$1(delegate, $block);
        return wrapper;
      }
    }

    return LazyKt.lazy((Function0)(new _runOnce$5(block)));
  }
}

/*
 * Three-argument wrapper from the fourth runOnce. Every call builds a capture of its arguments,
 * but the delegate runs only the first capture it receives. For example, f(1, 2, 3) then f(4, 5,
 * 6) runs block(1, 2, 3) once.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$4$wrapper$1 extends Lambda implements Function3 {
  public final RunOnceDelegate $delegate;

  public final Function3 $block;

  @Override
  public Object invoke(Object arg1, Object arg2, Object arg3) {
    this.passToDelegate(arg1, arg2, arg3);
    return Unit.INSTANCE;
  }

  public final void passToDelegate(Object arg1, Object arg2, Object arg3) {
    this.$delegate.run(new RunOnceDelegateKt$runOnce$4$wrapper$1$1($block, arg1, arg2, arg3));
  }

  public RunOnceDelegateKt$runOnce$4$wrapper$1(RunOnceDelegate delegate, Function3 block) {
    // The 3 passed to super matches the three arguments that invoke takes.
    super(3);
    this.$delegate = delegate;
    this.$block = block;
  }
}

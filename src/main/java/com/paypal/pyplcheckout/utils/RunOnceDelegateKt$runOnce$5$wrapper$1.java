/*
 * Four-argument wrapper from the last runOnce overload. It hands each call's capture to a delegate
 * that no other wrapper holds, so the block runs once with the first call's four arguments, and
 * later calls only return Unit.INSTANCE.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$5$wrapper$1 extends Lambda implements Function4 {
  public final RunOnceDelegate $delegate;

  public final Function4 $block;

  @Override
  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
    this.passToDelegate(arg1, arg2, arg3, arg4);
    return Unit.INSTANCE;
  }

  public final void passToDelegate(Object arg1, Object arg2, Object arg3, Object arg4) {
    this.$delegate.run(new RunOnceDelegateKt$runOnce$5$wrapper$1$1($block, arg1, arg2, arg3, arg4));
  }

  public RunOnceDelegateKt$runOnce$5$wrapper$1(RunOnceDelegate delegate, Function4 block) {
    super(4);
    this.$delegate = delegate;
    this.$block = block;
  }
}

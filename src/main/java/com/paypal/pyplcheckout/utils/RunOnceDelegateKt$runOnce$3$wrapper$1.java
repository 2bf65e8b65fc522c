/*
 * Two-argument wrapper from the third runOnce. Each call wraps the block and both arguments in
 * RunOnceDelegateKt$runOnce$3$wrapper$1$1 and passes that to the delegate, so only the first
 * call's pair is ever used.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$3$wrapper$1 extends Lambda implements Function2 {
  public final RunOnceDelegate $delegate;

  public final Function2 $block;

  @Override
  public Object invoke(Object arg1, Object arg2) {
    this.passToDelegate(arg1, arg2);
    return Unit.INSTANCE;
  }

  public final void passToDelegate(Object arg1, Object arg2) {
    this.$delegate.run(new RunOnceDelegateKt$runOnce$3$wrapper$1$1($block, arg1, arg2));
  }

  public RunOnceDelegateKt$runOnce$3$wrapper$1(RunOnceDelegate delegate, Function2 block) {
    super(2);
    this.$delegate = delegate;
    this.$block = block;
  }
}

/*
 * Captures a four-argument block with the four arguments of one call, so that RunOnceDelegate can
 * run them as a no-argument block. All fields are final, so a capture always runs with exactly the
 * arguments of the call that created it.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$5$wrapper$1$1 extends Lambda implements Function0 {
  public final Function4 $block;

  public final Object $arg1;

  public final Object $arg2;

  public final Object $arg3;

  public final Object $arg4;

  @Override
  public Object invoke() {
    this.invokeBlock();
    return Unit.INSTANCE;
  }

  public final void invokeBlock() {
    // Arguments are forwarded in their original order, arg1 through arg4.
    this.$block.invoke($arg1, $arg2, $arg3, $arg4);
  }

  public RunOnceDelegateKt$runOnce$5$wrapper$1$1(Function4 block, Object arg1, Object arg2, Object arg3, Object arg4) {
    super(0);
    this.$block = block;
    this.$arg1 = arg1;
    this.$arg2 = arg2;
    this.$arg3 = arg3;
    this.$arg4 = arg4;
  }
}

/*
 * Captures a three-argument block together with the three arguments from one call, so
 * RunOnceDelegate can run them as a no-argument block. invoke passes arg1, arg2 and arg3 in order
 * and then returns Unit.INSTANCE.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$4$wrapper$1$1 extends Lambda implements Function0 {
  public final Function3 $block;

  public final Object $arg1;

  public final Object $arg2;

  public final Object $arg3;

  @Override
  public Object invoke() {
    this.invokeBlock();
    return Unit.INSTANCE;
  }

  public final void invokeBlock() {
    this.$block.invoke($arg1, $arg2, $arg3);
  }

  public RunOnceDelegateKt$runOnce$4$wrapper$1$1(Function3 block, Object arg1, Object arg2, Object arg3) {
    super(0);
    this.$block = block;
    this.$arg1 = arg1;
    this.$arg2 = arg2;
    this.$arg3 = arg3;
  }
}

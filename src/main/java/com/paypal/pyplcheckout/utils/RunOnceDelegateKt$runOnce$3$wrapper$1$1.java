/*
 * Holds a two-argument block and one call's two arguments so the pair can run as a no-argument
 * block, with the arguments kept in the order given.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$3$wrapper$1$1 extends Lambda implements Function0 {
  public final Function2 $block;

  public final Object $arg1;

  public final Object $arg2;

  @Override
  public Object invoke() {
    this.invokeBlock();
    return Unit.INSTANCE;
  }

  public final void invokeBlock() {
    this.$block.invoke($arg1, $arg2);
  }

  public RunOnceDelegateKt$runOnce$3$wrapper$1$1(Function2 block, Object arg1, Object arg2) {
    super(0);
    this.$block = block;
    this.$arg1 = arg1;
    this.$arg2 = arg2;
  }
}

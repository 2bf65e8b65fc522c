/*
 * Binds one argument to a one-argument block so that RunOnceDelegate, which takes only no-argument
 * blocks, can run it. invoke calls the block with the stored argument and returns Unit.INSTANCE.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$2$wrapper$1$1 extends Lambda implements Function0 {
  public final Function1 $block;

  public final Object $arg;

  @Override
  public Object invoke() {
    this.invokeBlock();
    return Unit.INSTANCE;
  }

  public final void invokeBlock() {
    this.$block.invoke($arg);
  }

  public RunOnceDelegateKt$runOnce$2$wrapper$1$1(Function1 block, Object arg) {
    super(0);
    this.$block = block;
    this.$arg = arg;
  }
}

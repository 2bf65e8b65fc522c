/*
 * Zero-argument wrapper returned by the first runOnce: invoke passes the stored block to its
 * RunOnceDelegate, which runs the block on the first call only, and invoke returns Unit.INSTANCE
 * every time.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$1$wrapper$1 extends Lambda implements Function0 {
  public final RunOnceDelegate $delegate;

  public final Function0<Unit> $block;

  @Override
  public Object invoke() {
    this.passToDelegate();
    return Unit.INSTANCE;
  }

  public final void passToDelegate() {
    this.$delegate.run($block);
  }

  public RunOnceDelegateKt$runOnce$1$wrapper$1(RunOnceDelegate delegate, Function0<Unit> block) {
    super(0);
    this.$delegate = delegate;
    this.$block = block;
  }
}

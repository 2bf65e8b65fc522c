/*
 * One-argument wrapper returned by the second runOnce. Each call packs its argument with the block
 * into RunOnceDelegateKt$runOnce$2$wrapper$1$1 and hands that to the delegate, so only the first
 * call's argument is ever used.
 */
package com.paypal.pyplcheckout.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RunOnceDelegateKt$runOnce$2$wrapper$1 extends Lambda implements Function1 {
  public final RunOnceDelegate $delegate;

  public final Function1 $block;

  @Override
  public Object invoke(Object arg) {
    this.passToDelegate(arg);
    return Unit.INSTANCE;
  }

  public final void passToDelegate(Object arg) {
    this.$delegate.run(new RunOnceDelegateKt$runOnce$2$wrapper$1$1($block, arg));
  }

  public RunOnceDelegateKt$runOnce$2$wrapper$1(RunOnceDelegate delegate, Function1 block) {
    // The 1 passed to super matches the one argument that invoke takes.
    super(1);
    this.$delegate = delegate;
    this.$block = block;
  }
}

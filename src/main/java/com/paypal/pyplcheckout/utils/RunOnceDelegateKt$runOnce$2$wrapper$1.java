/*
 * One-argument wrapper returned by the second runOnce. Each call packs its argument with the block
 * into RunOnceDelegateKt$runOnce$2$wrapper$1$1 and hands that to the delegate, so only the first
 * call's argument is ever used.
 */
package com.paypal.pyplcheckout.utils;

import m.p_2;
import m.w.c.l_2;

public final class RunOnceDelegateKt$runOnce$2$wrapper$1 extends l_2 implements m.w.b.l_2 {
  public final RunOnceDelegate $delegate;

  public final m.w.b.l_2 $block;

  @Override
  public Object invoke(Object arg) {
    this.invoke_2(arg);
    return p_2.a;
  }

  public final void invoke_2(Object arg) {
    this.$delegate.run(new RunOnceDelegateKt$runOnce$2$wrapper$1$1($block, arg));
  }

  public RunOnceDelegateKt$runOnce$2$wrapper$1(RunOnceDelegate delegate, m.w.b.l_2 block) {
    // The 1 passed to super matches the one argument that invoke takes.
    super(1);
    this.$delegate = delegate;
    this.$block = block;
  }
}

/*
 * Zero-argument wrapper returned by the first runOnce: invoke passes the stored block to its
 * RunOnceDelegate, which runs the block on the first call only, and invoke returns p_2.a every
 * time.
 */
package com.paypal.pyplcheckout.utils;

import m.p_2;
import m.w.b.a;
import m.w.c.l_2;

public final class RunOnceDelegateKt$runOnce$1$wrapper$1 extends l_2 implements a {
  public final RunOnceDelegate $delegate;

  public final a<p_2> $block;

  @Override
  public Object invoke() {
    this.invoke_2();
    return p_2.a;
  }

  public final void invoke_2() {
    this.$delegate.run($block);
  }

  public RunOnceDelegateKt$runOnce$1$wrapper$1(RunOnceDelegate delegate, a<p_2> block) {
    super(0);
    this.$delegate = delegate;
    this.$block = block;
  }
}

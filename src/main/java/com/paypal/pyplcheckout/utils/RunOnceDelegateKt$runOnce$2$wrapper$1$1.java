/*
 * Binds one argument to a one-argument block so that RunOnceDelegate, which takes only no-argument
 * blocks, can run it. invoke calls the block with the stored argument and returns p_2.a.
 */
package com.paypal.pyplcheckout.utils;

import m.p_2;
import m.w.b.a;
import m.w.c.l_2;

public final class RunOnceDelegateKt$runOnce$2$wrapper$1$1 extends l_2 implements a {
  public final m.w.b.l_2 $block;

  public final Object $arg;

  @Override
  public Object invoke() {
    this.invoke_2();
    return p_2.a;
  }

  public final void invoke_2() {
    this.$block.invoke($arg);
  }

  public RunOnceDelegateKt$runOnce$2$wrapper$1$1(m.w.b.l_2 block, Object arg) {
    super(0);
    this.$block = block;
    this.$arg = arg;
  }
}

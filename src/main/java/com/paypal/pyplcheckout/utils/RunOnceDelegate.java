/*
 * Runs a block at most once per instance, across threads. The flag is set before the block runs,
 * so a block that throws is never retried.
 */
package com.paypal.pyplcheckout.utils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RunOnceDelegate {
  public final AtomicBoolean ran = new AtomicBoolean(false);

  public final void run(Function0<Unit> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    // compareAndSet lets exactly one caller switch the flag from false to true, even when several
    // callers race; all the others skip the block.
    if (ran.compareAndSet(false, true)) {
      block.invoke();
    }
  }
}

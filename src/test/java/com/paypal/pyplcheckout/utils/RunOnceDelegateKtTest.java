/*
 * Checks the run-once helpers: the runOnce wrappers for zero, one and two arguments, and a
 * RunOnceDelegate whose block runs at most once even when it throws.
 */
package com.paypal.pyplcheckout.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class RunOnceDelegateKtTest {

    @Test
    public void wrappersRunTheirBlockOnceWithTheFirstCallsArguments() {
        List<Object> seen = new ArrayList<>();

        // getValue yields the wrapper. The second call of each wrapper does nothing, so only the
        // first call's arguments reach seen.
        Function0<Unit> none = RunOnceDelegateKt.runOnce((Function0<Unit>) () -> {
            seen.add("none");
            return Unit.INSTANCE;
        }).getValue();
        none.invoke();
        none.invoke();

        Function1<Integer, Unit> one = RunOnceDelegateKt.<Integer>runOnce(arg -> {
            seen.add(arg);
            return Unit.INSTANCE;
        }).getValue();
        one.invoke(1);
        one.invoke(2);

        Function2<String, String, Unit> two = RunOnceDelegateKt.<String, String>runOnce((a, b) -> {
            seen.add(a + b);
            return Unit.INSTANCE;
        }).getValue();
        two.invoke("x", "y");
        two.invoke("z", "w");

        // Each block ran exactly once, giving none, 1 and xy.
        assertEquals(List.of("none", 1, "xy"), seen);
    }

    @Test
    public void aBlockThatThrowsIsNotRetried() {
        RunOnceDelegate delegate = new RunOnceDelegate();
        int[] runs = {0};
        try {
            delegate.run(() -> {
                runs[0]++;
                throw new IllegalStateException("boom");
            });
        } catch (IllegalStateException expected) {
        }
        // The first block threw, yet the delegate counts it as run and skips this one.
        delegate.run(() -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(1, runs[0]);
    }
}

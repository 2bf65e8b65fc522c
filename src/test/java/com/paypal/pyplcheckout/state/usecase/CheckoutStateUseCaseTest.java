/*
 * Checks that the set and get checkout-state use cases, built by their generated factories over
 * one repository, share a single state.
 */
package com.paypal.pyplcheckout.state.usecase;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.paypal.pyplcheckout.state.data.model.CheckoutState;
import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;

public class CheckoutStateUseCaseTest {

    @Test
    public void aStateSetThroughOneUseCaseIsSeenThroughTheOther() {
        // One repository for both factories, as a singleton-scoped injection hands it out.
        CheckoutStateRepository repository = new CheckoutStateRepository();
        // The provider returns the same repository every time, so both use cases read and write
        // one holder.
        Provider<CheckoutStateRepository> shared = () -> repository;
        SetCheckoutStateUseCase set = SetCheckoutStateUseCase_Factory.create(shared).get();
        StateFlow<CheckoutState> state = GetCheckoutStateUseCase_Factory.create(shared).get().invoke();
        // The flow starts with a null value.
        assertNull(state.getValue());

        CheckoutState ready = new CheckoutState();
        set.invoke(ready);
        // The flow hands back the very object that was set.
        assertSame(ready, state.getValue());
        // Setting null throws and leaves the earlier state in place.
        assertThrows(NullPointerException.class, () -> set.invoke(null));
        assertSame(ready, state.getValue());
    }
}

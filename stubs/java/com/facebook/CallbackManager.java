/* Stand-in for Facebook's callback manager (CallbackManager): hands activity results on to the login's callback. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}

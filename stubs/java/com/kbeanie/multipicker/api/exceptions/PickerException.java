/*
 * Stand-in for the image picker library's failure to start picking (kbeanie multipicker's
 * PickerException).
 */
package com.kbeanie.multipicker.api.exceptions;

public class PickerException extends Exception {
    public PickerException(String message) {
        super(message);
    }
}

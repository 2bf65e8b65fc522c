/*
 * Concrete subclass of AuthBase that adds no fields or methods.
 */
package auth.base;

public class DefaultAuthHolder extends AuthBase {
}

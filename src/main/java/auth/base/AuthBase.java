/*
 * Base of the auth holders; it holds nothing of its own.
 */
package auth.base;

public class AuthBase {
}

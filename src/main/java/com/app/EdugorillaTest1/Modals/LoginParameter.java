/*
 * The login request's body: {username, password}.
 */
package com.app.EdugorillaTest1.Modals;

/**
 * Only setters are shown, so a field that is never set stays null in the body.
 */
public class LoginParameter {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

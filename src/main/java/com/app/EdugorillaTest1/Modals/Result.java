/*
 * The result of a server reply: its data and the user it concerns, each as the JSON text the
 * server sent.
 */
package com.app.EdugorillaTest1.Modals;

public class Result {
    private String data;
    private String user;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}

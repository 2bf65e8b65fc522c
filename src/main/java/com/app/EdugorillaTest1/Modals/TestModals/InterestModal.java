/*
 * A course of interest as the server's interest list gives it: its id and name.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class InterestModal {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

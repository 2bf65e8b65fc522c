/*
 * A state as the edit-profile screen reads it from states.json: its id and name.
 */
package com.app.EdugorillaTest1.Modals;

public class StateModal {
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

/*
 * A city as the edit-profile screen reads it from cities.json: its id, name and the id of its state.
 */
package com.app.EdugorillaTest1.Modals;

public class CityModal {
    private String id;
    private String name;
    private String state_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }
}

/*
 * One L1 entry of the catalogue (a group of exams under an L0), read by Gson from the
 * /api/v1/ecatalog/L1/{id} reply: {"id", "name"}.
 */
package com.app.EdugorillaTest1.Modals;

public class L1 {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

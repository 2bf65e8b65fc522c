/*
 * One L2 entry of the catalogue (an exam), read from the /api/v1/ecatalog/L2/{id} reply's
 * positional triple [name, url, id].
 */
package com.app.EdugorillaTest1.Modals;

public class L2 {
    private String name;
    private String url;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * One popular exam as the exam-choice screen lists it (Gson, from the server's popular exams):
 * its id, name and image address, and whether its card is picked on the screen.
 */
package com.app.EdugorillaTest1.Modals;

public class PopularExamModelForNewDesign {
    private int id;
    private String name;
    private String imageurl;
    private transient boolean isSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}

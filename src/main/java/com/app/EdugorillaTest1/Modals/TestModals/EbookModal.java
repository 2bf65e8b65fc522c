/*
 * One e-book of an e-book course, as EbookHelperClass reads it from the course details: its name,
 * its file id (what openPdf asks the server to open), the course id, whether it is free to read,
 * and whether the course is bought.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class EbookModal {
    private final String name;
    private final String file_id;
    private final int course_id;
    private final boolean free;
    private final boolean bought;

    public EbookModal(String name, String file_id, int course_id, boolean free, boolean bought) {
        this.name = name;
        this.file_id = file_id;
        this.course_id = course_id;
        this.free = free;
        this.bought = bought;
    }

    public String getName() {
        return name;
    }

    public String getFileId() {
        return file_id;
    }

    public int getCourseId() {
        return course_id;
    }

    /** A free e-book, or any e-book of a bought course, may be read. */
    public boolean isReadable() {
        return free || bought;
    }
}

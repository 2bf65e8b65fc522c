/*
 * The body of the update-coi request (Gson): {"coi": [exam ids]}, the user's whole list of exams.
 */
package com.app.EdugorillaTest1.Modals.PostAnswer;

import java.util.List;

public class UpdateCoi {
    private List<Integer> coi;

    public void setCoi(List<Integer> coi) {
        this.coi = coi;
    }
}

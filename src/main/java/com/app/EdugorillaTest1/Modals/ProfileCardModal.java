/*
 * The signed-in user's profile card, as the server's profile-card reply gives it (Gson): name,
 * contact, address, exams of interest (coi), user id and picture.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;
import java.util.List;

public class ProfileCardModal implements Serializable {
    private String name;
    private String email;
    private String phone_no;
    private String address;
    private List<String> coi;
    private Integer user_id;
    private String profile_image;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phone_no;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getCoi() {
        return coi;
    }

    public Integer getUserId() {
        return user_id;
    }

    public String getProfileImage() {
        return profile_image;
    }
}

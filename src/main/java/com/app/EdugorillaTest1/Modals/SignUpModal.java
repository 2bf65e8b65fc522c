/*
 * A sign-up request's body (Gson): name, email, phone, password and its confirmation, and the
 * package's extra fields.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.JsonObject;

/**
 * The field names match the body keys as they stand, snake_case included. Renaming a field changes
 * the key that is sent.
 */
public class SignUpModal {
    private String full_name;
    private String email;
    private String phone;
    private String password;
    /**
     * conf_pass has only a setter. It goes out with the body, but nothing shown here reads it
     * back.
     */
    private String conf_pass;
    /**
     * custom_fields is sent as a nested JSON object and stays null when setCustomFields is never
     * called. Its getter and setter use a camel-case name.
     */
    private JsonObject custom_fields;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConf_pass(String conf_pass) {
        this.conf_pass = conf_pass;
    }

    public JsonObject getCustomFields() {
        return custom_fields;
    }

    public void setCustomFields(JsonObject custom_fields) {
        this.custom_fields = custom_fields;
    }
}

/*
 * Holds a parent's login and contact details as read from the server. Only id, first and last name
 * have setters; address, email, username and the contact and login ids are read-only here.
 * toString joins first and last name with one space, so a missing first name prints as "null
 * Bell", because string concatenation turns null into the text null.
 */
package com.dalvevia.android.entities;

/**
 * A family login person (parent).
 */
public class Flp extends BaseEntity {
    private Integer id;
    private String first;
    private String last;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String country;
    private String email;
    private String phone;
    private String username;
    private Integer contact_id;
    private Integer login_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public Integer getContact_id() {
        return contact_id;
    }

    public Integer getLogin_id() {
        return login_id;
    }

    @Override
    public String toString() {
        return first + " " + last;
    }
}

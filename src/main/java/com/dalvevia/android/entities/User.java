package com.dalvevia.android.entities;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The logged-in user. id is the id of the role named by permission (teacher, parent or student).
 */
public class User extends BaseEntity implements Serializable {

    /**
     * Constant names are the server's permission values.
     */
    public enum Permission {
        Teacher, Student, FLP
    }

    private int id;
    private String token;
    private String permission;
    private int teacher_id;
    private Integer flp_id;
    private Integer student_id;
    private String username;
    private String email;
    private int time_format;
    private int first_day;
    private String currency_symbol;
    private String distance_unit;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPermission() {
        return permission;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public Integer getFlp_id() {
        return flp_id;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public int getTime_format() {
        return time_format;
    }

    public int getFirst_day() {
        return first_day;
    }

    /**
     * For example "$12.50" or "-$3.00"; the currency symbol defaults to "$".
     */
    public String formatAmount(double amount) {
        String symbol = currency_symbol == null ? "$" : currency_symbol;
        return (amount < 0 ? "-" : "") + symbol + String.format(Locale.US, "%.2f", Math.abs(amount));
    }

    /**
     * For example "12.5 mi"; the unit defaults to "mi".
     */
    public String formatDistance(float distance) {
        return String.format(Locale.US, "%.1f %s", distance, distance_unit == null ? "mi" : distance_unit);
    }

    /**
     * "15:30" for a 24-hour user, "3:30 PM" otherwise.
     */
    public String formatTime(Date time) {
        return new SimpleDateFormat(time_format == 24 ? "HH:mm" : "h:mm a").format(time);
    }
}

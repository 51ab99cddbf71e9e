/*
 * Holds one member's details as plain strings, set only through the full constructor and read
 * through getters.
 */
package com.exlusoft.otoreport.library;

/**
 * The signed-in member's details as the server sends them. Every value is "" until set.
 */
public class UserInfo {
    private String memberId = "";
    private String level = "";
    private String name = "";
    private String balance = "";
    private String commission = "";
    private String points = "";
    private String runningText = "";

    /**
     * Gives an object whose getters all return "".
     */
    public UserInfo() {
    }

    /**
     * Stores the arguments as given and in this order, so swapping two strings at a call site
     * swaps the fields; MainActivity passes optString results, which are never null.
     */
    public UserInfo(String memberId, String level, String name, String balance, String commission, String points, String runningText) {
        this.memberId = memberId;
        this.level = level;
        this.name = name;
        this.balance = balance;
        this.commission = commission;
        this.points = points;
        this.runningText = runningText;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getBalance() {
        return balance;
    }

    public String getCommission() {
        return commission;
    }

    public String getPoints() {
        return points;
    }

    public String getRunningText() {
        return runningText;
    }
}

/*
 * Mutable record for one point: its number, position, name, a test status and result, and an edit
 * flag, each with a getter and a setter.
 */
package com.obvadex.ecloud.model;

public class PointBean {
    /**
     * pointNumber and position are separate ints. Changing one leaves the other as it is, and both
     * start at 0.
     */
    private int pointNumber;
    private int position;
    private String pointName;
    /**
     * testStatus is an int code and testResult a separate String; setting one does not touch the
     * other.
     */
    private int testStatus;
    private String testResult;
    /**
     * edit starts false until setEdit(true) runs.
     */
    private boolean edit;

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(int testStatus) {
        this.testStatus = testStatus;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}

/*
 * Battery percentages for the left, right and case; -1 means unknown.
 */
package app.model;

public class BatteryLevels {
    public int left = -1;
    public int right = -1;
    public int caseLevel = -1;
}

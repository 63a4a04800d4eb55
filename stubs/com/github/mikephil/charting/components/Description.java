// Stand-in for MPAndroidChart 3.1's Description (unserved library): a text drawn in the chart's lower right corner,
// or at a set position.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";
    private boolean customPosition;
    private float x;
    private float y;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** In pixels from the chart's top left. */
    public void setPosition(float x, float y) {
        customPosition = true;
        this.x = x;
        this.y = y;
    }

    public boolean hasCustomPosition() {
        return customPosition;
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }
}

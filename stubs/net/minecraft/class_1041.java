// Stand-in for the game's window (intermediary name class_1041): only its scaled size, which the
// host sets.
package net.minecraft;

public final class class_1041 {
    private int scaledWidth;
    private int scaledHeight;

    public void setScaledSize(int width, int height) {
        scaledWidth = width;
        scaledHeight = height;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}

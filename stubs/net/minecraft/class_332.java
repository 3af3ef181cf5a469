// Stand-in for the game's draw context (intermediary name class_332): only its matrix stack.
package net.minecraft;

import org.joml.Matrix3x2fStack;

public final class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }
}

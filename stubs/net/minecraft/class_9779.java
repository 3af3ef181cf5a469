// Stand-in for the game's tick counter (intermediary name class_9779): only the type.
package net.minecraft;

public final class class_9779 {
}

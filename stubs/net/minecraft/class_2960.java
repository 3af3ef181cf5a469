// Stand-in for the game's identifier (intermediary name class_2960): a namespace and a path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** An identifier in the game's own namespace. */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

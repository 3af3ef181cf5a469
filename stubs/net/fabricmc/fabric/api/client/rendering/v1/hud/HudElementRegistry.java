// Stand-in for Fabric API's HudElementRegistry: the HUD's ordered list of elements, which a mod's
// elements join just before or just after one of the game's own.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import static net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements.*;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    /**
     * The HUD's elements in the order they are drawn. It starts out with the game's own, in the
     * game's order. The game draws those itself, so they hold no element here.
     */
    public static final List<Map.Entry<class_2960, HudElement>> ELEMENTS = new ArrayList<>(
            Stream.of(HOTBAR, ARMOR_BAR, HEALTH_BAR, FOOD_BAR, AIR_BAR, INFO_BAR, EXPERIENCE_LEVEL, SCOREBOARD)
                    .map(id -> new SimpleEntry<class_2960, HudElement>(id, null)).toList());

    public static void attachElementBefore(class_2960 target, class_2960 id, HudElement element) {
        ELEMENTS.add(indexOf(target), new SimpleEntry<>(id, element));
    }

    public static void attachElementAfter(class_2960 target, class_2960 id, HudElement element) {
        ELEMENTS.add(indexOf(target) + 1, new SimpleEntry<>(id, element));
    }

    private static int indexOf(class_2960 target) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).getKey().equals(target)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No HUD element " + target);
    }
}

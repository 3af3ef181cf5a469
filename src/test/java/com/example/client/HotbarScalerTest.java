/*
 * Loads the mod once through HudHost while capturing what it prints, then checks the registry
 * order and the matrix that HudHost.frame reports after each element. frameAt sets the shared
 * client window's scaled size before each frame, because that size is read on every draw.
 * assertScaledAround checks for a uniform scale whose pivot is the given point.
 */
package com.example.client;

import static net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import host.HudHost;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod as the host stand-in loads it from fabric.mod.json, and the HUD frames it then draws. */
class HotbarScalerTest {
    private static String printed;

    @BeforeAll
    static void load() throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        // System.out is already the capturing stream here, so both streams print into bytes;
        // swapping these two lines would send errors to the real console.
        System.setErr(System.out);
        try {
            HudHost.load();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        printed = bytes.toString();
    }

    private static Map<class_2960, Matrix3x2f> frameAt(int width, int height) {
        class_310.method_1551().method_22683().setScaledSize(width, height);
        return HudHost.frame();
    }

    private static void assertScaledAround(float scale, float x, float y, Matrix3x2f matrix) {
        assertEquals(scale, matrix.m00);
        assertEquals(scale, matrix.m11);
        // A fixed pivot means the translation offsets the scale: at 0.75 about (240, 270), x' =
        // 0.75 * 240 + 60 = 240.
        assertEquals(new Vector2f(x, y), matrix.transformPosition(x, y, new Vector2f()));
    }

    @Test
    void bothEntrypointsRunAndWrapEachVanillaElement() {
        assertTrue(printed.contains("SMALLHUD loaded!"), printed);
        assertTrue(printed.contains("Small HUD loaded"), printed);
        // The mod's entries were inserted around each game element by attachElementBefore/After,
        // so each wrapper pair brackets its target.
        List<String> order = HudElementRegistry.ELEMENTS.stream().map(e -> e.getKey().path()).toList();
        assertEquals(List.of("smallhotbar_scaler", "hotbar", "smallhotbar_unscale",
                "armor_scale", "armor_bar", "armor_unscale", "health_scale", "health_bar", "health_unscale",
                "food_scale", "food_bar", "food_unscale", "air_scale", "air_bar", "air_unscale",
                "xpbar_scale", "info_bar", "xpbar_unscale", "xplevel_scale", "experience_level", "xplevel_unscale",
                "scoreboard_scale", "scoreboard", "scoreboard_unscale"), order);
    }

    @Test
    void hotbarAndBarsShrinkTowardTheBottomCentreOfTheCurrentWindow() {
        Map<class_2960, Matrix3x2f> frame = frameAt(480, 270);
        for (class_2960 id : List.of(HOTBAR, HEALTH_BAR, ARMOR_BAR, FOOD_BAR, AIR_BAR, INFO_BAR, EXPERIENCE_LEVEL)) {
            assertScaledAround(0.75F, 240, 270, frame.get(id));
        }
        // Doubling the window to 960x540 moves the pivot to (480, 540), so the centre comes from
        // the current size and not the size at load.
        assertScaledAround(0.75F, 480, 540, frameAt(960, 540).get(HOTBAR));
    }

    @Test
    void scoreboardShrinksTowardTheTopRightCorner() {
        assertScaledAround(0.5F, 480, 0, frameAt(480, 270).get(SCOREBOARD));
    }

    @Test
    void eachUnscaleRestoresTheMatrixFromBeforeItsPair() {
        Map<class_2960, Matrix3x2f> frame = frameAt(480, 270);
        frame.forEach((id, matrix) -> {
            if (id.path().endsWith("_unscale")) {
                // Each frame starts from a fresh draw context whose matrix is the identity, so a
                // correct unscale leaves it as the identity.
                assertEquals(new Matrix3x2f(), matrix, id.toString());
            }
        });
    }
}

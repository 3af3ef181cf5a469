package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.joml.Matrix3x2fStack;

/**
 * Each vanilla HUD element below is wrapped by two elements, one attached before it and one after,
 * so the transform applies only to that element.
 */
@Environment(EnvType.CLIENT)
public class HotbarScaler implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The before element pushes and the after element pops. Every pair must stay matched, or
        // the stack stays shifted for everything drawn later.
        HudElementRegistry.attachElementBefore(VanillaHudElements.HOTBAR, class_2960.method_60656("smallhotbar_scaler"), (context, tickCounter) -> {
            // Effects drawn between this and the "smallhotbar_unscale" will be scaled by 0.75x
            Matrix3x2fStack matrices = context.method_51448();

            // Pushing saves the current matrix so the matching after element can restore it
            // exactly.
            matrices.pushMatrix();

            float scale = 0.75F;

            // These are read on every call rather than cached, so a change in sw or sh takes
            // effect on the next draw.
            int sw = class_310.method_1551().method_22683().method_4486();
            int sh = class_310.method_1551().method_22683().method_4502();
            // This offset keeps the point (sw / 2, sh) fixed under the 0.75 scale. With sw = 480
            // and sh = 270 the offset is (60, 67.5), and (240, 270) scaled becomes (180, 202.5),
            // which the offset moves back to (240, 270).
            matrices.translate(sw * (1 - scale) / 2, sh * (1 - scale));
            // Translate comes before scale so the offset is applied in unscaled units. Swapping
            // them would shrink the offset by the scale too.
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR, class_2960.method_60656("smallhotbar_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            // Restores the matrix saved by the matching before element.
            matrices.popMatrix();
        });

        // This uses the same scale and fixed point as the hotbar, so all these bars shrink toward
        // one spot and keep their positions relative to each other.
        HudElementRegistry.attachElementBefore(VanillaHudElements.HEALTH_BAR, class_2960.method_60656("health_scale"), (context, tickCounter) -> {
            // Effects drawn between this and the "health_unscale" will be scaled by 0.75x
            Matrix3x2fStack matrices = context.method_51448();

            matrices.pushMatrix();

            float scale = 0.75F;

            int sw = class_310.method_1551().method_22683().method_4486();
            int sh = class_310.method_1551().method_22683().method_4502();
            matrices.translate(sw * (1 - scale) / 2, sh * (1 - scale));
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.HEALTH_BAR, class_2960.method_60656("health_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            matrices.popMatrix();
        });

        HudElementRegistry.attachElementBefore(VanillaHudElements.ARMOR_BAR, class_2960.method_60656("armor_scale"), (context, tickCounter) -> {
            // Effects drawn between this and the "armor_unscale" will be scaled by 0.75x
            Matrix3x2fStack matrices = context.method_51448();

            matrices.pushMatrix();

            float scale = 0.75F;

            int sw = class_310.method_1551().method_22683().method_4486();
            int sh = class_310.method_1551().method_22683().method_4502();
            matrices.translate(sw * (1 - scale) / 2, sh * (1 - scale));
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.ARMOR_BAR, class_2960.method_60656("armor_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            matrices.popMatrix();
        });

        HudElementRegistry.attachElementBefore(VanillaHudElements.FOOD_BAR, class_2960.method_60656("food_scale"), (context, tickCounter) -> {
            // Effects drawn between this and the "food_unscale" will be scaled by 0.75x
            Matrix3x2fStack matrices = context.method_51448();

            matrices.pushMatrix();

            float scale = 0.75F;

            int sw = class_310.method_1551().method_22683().method_4486();
            int sh = class_310.method_1551().method_22683().method_4502();
            matrices.translate(sw * (1 - scale) / 2, sh * (1 - scale));
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.FOOD_BAR, class_2960.method_60656("food_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            matrices.popMatrix();
        });

        HudElementRegistry.attachElementBefore(VanillaHudElements.AIR_BAR, class_2960.method_60656("air_scale"), (context, tickCounter) -> {
            // Effects drawn between this and the "air_unscale" will be scaled by 0.75x
            Matrix3x2fStack matrices = context.method_51448();

            matrices.pushMatrix();

            float scale = 0.75F;

            int sw = class_310.method_1551().method_22683().method_4486();
            int sh = class_310.method_1551().method_22683().method_4502();
            matrices.translate(sw * (1 - scale) / 2, sh * (1 - scale));
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.AIR_BAR, class_2960.method_60656("air_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            matrices.popMatrix();
        });

        HudElementRegistry.attachElementBefore(VanillaHudElements.INFO_BAR, class_2960.method_60656("xpbar_scale"), (context, tickCounter) -> {
            // Effects drawn between this and the "xpbar_unscale" will be scaled by 0.75x
            Matrix3x2fStack matrices = context.method_51448();

            matrices.pushMatrix();

            float scale = 0.75F;

            int sw = class_310.method_1551().method_22683().method_4486();
            int sh = class_310.method_1551().method_22683().method_4502();
            matrices.translate(sw * (1 - scale) / 2, sh * (1 - scale));
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.INFO_BAR, class_2960.method_60656("xpbar_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            matrices.popMatrix();
        });

        HudElementRegistry.attachElementBefore(VanillaHudElements.EXPERIENCE_LEVEL, class_2960.method_60656("xplevel_scale"), (context, tickCounter) -> {
            // Effects drawn between this and the "xplevel_unscale" will be scaled by 0.75x
            Matrix3x2fStack matrices = context.method_51448();

            matrices.pushMatrix();

            float scale = 0.75F;

            int sw = class_310.method_1551().method_22683().method_4486();
            int sh = class_310.method_1551().method_22683().method_4502();
            matrices.translate(sw * (1 - scale) / 2, sh * (1 - scale));
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.EXPERIENCE_LEVEL, class_2960.method_60656("xplevel_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            matrices.popMatrix();
        });

        HudElementRegistry.attachElementBefore(VanillaHudElements.SCOREBOARD, class_2960.method_60656("scoreboard_scale"), (context, tickCounter) -> {
            // Effects drawn between this and the "scoreboard_unscale" will be scaled by 0.5x
            Matrix3x2fStack matrices = context.method_51448();

            matrices.pushMatrix();

            float scale = 0.5F;

            int sw = class_310.method_1551().method_22683().method_4486();
            // This keeps the point (sw, 0) fixed, so the element shrinks toward that corner. With
            // scale 0.5 and sw = 480 the offset is 240, and (480, 0) scaled to (240, 0) moves back
            // to (480, 0).
            matrices.translate(sw * (1 - scale), 0);
            matrices.scale(scale, scale);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.SCOREBOARD, class_2960.method_60656("scoreboard_unscale"), (context, tickCounter) -> {
            // Effects drawn after this will not be scaled
            Matrix3x2fStack matrices = context.method_51448();

            matrices.popMatrix();
        });
        System.out.println("Small HUD loaded");
    }
}

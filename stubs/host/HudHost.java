// Stand-in for Fabric Loader and the game on a client: it starts the mod's entrypoints that
// fabric.mod.json names, as Fabric Loader does, then draws HUD frames in which the game's own
// elements are placeholder boxes, and prints where each box lands through the draw context's matrix.
package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1041;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;

public final class HudHost {

    /** Arguments: the window's scaled width and height, 480 270 when none are given. */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        int width = args.length == 2 ? Integer.parseInt(args[0]) : 480;
        int height = args.length == 2 ? Integer.parseInt(args[1]) : 270;
        load();
        class_1041 window = class_310.method_1551().method_22683();
        window.setScaledSize(width, height);
        frame();
        // The second frame, at twice the size, shows that the size is read on every draw.
        window.setScaledSize(width * 2, height * 2);
        frame();
    }

    /** Starts every entrypoint that fabric.mod.json names: the main ones, then the client ones. */
    public static void load() throws IOException, ReflectiveOperationException {
        JsonObject entrypoints;
        try (Reader json = new InputStreamReader(HudHost.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    /** Draws one HUD frame with one draw context; returns the matrix in force after each element. */
    public static Map<class_2960, Matrix3x2f> frame() {
        class_1041 window = class_310.method_1551().method_22683();
        System.out.println("Frame at " + window.method_4486() + "x" + window.method_4502() + ":");
        class_332 context = new class_332();
        class_9779 tickCounter = new class_9779();
        Map<class_2960, Matrix3x2f> after = new LinkedHashMap<>();
        for (Map.Entry<class_2960, HudElement> element : HudElementRegistry.ELEMENTS) {
            if (element.getValue() != null) {
                element.getValue().render(context, tickCounter);
            } else {
                drawBox(element.getKey(), window.method_4486(), window.method_4502(), context.method_51448());
            }
            after.put(element.getKey(), new Matrix3x2f(context.method_51448()));
        }
        return after;
    }

    /** A placeholder box about where the game draws the element; prints it and where it lands. */
    private static void drawBox(class_2960 id, int w, int h, Matrix3x2f matrix) {
        int[] box = switch (id.path()) {
            case "hotbar" -> new int[] {w / 2 - 91, h - 22, 182, 22};
            case "armor_bar" -> new int[] {w / 2 - 91, h - 49, 81, 9};
            case "health_bar" -> new int[] {w / 2 - 91, h - 39, 81, 9};
            case "food_bar" -> new int[] {w / 2 + 10, h - 39, 81, 9};
            case "air_bar" -> new int[] {w / 2 + 10, h - 49, 81, 9};
            case "info_bar" -> new int[] {w / 2 - 91, h - 29, 182, 5};
            case "experience_level" -> new int[] {w / 2 - 6, h - 35, 12, 8};
            default -> new int[] {w - 80, h / 2 - 40, 80, 80};
        };
        Vector2f from = matrix.transformPosition(box[0], box[1], new Vector2f());
        Vector2f to = matrix.transformPosition(box[0] + box[2], box[1] + box[3], new Vector2f());
        System.out.printf("  %-26s (%d, %d)-(%d, %d) -> (%.2f, %.2f)-(%.2f, %.2f)%n", id, box[0], box[1],
                box[0] + box[2], box[1] + box[3], from.x, from.y, to.x, to.y);
    }
}

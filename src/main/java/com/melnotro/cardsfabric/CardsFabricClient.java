/*
 * Binds four client keys that each send a numbered "ability" command to the server, and sends
 * "cardsclient on" once per connection, shortly after joining. Join and disconnect events arm and
 * clear a tick countdown. The end-of-tick handler runs that countdown and drains queued key
 * presses through a per-key 150 ms throttle. All state is static and is reset only by those two
 * events.
 */
package com.melnotro.cardsfabric;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public final class CardsFabricClient implements ClientModInitializer {
    /**
     * Puts the four key bindings under one group, identified as cardsfabric:general, in the
     * controls screen.
     */
    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("cardsfabric", "general"));
    private static KeyMapping primaryOneKey;
    private static KeyMapping primaryTwoKey;
    private static KeyMapping secondaryOneKey;
    private static KeyMapping secondaryTwoKey;

    /**
     * Time of the last accepted press for each key. Because they start at zero, the first press
     * always passes the 150 ms check.
     */
    private static long lastPrimaryOneMs = 0L;
    private static long lastPrimaryTwoMs = 0L;
    private static long lastSecondaryOneMs = 0L;
    private static long lastSecondaryTwoMs = 0L;
    // Ticks left before "cardsclient on" is sent after joining; -1 when idle.
    private static int joinDelayTicks = -1;
    /**
     * Guards the enable command so it goes out once per connection; JOIN clears it again.
     */
    private static boolean sentEnable = false;

    @Override
    public void onInitializeClient() {
        // Default keys are R, V, G and B. The mappings are assigned here, before any tick handler
        // reads them.
        primaryOneKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cardsfabric.primary_one",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_R,
                CATEGORY
        ));
        primaryTwoKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cardsfabric.primary_two",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_V,
                CATEGORY
        ));
        secondaryOneKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cardsfabric.secondary_one",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_G,
                CATEGORY
        ));
        secondaryTwoKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cardsfabric.secondary_two",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_B,
                CATEGORY
        ));

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            joinDelayTicks = 20;
            sentEnable = false;
        });
        // Disarms the countdown so a pending enable command is not sent after leaving.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            sentEnable = false;
            joinDelayTicks = -1;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a player, the countdown pauses and key clicks stay queued, since
            // consumeClick is not called.
            if (client.player == null) {
                return;
            }
            if (!sentEnable && joinDelayTicks >= 0) {
                // Example: JOIN sets 20, 20 ticks count it down to 0, and the 21st tick with a
                // player sends the command.
                if (joinDelayTicks == 0) {
                    sendCommand(client, "cardsclient on");
                    sentEnable = true;
                    joinDelayTicks = -1;
                } else {
                    joinDelayTicks--;
                }
            }

            // consumeClick yields true once per queued press, so each loop drains all of this
            // tick's presses. Presses rejected by the throttle are dropped, not retried.
            while (primaryOneKey.consumeClick()) {
                if (canUsePrimaryOne()) {
                    sendCommand(client, "ability 1");
                }
            }
            while (primaryTwoKey.consumeClick()) {
                if (canUsePrimaryTwo()) {
                    sendCommand(client, "ability 2");
                }
            }
            while (secondaryOneKey.consumeClick()) {
                if (canUseSecondaryOne()) {
                    sendCommand(client, "ability 3");
                }
            }
            while (secondaryTwoKey.consumeClick()) {
                if (canUseSecondaryTwo()) {
                    sendCommand(client, "ability 4");
                }
            }
        });
    }

    /**
     * Accepts a press only if 150 ms have passed since the last accepted one, and only accepted
     * presses move the timestamp. Presses at 1000, 1100 and 1200 ms give accept, reject (gap 100)
     * and accept (gap 200).
     */
    private static boolean canUsePrimaryOne() {
        long now = System.currentTimeMillis();
        if (now - lastPrimaryOneMs < 150L) {
            return false;
        }
        lastPrimaryOneMs = now;
        return true;
    }

    private static boolean canUsePrimaryTwo() {
        long now = System.currentTimeMillis();
        if (now - lastPrimaryTwoMs < 150L) {
            return false;
        }
        lastPrimaryTwoMs = now;
        return true;
    }

    private static boolean canUseSecondaryOne() {
        long now = System.currentTimeMillis();
        if (now - lastSecondaryOneMs < 150L) {
            return false;
        }
        lastSecondaryOneMs = now;
        return true;
    }

    private static boolean canUseSecondaryTwo() {
        long now = System.currentTimeMillis();
        if (now - lastSecondaryTwoMs < 150L) {
            return false;
        }
        lastSecondaryTwoMs = now;
        return true;
    }

    /**
     * The command text has no leading slash. The player check repeats the tick handler's, since
     * this method may be called on its own.
     */
    private static void sendCommand(Minecraft client, String command) {
        if (client.player == null) {
            return;
        }
        client.player.connection.sendCommand(command);
    }
}

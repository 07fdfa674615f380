// Stand-in for the Minecraft client, the host: it joins and leaves a world, ticks and hands on key presses.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public LocalPlayer player;

    public void join() {
        player = new LocalPlayer();
        // Fabric passes a PacketSender here; this stub passes null.
        ClientPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(player.connection, null, this));
    }

    public void leave() {
        ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnected(player.connection, this));
        player = null;
    }

    public void tick() {
        // Fires only end-of-tick listeners, unlike the real client tick.
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(this));
    }

    public void press(int key) {
        for (KeyMapping mapping : KeyMappingHelper.MAPPINGS) {
            if (mapping.key == key) {
                mapping.clicks++;
            }
        }
    }
}

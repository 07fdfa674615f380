/*
 * Drives the client entrypoint through one shared stub host and checks which commands reach the
 * current connection. Each join makes a new player, so sent() starts empty.
 */
package com.melnotro.cardsfabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CardsFabricClientTest {
    private static final Minecraft client = new Minecraft();

    @BeforeAll
    static void start() {
        new CardsFabricClient().onInitializeClient();
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
    }

    private static List<String> sent() {
        return client.player.connection.sent;
    }

    @Test
    void abilityKeysSendTheirCommandsAtMostOncePer150Ms() throws InterruptedException {
        client.join();
        client.leave();
        client.press('R');
        tick(1);
        client.join();
        tick(1);
        client.press('V');
        client.press('V');
        client.press('G');
        client.press('B');
        tick(1);
        Thread.sleep(160);
        client.press('V');
        tick(1);
        // R, pressed before joining, is expected to go out as ability 1 on the first tick after
        // join. The second V is dropped, and the 160 ms sleep lets V through again.
        assertEquals(List.of("ability 1", "ability 2", "ability 3", "ability 4", "ability 2"), sent());
    }

    @Test
    void enableGoesOutOnce21TicksAfterEachJoin() {
        client.join();
        tick(20);
        assertEquals(List.of(), sent());
        tick(5);
        assertEquals(List.of("cardsclient on"), sent());
        client.join();
        tick(21);
        // sent() now reads the second connection, so this expects enable to go out again after the
        // rejoin.
        assertEquals(List.of("cardsclient on"), sent());
    }
}

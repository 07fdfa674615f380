// Stand-in for the connection to a game server: keeps and prints each command sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<String> sent = new ArrayList<>();

    public void sendCommand(String command) {
        sent.add(command);
        System.out.println("/" + command);
    }
}

// Stand-in for Minecraft's Identifier: the mod only hands it on, so it keeps nothing.
package net.minecraft.resources;

public class Identifier {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // No validation here; Minecraft throws on characters an identifier disallows.
        return new Identifier();
    }
}

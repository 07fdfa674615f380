// Stand-in for Minecraft's KeyMapping: keeps its key and counts the presses not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    final int key;
    int clicks;

    /**
     * Name, type and category are dropped here, unlike Minecraft, which keeps them.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    public static class Category {
        public static Category register(Identifier id) {
            return new Category();
        }
    }
}

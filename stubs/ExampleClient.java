// Example start, playing the host: loads the client entrypoint named in fabric.mod.json and feeds it actions from standard input.
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;

public class ExampleClient {
    public static void main(String[] args) throws Exception {
        String json = new String(ExampleClient.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Only the first class listed under "client" is loaded, found by a regex, whereas Fabric
        // Loader parses the JSON and starts every listed client entrypoint.
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        entrypoint.find();
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitializeClient();
        Minecraft client = new Minecraft();
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            String action = in.next();
            switch (action) {
                case "join" -> client.join();
                case "leave" -> client.leave();
                case "tick" -> {
                    for (int n = in.nextInt(); n > 0; n--) {
                        client.tick();
                    }
                }
                case "press" -> client.press(Character.toUpperCase(in.next().charAt(0)));
                case "wait" -> Thread.sleep(in.nextLong());
                default -> System.out.println("unknown action: " + action);
            }
        }
    }
}

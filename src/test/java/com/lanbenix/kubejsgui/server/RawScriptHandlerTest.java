/*
 * Boots the mod once against a temporary game directory and fires the server-started event with a
 * single player. The tests then call the /rawscript endpoints over real HTTP and check the JSON
 * reply, the files under kubejs and the player's latest chat line. Files written by one test stay
 * in the folder for the others.
 */
package com.lanbenix.kubejsgui.server;

import static org.junit.Assert.*;

import com.lanbenix.kubejsgui.KubeJsGui;

import java.net.URI;
import java.net.http.*;
import java.nio.file.*;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class RawScriptHandlerTest {
    /**
     * As a class rule, the folder exists before startMod runs and is deleted after the last test.
     */
    @ClassRule
    public static final TemporaryFolder GAME_DIR = new TemporaryFolder();
    private static final class_3222 PLAYER = new class_3222("Alex");

    @BeforeClass
    public static void startMod() {
        // The game directory is set before any request, so every path the mod resolves lands in
        // the temporary folder.
        FabricLoader.getInstance().setGameDir(GAME_DIR.getRoot().toPath());
        new KubeJsGui().onInitialize();
        // Until this fires, PlatformHelper holds no server, and PLAYER would receive no chat.
        ServerLifecycleEvents.SERVER_STARTED.fire(new MinecraftServer(List.of(PLAYER)));
    }

    @Test
    public void serverSaveWritesScriptAndTemplateAndTellsPlayers() throws Exception {
        // The URL-decoded name "No Sticks" turns into No_Sticks in both file names, while the
        // template still records the name with its space.
        HttpResponse<String> response = send("POST", "save?name=No%20Sticks&type=server&author=Alex", "e => {}");
        assertEquals(200, response.statusCode());
        assertEquals("{\"success\":true,\"templatePath\":\"kubejs/kubejs_gui_templates/No_Sticks.kubeguitemplate\","
                + "\"scriptPath\":\"kubejs/server_scripts/No_Sticks.js\"}", response.body());
        assertEquals("e => {}", Files.readString(kubejs("server_scripts/No_Sticks.js")));
        String template = Files.readString(kubejs("kubejs_gui_templates/No_Sticks.kubeguitemplate"));
        assertTrue(template.contains("\nname;No Sticks\nauthor;Alex\nversion;1.0.0\ntype;server\n"));
        assertTrue(template.endsWith("\nSCRIPT_START\ne => {}\nSCRIPT_END\n"));
        assertEquals("[KubeJS GUI] No_Sticks.js written to server_scripts. Run /kubejs reload to apply.", lastChat());
    }

    @Test
    public void templateSaveWritesNoScriptAndStartupSaveAsksForRestart() throws Exception {
        // type=template writes only a template, so the reply has no scriptPath, and a missing
        // author becomes "unknown".
        assertEquals("{\"success\":true,\"templatePath\":\"kubejs/kubejs_gui_templates/Only.kubeguitemplate\"}",
                send("POST", "save?name=Only&type=template", "x").body());
        assertTrue(Files.readString(kubejs("kubejs_gui_templates/Only.kubeguitemplate")).contains("\nauthor;unknown\n"));
        assertFalse(Files.exists(kubejs("template_scripts")));
        assertEquals("[KubeJS GUI] Template 'Only' saved.", lastChat());

        send("POST", "save?name=Boot&type=startup", "x");
        // Startup scripts ask for a game restart, while server scripts ask for /kubejs reload.
        assertEquals("[KubeJS GUI] Boot.js written to startup_scripts. Restart the game to apply.", lastChat());
    }

    @Test
    public void badRequestsAndFailedWritesAnswerErrors() throws Exception {
        assertError(400, "Name is empty or has no usable characters", send("POST", "save?type=server", ""));
        assertError(400, "Invalid type", send("POST", "save?name=a&type=data", ""));
        // Only POST to save is routed, so a GET on save or an unknown action such as load both
        // give 404.
        assertError(404, "not found", send("GET", "save?name=a", ""));
        assertError(404, "not found", send("POST", "load?name=a", ""));

        // The kubejs folder may not exist yet if this test runs first.
        Files.createDirectories(kubejs(""));
        // A regular file sits where the client_scripts folder would go, so the write fails and the
        // reply is a 500 naming that path.
        Files.writeString(kubejs("client_scripts"), "");
        assertError(500, "Write failed: " + kubejs("client_scripts"), send("POST", "save?name=a&type=client", ""));
    }

    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        URI uri = URI.create("http://127.0.0.1:" + ScriptBuilderServer.PORT + "/rawscript/" + path);
        HttpRequest request = HttpRequest.newBuilder(uri).method(method, HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static Path kubejs(String path) {
        return GAME_DIR.getRoot().toPath().resolve("kubejs").resolve(path);
    }

    private static String lastChat() {
        // This throws if the player has received no chat yet.
        return PLAYER.chat.get(PLAYER.chat.size() - 1);
    }

    private static void assertError(int status, String error, HttpResponse<String> response) {
        assertEquals(status, response.statusCode());
        assertEquals("{\"success\":false,\"error\":\"" + error + "\"}", response.body());
    }
}

/*
 * Runs the plug-in end to end inside StandInServer, which is built once over a temporary folder.
 * The tests check the JSON posts that a local DiscordEndpoint receives and the text printed to
 * standard output. Server, endpoint and captured output are shared by all tests, so disableLogs
 * resets them before each one: every log off, every webhook aimed at the endpoint, no messages and
 * an empty console buffer. Tests act through console lines passed to dispatch, plus direct
 * callEvent calls for events that no line produces, and they change settings in memory on the
 * plug-in's live config.
 */
package me.belbetro.phoenixdiscord;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.UUID;

import com.google.common.io.Files;
import com.google.common.io.Resources;
import com.google.gson.JsonObject;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.StandInServer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.DiscordEndpoint;

/** Drives each job through the plug-in as the stand-in server loads it, posting to the Discord stand-in. */
class PhoenixDiscordTest {
    /**
     * Config section names under logs; consolecommand has no space here, though the warning text
     * checked for it reads console command.
     */
    private static final String[] LOGS = {"leave", "mob", "kill", "command", "consolecommand"};
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static DiscordEndpoint discord;
    private static StandInServer server;
    private static File configFile;
    private static String firstConfig;

    @BeforeAll
    static void start(@TempDir File folder) throws Exception {
        // Output is redirected before the server is built, so the enable message and every console
        // or player message land in console.
        System.setOut(new PrintStream(console, true));
        discord = new DiscordEndpoint(0);
        server = new StandInServer(folder);
        configFile = new File(folder, "plugins/PhoenixDiscord/config.yml");
        // Read at once, before any test saves settings, so it holds exactly what saveDefaultConfig
        // wrote.
        firstConfig = Files.asCharSource(configFile, UTF_8).read();
    }

    @BeforeEach
    void disableLogs() {
        for (String log : LOGS) {
            // Only the in-memory config changes; the listeners hold this same object, so no reload
            // is needed.
            config().set("logs." + log + ".enabled", false);
            config().set("logs." + log + ".webhook", "http://127.0.0.1:" + discord.getPort() + "/webhook");
        }
        discord.messages.clear();
        console.reset();
    }

    private static FileConfiguration config() {
        return PhoenixDiscord.plugin.getConfig();
    }

    private static void enable(String log) {
        config().set("logs." + log + ".enabled", true);
    }

    private static JsonObject onlyEmbed() {
        assertEquals(1, discord.messages.size());
        return discord.messages.get(0).getAsJsonArray("embeds").get(0).getAsJsonObject();
    }

    @Test
    void startWritesDefaultConfigAndEachListenerWarnsOfAnEmptyWebhook() throws IOException {
        assertEquals(Resources.toString(Resources.getResource("config.yml"), UTF_8), firstConfig);
        for (String log : LOGS) {
            enable(log);
            config().set("logs." + log + ".webhook", "");
        }
        // One line per log: mobkill without a name names the mob after its type, and list is not a
        // known action, so it goes out as a console command.
        for (String line : new String[] {"quit Steve", "mobkill Steve ZOMBIE", "kill Steve Alex", "command Steve /list", "list"}) {
            server.dispatch(line);
        }
        for (String log : new String[] {"leave", "mob", "kill", "command", "console command"}) {
            assertTrue(console.toString().contains(ChatColor.RED + "[Phoenix Discord] You enabled " + log + " logs but didnt set webhook links!"), log);
        }
        // Each listener warned instead of posting, so the endpoint received nothing.
        assertTrue(discord.messages.isEmpty());
    }

    @Test
    void leaveLogNamesThePlayerAndLocation() {
        enable("leave");
        server.dispatch("quit Steve");
        JsonObject embed = onlyEmbed();
        assertEquals("Leave Log", embed.get("title").getAsString());
        // The plug-in writes backslash-n, which reaches the JSON unescaped and is parsed back into
        // a real newline; the location is the fixed spawn point that every StandInServer entity
        // reports.
        assertTrue(embed.get("description").getAsString().startsWith("Username: `Steve`\nLocation: `0.0,64.0,0.0`\n"));
    }

    @Test
    void mobKillLogNamesThePlayerAndTheMob() {
        enable("mob");
        // The third word holds ZOMBIE Bob, which dispatch splits into the type and the name Bob.
        server.dispatch("mobkill Steve ZOMBIE Bob");
        JsonObject embed = onlyEmbed();
        assertEquals("Mob Kill Log", embed.get("title").getAsString());
        assertTrue(embed.get("description").getAsString().startsWith("Username: `Steve`\nMob: `Bob`\n"));
    }

    @Test
    void killLogNamesKillerAndVictim() {
        enable("kill");
        server.dispatch("kill Steve Alex");
        JsonObject embed = onlyEmbed();
        assertEquals("Kill Log", embed.get("title").getAsString());
        assertTrue(embed.get("description").getAsString().startsWith("Username: `Steve`\nKilled Who:`Alex`\nLocation: `0.0,64.0,0.0`"));
    }

    @Test
    void unlistedMobsAndDeathsWithoutAPlayerKillerPostNothing() {
        enable("mob");
        enable("kill");
        server.dispatch("mobkill Steve COW");
        // A zombie with no killer, and then a player first mentioned here, so its killer is null.
        server.callEvent(new EntityDeathEvent(new StandInServer.Mob(EntityType.ZOMBIE, "Zombie", UUID.randomUUID())));
        server.callEvent(new PlayerDeathEvent(server.player("Bystander")));
        assertTrue(discord.messages.isEmpty());
    }

    @Test
    void playerCommandLogNamesThePlayerAndTheCommand() {
        enable("command");
        server.dispatch("command Steve /say hi");
        JsonObject embed = onlyEmbed();
        assertEquals("Commands Log", embed.get("title").getAsString());
        // The logged command keeps its leading slash, as the event carries it.
        assertTrue(embed.get("description").getAsString().startsWith("Username: `Steve`\nExecuted Command:\n```/say hi```"));
    }

    @Test
    void consoleCommandLogPostsOnlyTheConsolesCommands() {
        enable("consolecommand");
        server.dispatch("say hi");
        // A ServerCommandEvent from a player must be dropped by the listener's
        // ConsoleCommandSender check, so only say hi is posted.
        server.callEvent(new ServerCommandEvent(server.player("Steve"), "say bye"));
        JsonObject embed = onlyEmbed();
        assertEquals("Console Commands Log", embed.get("title").getAsString());
        assertTrue(embed.get("description").getAsString().startsWith("Executed Command:\n```say hi```"));
    }

    @Test
    void settingsMenuTogglesALogOnDiskAndForItsListener() throws IOException {
        // From the console, onCommand returns false, so the server prints the usage text declared
        // in plugin.yml.
        server.dispatch("phoenixdiscord");
        assertTrue(console.toString().contains("Usage: /phoenixdiscord"));
        // Enabled first so that the first click turns the leave log off.
        enable("leave");
        server.dispatch("command Steve /phoenixdiscord");
        assertTrue(console.toString().contains("[Steve] sees " + ChatColor.translateAlternateColorCodes('&', "&4&lSetting") + " (36 slots)"));
        for (boolean enabled : new boolean[] {false, true}) {
            console.reset();
            // Slot 15 toggles the leave log: the first click saves false to disk and shows
            // RED_SANDSTONE, the second saves true and shows SANDSTONE.
            server.dispatch("click Steve 15");
            assertEquals(enabled, YamlConfiguration.loadConfiguration(configFile).getBoolean("logs.leave.enabled"));
            assertTrue(console.toString().contains("  15: " + (enabled ? "SANDSTONE" : "RED_SANDSTONE")));
            server.dispatch("quit Steve");
            // Messages are not cleared inside the loop: the quit while disabled posts nothing,
            // leaving 0, and the quit while enabled makes it 1.
            assertEquals(enabled ? 1 : 0, discord.messages.size());
        }
        String saved = Files.asCharSource(configFile, UTF_8).read();
        server.dispatch("click Steve 6");
        // A click on slot 6 must neither rewrite the file nor change the leave flag.
        assertEquals(saved, Files.asCharSource(configFile, UTF_8).read());
        assertTrue(config().getBoolean("logs.leave.enabled"));
    }

    @Test
    void webhookPostsOneJsonMessageAndThrowsOnAnHttpError() {
        enable("command");
        // The quotes test the escaping: they must reach the endpoint intact as part of the
        // description.
        server.dispatch("command Steve /say \"hi\"");
        JsonObject message = discord.messages.get(0);
        assertEquals("Phoenix Discord", message.get("username").getAsString());
        assertEquals("https://assets.example/phoenix.jpg", message.get("avatar_url").getAsString());
        JsonObject embed = onlyEmbed();
        // The configured colour arrives as its 24-bit value, with no alpha byte.
        assertEquals(0xFF6A00, embed.get("color").getAsInt());
        assertEquals("By PhoenixTeam", embed.getAsJsonObject("footer").get("text").getAsString());
        assertEquals("https://cravatar.eu/avatar/" + server.player("Steve").getUniqueId() + "/64.png",
                embed.getAsJsonObject("thumbnail").get("url").getAsString());
        assertTrue(embed.get("description").getAsString().contains("\n```/say \"hi\"```\n"));
        // A backslash goes into the JSON as it is, so "\q" makes an invalid escape that the endpoint refuses.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> server.dispatch("command Steve /say \\q"));
        // callEvent wraps the listener's RuntimeException in IllegalStateException, and that
        // RuntimeException wraps the IOException from execute.
        assertInstanceOf(IOException.class, error.getCause().getCause());
    }
}

// Stand-in (stubs/) for a Minecraft server: loads the plug-in that plugin.yml on the class path names, calls its
// listeners and its command, and turns console lines into what players and the console do on a real server.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftMetaItem;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server, PluginManager {
    private final ConsoleCommandSender console = new Console();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Map<String, OnlinePlayer> players = new HashMap<>();
    private final Map<String, Map<String, Object>> commands;
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in, with its data folder under plugins/ in the given folder. */
    public StandInServer(File folder) throws IOException, ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        commands = declared == null ? Collections.<String, Map<String, Object>>emptyMap() : declared;
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        // onLoad is never called, unlike on a real server, which calls it before onEnable.
        plugin.onEnable();
        console.sendMessage("Enabled " + name + "; type stop to end");
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.trim().isEmpty()) {
                    server.dispatch(line.trim());
                }
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.plugin.onDisable();
    }

    /** Runs one console line: a player's action, or else a console command. */
    public void dispatch(String line) {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "command":
                OnlinePlayer player = player(words[1]);
                callEvent(new PlayerCommandPreprocessEvent(player, words[2]));
                // The command runs even if a listener cancelled the event, unlike on a real
                // server, which then skips it; the same holds for console lines below.
                runCommand(player, words[2].substring(1));
                break;
            case "quit":
                callEvent(new PlayerQuitEvent(player(words[1])));
                break;
            case "kill":
                OnlinePlayer victim = player(words[2]);
                victim.killer = player(words[1]);
                callEvent(new PlayerDeathEvent(victim));
                break;
            case "mobkill":
                String[] mob = words[2].split(" ", 2);
                Mob killed = new Mob(EntityType.valueOf(mob[0]), mob.length > 1 ? mob[1] : mob[0], UUID.randomUUID());
                killed.killer = player(words[1]);
                callEvent(new EntityDeathEvent(killed));
                break;
            case "click":
                callEvent(new InventoryClickEvent(player(words[1]).open, Integer.parseInt(words[2])));
                break;
            default:
                callEvent(new ServerCommandEvent(console, line));
                runCommand(console, line);
        }
    }

    /** The online player of that name, made on first mention. */
    public OnlinePlayer player(String name) {
        return players.computeIfAbsent(name, OnlinePlayer::new);
    }

    /** Calls every registered handler whose parameter type the event is an instance of. */
    public void callEvent(Event event) {
        // Handlers run in registration order, unlike Bukkit, which orders them by EventPriority
        // and honours ignoreCancelled.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception ends the call and propagates, unlike Bukkit, which
                    // logs it and goes on to the next handler.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.getKey().getClass().getName(),
                            e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
        }
    }

    private void runCommand(CommandSender sender, String text) {
        String[] args = text.split(" ");
        String label = args[0].toLowerCase(Locale.ROOT);
        Map<String, Object> declared = commands.get(label);
        // Undeclared labels and aliases do nothing, unlike a real server, which runs aliases and
        // reports unknown commands.
        if (declared != null
                && !plugin.onCommand(sender, new Command(label), args[0], Arrays.copyOfRange(args, 1, args.length))) {
            sender.sendMessage(String.valueOf(declared.get("usage")).replace("<command>", args[0]));
        }
    }

    @Override
    public String getBukkitVersion() {
        // Fixed, unlike a real server, which reports its own build.
        return "1.16.5-R0.1-SNAPSHOT";
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ItemFactory getItemFactory() {
        return material -> new CraftMetaItem();
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Menu(owner, size, title);
    }

    @Override
    public Plugin[] getPlugins() {
        return new Plugin[] {plugin};
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            // Only public methods are found and owner is ignored, unlike Bukkit, which also scans
            // declared private handlers and ties them to their plug-in.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
            }
        }
    }

    private static final class Console implements ConsoleCommandSender {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }
    }

    /** A mob at the spawn point; what is sent to it goes nowhere. */
    public static class Mob implements LivingEntity {
        private final EntityType type;
        private final String name;
        private final UUID id;
        Player killer;

        public Mob(EntityType type, String name, UUID id) {
            this.type = type;
            this.name = name;
            this.id = id;
        }

        @Override
        public EntityType getType() {
            return type;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Location getLocation() {
            // Always the spawn point, unlike a real entity, whose location follows it.
            return new Location(0, 64, 0);
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public Player getKiller() {
            return killer;
        }

        @Override
        public void sendMessage(String message) {
        }
    }

    /** A player at the spawn point, with an offline-mode UUID; what it is sent or sees is printed. */
    public static final class OnlinePlayer extends Mob implements Player {
        private Menu open;

        OnlinePlayer(String name) {
            super(EntityType.PLAYER, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + getName() + "] " + message);
        }

        @Override
        public Player getPlayer() {
            return this;
        }

        @Override
        public boolean isSleeping() {
            return false;
        }

        @Override
        public InventoryView openInventory(Inventory inventory) {
            if (open != null) {
                open.viewers.remove(this);
            }
            open = (Menu) inventory;
            open.viewers.add(this);
            updateInventory();
            return new InventoryView() {
            };
        }

        @Override
        public void updateInventory() {
            sendMessage("sees " + open.title + " (" + open.getSize() + " slots)");
            for (int slot = 0; slot < open.getSize(); slot++) {
                ItemStack item = open.getItem(slot);
                if (item != null) {
                    System.out.println("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
                }
            }
        }
    }

    /** A chest inventory; each change is shown to the players who have it open. */
    private static final class Menu implements Inventory {
        private final InventoryHolder holder;
        private final String title;
        private final ItemStack[] items;
        private final List<HumanEntity> viewers = new ArrayList<>();

        Menu(InventoryHolder holder, int size, String title) {
            this.holder = holder;
            this.title = title;
            this.items = new ItemStack[size];
        }

        @Override
        public InventoryHolder getHolder() {
            return holder;
        }

        @Override
        public InventoryType getType() {
            return InventoryType.CHEST;
        }

        @Override
        public int getSize() {
            return items.length;
        }

        @Override
        public ItemStack getItem(int index) {
            return items[index];
        }

        @Override
        public void setItem(int index, ItemStack item) {
            items[index] = item;
            for (HumanEntity viewer : viewers) {
                ((Player) viewer).updateInventory();
            }
        }

        @Override
        public void clear() {
            Arrays.fill(items, null);
        }

        @Override
        public List<HumanEntity> getViewers() {
            return viewers;
        }
    }
}

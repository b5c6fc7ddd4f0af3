// Stand-in for the Minecraft server (Paper 1.20.4) that runs the plug-in: no game, only what its jobs reach.
package serwer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

/**
 * A server on one folder: worlds and plug-in data folders live inside it. It is also the plug-in
 * manager, the plug-in loader and the scheduler, whose ticks advance only through tick().
 */
public class Serwer implements Server, PluginManager, PluginLoader, BukkitScheduler {

    public final File folder;
    public final List<String> dziennik = new ArrayList<>();
    public final Konsola konsola = new Konsola();
    /** Whether messages and the log are also printed, as the console start wants. */
    public boolean wypisuj;
    final Set<String> opy = new HashSet<>();
    private final Set<String> domyslneUprawnienia = new HashSet<>();
    private final Map<String, Swiat> swiaty = new LinkedHashMap<>();
    private final Map<String, Gracz> gracze = new LinkedHashMap<>();
    private final Map<String, Plugin> wtyczki = new LinkedHashMap<>();
    private final Map<String, PluginCommand> komendy = new HashMap<>();
    private final List<Object[]> sluchacze = new ArrayList<>();
    private final List<Zadanie> zadania = new ArrayList<>();
    private final List<URLClassLoader> ladowacze = new ArrayList<>();
    private long tik;

    /**
     * Starts a server on the folder with the stand-in FastAsyncWorldEdit and PlaceholderAPI where
     * asked, then loads and enables the plug-in from a jar or a classes folder holding plugin.yml.
     */
    public static Serwer uruchom(File folder, boolean zFawe, boolean zPapi, File wtyczka) throws IOException {
        return uruchom(folder, zFawe, zPapi, wtyczka, false);
    }

    /** The same, printing messages and the log from the start on where wypisuj is true. */
    public static Serwer uruchom(File folder, boolean zFawe, boolean zPapi, File wtyczka, boolean wypisuj) throws IOException {
        Serwer serwer = new Serwer(folder);
        serwer.wypisuj = wypisuj;
        Bukkit.setServer(serwer);
        File plik = new File(folder, "permissions.yml");
        if (plik.exists()) {
            try (InputStream in = new FileInputStream(plik)) {
                serwer.uprawnienia(new Yaml().load(in));
            }
        }
        serwer.createWorld(new WorldCreator("world"));
        if (zFawe) {
            serwer.dodaj(new WorldEditPlugin(), "FastAsyncWorldEdit", null, Map.of());
        }
        if (zPapi) {
            serwer.dodaj(new PlaceholderAPIPlugin(), "PlaceholderAPI", null, Map.of());
        }
        serwer.zaladuj(wtyczka);
        return serwer;
    }

    private Serwer(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    @SuppressWarnings("unchecked")
    private void zaladuj(File wtyczka) throws IOException {
        URLClassLoader ladowacz = new URLClassLoader(new URL[] {wtyczka.toURI().toURL()}, getClass().getClassLoader()) {
            // The plug-in's own classes come from its jar first, so each start begins from its
            // files alone even where the same classes are on the class path.
            @Override
            protected Class<?> loadClass(String nazwa, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(nazwa)) {
                    Class<?> klasa = findLoadedClass(nazwa);
                    if (klasa == null) {
                        try {
                            klasa = findClass(nazwa);
                        } catch (ClassNotFoundException e) {
                            return super.loadClass(nazwa, resolve);
                        }
                    }
                    return klasa;
                }
            }
        };
        ladowacze.add(ladowacz);
        Map<String, Object> opis;
        try (InputStream in = ladowacz.findResource("plugin.yml").openStream()) {
            opis = new Yaml().load(in);
        }
        Map<String, PluginCommand> swoje = new HashMap<>();
        String nazwa = (String) opis.get("name");
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) ladowacz.loadClass((String) opis.get("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot create the main class of " + nazwa, e);
        }
        ((Map<String, Object>) opis.getOrDefault("commands", Map.of())).keySet().forEach(k -> {
            PluginCommand komenda = new PluginCommand(k, plugin);
            swoje.put(k.toLowerCase(), komenda);
            komendy.put(k.toLowerCase(), komenda);
        });
        uprawnienia((Map<String, Map<String, Object>>) opis.get("permissions"));
        dodaj(plugin, nazwa, ladowacz, swoje);
    }

    /** Nodes declared with default: true are held by everyone, as in plugin.yml or the server's permissions.yml. */
    private void uprawnienia(Map<String, Map<String, Object>> wezly) {
        if (wezly != null) {
            wezly.forEach((wezel, w) -> {
                if ("true".equals(String.valueOf(w.get("default")))) {
                    domyslneUprawnienia.add(wezel.toLowerCase());
                }
            });
        }
    }

    private void dodaj(JavaPlugin plugin, String nazwa, URLClassLoader ladowacz, Map<String, PluginCommand> swoje) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord zapis) {
                String linia = "[" + nazwa + "] " + zapis.getLevel() + ": " + zapis.getMessage();
                dziennik.add(linia);
                if (wypisuj || zapis.getLevel() == Level.SEVERE) {
                    System.out.println(linia);
                    if (zapis.getThrown() != null) {
                        zapis.getThrown().printStackTrace(System.out);
                    }
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        plugin.init(this, this, nazwa, new File(folder, "plugins/" + nazwa), ladowacz, logger, swoje);
        wtyczki.put(nazwa, plugin);
        enablePlugin(plugin);
    }

    /** Disables the plug-ins, the last loaded first, as a server does when it stops. */
    public void zatrzymaj() throws IOException {
        List<Plugin> lista = new ArrayList<>(wtyczki.values());
        for (int i = lista.size() - 1; i >= 0; i--) {
            disablePlugin(lista.get(i));
        }
        for (URLClassLoader ladowacz : ladowacze) {
            ladowacz.close();
        }
    }

    // Players and commands

    public Gracz dolacz(String nazwa) {
        Swiat swiat = swiaty.get("world");
        Gracz gracz = new Gracz(this, nazwa, new Location(swiat, 0.5, 64, 0.5));
        swiat.encje.add(gracz);
        gracze.put(nazwa.toLowerCase(), gracz);
        callEvent(new PlayerJoinEvent(gracz));
        return gracz;
    }

    public void wyjdz(Gracz gracz) {
        callEvent(new PlayerQuitEvent(gracz));
        gracz.closeInventory();
        gracze.remove(gracz.getName().toLowerCase());
        gracz.remove();
    }

    public List<Gracz> gracze() {
        return new ArrayList<>(gracze.values());
    }

    public void ustawOpa(String nazwa, boolean op) {
        if (op) {
            opy.add(nazwa.toLowerCase());
        } else {
            opy.remove(nazwa.toLowerCase());
        }
    }

    boolean maUprawnienie(CommandSender kto, String wezel) {
        // Bukkit gives a node declared default: false to no one, operators included, and default:
        // not op to non-operators only; here an operator holds every node and anyone else only
        // nodes declared default: true.
        return kto.isOp() || domyslneUprawnienia.contains(wezel.toLowerCase());
    }

    /** A player's command line: PlayerCommandPreprocessEvent first, then the command unless cancelled. */
    void komendaGracza(Gracz gracz, String linia) {
        PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(gracz, linia);
        callEvent(e);
        if (!e.isCancelled()) {
            wykonaj(gracz, e.getMessage().substring(1));
        }
    }

    /** Runs a command line without its slash, as the console types it. */
    public boolean wykonaj(CommandSender kto, String linia) {
        String[] czesci = linia.split(" ");
        PluginCommand komenda = komendy.get(czesci[0].toLowerCase());
        if (komenda == null) {
            kto.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return komenda.execute(kto, czesci[0], Arrays.copyOfRange(czesci, 1, czesci.length));
        } catch (Throwable t) {
            log(Level.SEVERE, "Unhandled exception executing command '" + linia + "'", t);
            kto.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /** What the command's TabCompleter offers for a line being typed, without its slash. */
    public List<String> podpowiedz(CommandSender kto, String linia) {
        String[] czesci = linia.split(" ", -1);
        PluginCommand komenda = komendy.get(czesci[0].toLowerCase());
        return komenda == null ? List.of() : komenda.tabComplete(kto, czesci[0], Arrays.copyOfRange(czesci, 1, czesci.length));
    }

    @Override
    public Player getPlayer(String name) {
        // With no exact match, Bukkit picks the shortest name that starts with the text. This stub
        // takes the first in join order, so with Alexander joined before Alex, al gives Alexander.
        Gracz gracz = gracze.get(name.toLowerCase());
        if (gracz == null) {
            for (Gracz g : gracze.values()) {
                if (g.getName().toLowerCase().startsWith(name.toLowerCase())) {
                    return g;
                }
            }
        }
        return gracz;
    }

    @Override
    public int broadcastMessage(String message) {
        gracze.values().forEach(g -> g.sendMessage(message));
        konsola.sendMessage(message);
        return gracze.size();
    }

    // Worlds and entities

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(swiaty.values());
    }

    @Override
    public World getWorld(String name) {
        return swiaty.get(name);
    }

    @Override
    public World createWorld(WorldCreator creator) {
        return swiaty.computeIfAbsent(creator.name(), n -> {
            File folderSwiata = new File(folder, n);
            folderSwiata.mkdirs();
            return new Swiat(this, n, folderSwiata, creator.generator());
        });
    }

    @Override
    public boolean unloadWorld(String name, boolean save) {
        // Bukkit returns false for the main world and for a world with players; this stub removes
        // any loaded world and ignores the save flag.
        return swiaty.remove(name) != null;
    }

    @Override
    public ChunkGenerator.ChunkData createChunkData(World world) {
        return new Swiat.DaneChunka();
    }

    /** Fires the damage event and, where it is not cancelled, takes the damage off the entity's health. */
    public EntityDamageEvent zadajObrazenia(Entity cel, Entity sprawca, EntityDamageEvent.DamageCause przyczyna, double ile) {
        EntityDamageEvent e = sprawca == null ? new EntityDamageEvent(cel, przyczyna, ile)
                : new EntityDamageByEntityEvent(sprawca, cel, przyczyna, ile);
        callEvent(e);
        if (!e.isCancelled() && cel instanceof Istota istota && !istota.isDead()) {
            istota.setHealth(Math.max(0, istota.getHealth() - e.getDamage()));
        }
        return e;
    }

    private void wybuch(Encja.Tnt tnt) {
        Location srodek = tnt.getLocation();
        World swiat = tnt.getWorld();
        List<Block> bloki = new ArrayList<>();
        // A fixed cube five blocks wide around the TNT's block, where the game casts rays whose
        // reach depends on blast resistance; only air and barrier are spared.
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    Block blok = swiat.getBlockAt(srodek.getBlockX() + x, srodek.getBlockY() + y, srodek.getBlockZ() + z);
                    if (blok.getType() != Material.AIR && blok.getType() != Material.BARRIER) {
                        bloki.add(blok);
                    }
                }
            }
        }
        EntityExplodeEvent e = new EntityExplodeEvent(tnt, srodek, bloki, 0.3F);
        callEvent(e);
        if (!e.isCancelled()) {
            e.blockList().forEach(b -> b.setType(Material.AIR));
            for (Entity encja : swiat.getEntities()) {
                if (encja instanceof Istota && encja.getLocation().distance(srodek) <= 4) {
                    // A flat 4 damage to each living entity within 4 blocks, where the game scales
                    // damage by distance and exposure.
                    zadajObrazenia(encja, tnt, EntityDamageEvent.DamageCause.ENTITY_EXPLOSION, 4);
                }
            }
        }
        tnt.remove();
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Bukkit throws IllegalArgumentException unless the size is a multiple of 9 from 9 to 54;
        // here any size is taken and the holder is not kept.
        return new Ekwipunek(size, title);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return Tablica::new;
    }

    // Plug-ins and events

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Plugin getPlugin(String name) {
        return wtyczki.get(name);
    }

    /**
     * No PluginEnableEvent is called, and an exception from onEnable reaches the caller, where
     * Bukkit logs it as an error while enabling.
     */
    @Override
    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        // No PluginDisableEvent is called, and an exception from onDisable passes to the caller
        // instead of being logged as in Bukkit.
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
            sluchacze.removeIf(s -> s[0] == plugin);
            zadania.removeIf(z -> z.plugin == plugin);
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException for a plug-in that is not enabled and also
        // takes public handlers inherited from superclasses; this stub takes any plug-in and only
        // the listener class's own methods.
        for (Method metoda : listener.getClass().getDeclaredMethods()) {
            if (metoda.isAnnotationPresent(EventHandler.class) && metoda.getParameterCount() == 1
                    && Event.class.isAssignableFrom(metoda.getParameterTypes()[0])) {
                metoda.setAccessible(true);
                sluchacze.add(new Object[] {plugin, listener, metoda});
            }
        }
    }

    /** Hands the event to every handler whose parameter type it is an instance of. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order: EventPriority and ignoreCancelled are not read, so
        // unlike Bukkit a handler marked ignoreCancelled still gets a cancelled event.
        for (Object[] s : new ArrayList<>(sluchacze)) {
            Method metoda = (Method) s[2];
            if (metoda.getParameterTypes()[0].isInstance(event)) {
                try {
                    metoda.invoke(s[1], event);
                } catch (InvocationTargetException e) {
                    log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + ((Plugin) s[0]).getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    void log(Level poziom, String tekst, Throwable blad) {
        dziennik.add(poziom + ": " + tekst + ": " + blad);
        System.out.println(poziom + ": " + tekst);
        blad.printStackTrace(System.out);
    }

    // Scheduler

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 1, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // Bukkit treats a period of 0 as 1, repeating every tick; here 0 or below runs once.
        // Delays of 0 and 1 both fall due on the next tick: at tik 10, kiedy becomes 11.
        Zadanie zadanie = new Zadanie(plugin, task, tik + Math.max(1, delay), period);
        zadania.add(zadanie);
        return zadanie;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    /** Runs the server for that many ticks: primed TNT burns down, then the due tasks run. */
    public void tick(int ile) {
        for (int i = 0; i < ile; i++) {
            tik++;
            for (Swiat swiat : new ArrayList<>(swiaty.values())) {
                for (Entity encja : swiat.getEntities()) {
                    if (encja instanceof Encja.Tnt tnt && --tnt.zapalnik <= 0) {
                        wybuch(tnt);
                    }
                }
            }
            for (Zadanie zadanie : new ArrayList<>(zadania)) {
                if (!zadanie.isCancelled() && zadanie.kiedy <= tik) {
                    zadanie.kiedy += zadanie.okres;
                    if (zadanie.okres <= 0) {
                        zadanie.cancel();
                    }
                    try {
                        zadanie.zadanie.run();
                    } catch (Throwable t) {
                        log(Level.WARNING, "Task for " + zadanie.plugin.getName() + " generated an exception", t);
                    }
                }
            }
            zadania.removeIf(Zadanie::isCancelled);
        }
    }

    private static final class Zadanie implements BukkitTask {

        final Plugin plugin;
        final Runnable zadanie;
        final long okres;
        long kiedy;
        boolean anulowane;

        Zadanie(Plugin plugin, Runnable zadanie, long kiedy, long okres) {
            this.plugin = plugin;
            this.zadanie = zadanie;
            this.kiedy = kiedy;
            this.okres = okres;
        }

        @Override
        public boolean isCancelled() {
            return anulowane;
        }

        @Override
        public void cancel() {
            anulowane = true;
        }
    }

    /** The console as a command sender: an operator whose messages are kept. */
    public final class Konsola implements CommandSender {

        public final List<String> wiadomosci = new ArrayList<>();

        @Override
        public void sendMessage(String message) {
            wiadomosci.add(message);
            if (wypisuj) {
                System.out.println("CONSOLE: " + message);
            }
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public void setOp(boolean value) {
        }
    }
}

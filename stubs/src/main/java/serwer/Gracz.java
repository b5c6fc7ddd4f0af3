// Stand-in for a player on the stand-in server, with the actions that the console and the tests make.
package serwer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Gracz extends Istota implements Player {

    /** Everything the server has sent this player, in order. */
    public final List<String> wiadomosci = new ArrayList<>();
    private final String nazwa;
    private final Ekwipunek ekwipunek;
    private InventoryView widok;
    /**
     * Each player starts with a scoreboard of their own, not the server's shared main one.
     */
    private Scoreboard tablica = new Tablica();

    Gracz(Serwer serwer, String nazwa, Location lokacja) {
        super(serwer, lokacja);
        this.nazwa = nazwa;
        // 36 slots only; the real player inventory also holds armour and off hand, 41 in all.
        this.ekwipunek = new Ekwipunek(36, "Inventory");
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public String getName() {
        return nazwa;
    }

    @Override
    public String getDisplayName() {
        return nazwa;
    }

    @Override
    public void sendMessage(String message) {
        wiadomosci.add(message);
        if (serwer.wypisuj) {
            System.out.println(nazwa + ": " + message);
        }
    }

    @Override
    public boolean isOp() {
        return serwer.opy.contains(nazwa.toLowerCase());
    }

    @Override
    public void setOp(boolean value) {
        serwer.ustawOpa(nazwa, value);
    }

    /** A line starting with a slash runs a command, as typed in the chat. */
    @Override
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            serwer.komendaGracza(this, msg);
        } else {
            // No chat event is fired before the broadcast, unlike the real server.
            serwer.broadcastMessage("<" + nazwa + "> " + msg);
        }
    }

    /** PlayerChangedWorldEvent follows a move into another world. */
    @Override
    public boolean teleport(Location location) {
        World skad = getWorld();
        // No PlayerTeleportEvent is fired, so the move cannot be cancelled as on the real server.
        super.teleport(location);
        if (skad != location.getWorld()) {
            serwer.callEvent(new PlayerChangedWorldEvent(this, skad));
        }
        return true;
    }

    /** A player is not removed: they respawn where PlayerRespawnEvent says, with full health. */
    @Override
    void zgin() {
        // No PlayerDeathEvent is fired, and the respawn comes at once, where the real server waits
        // for the client.
        PlayerRespawnEvent e = new PlayerRespawnEvent(this, new Location(serwer.getWorld("world"), 0.5, 64, 0.5));
        serwer.callEvent(e);
        setHealth(20);
        teleport(e.getRespawnLocation());
    }

    @Override
    public PlayerInventory getInventory() {
        return ekwipunek;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        // No InventoryOpenEvent is fired, so opening cannot be cancelled as on the real server.
        widok = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }

            @Override
            public Gracz getPlayer() {
                return Gracz.this;
            }

            @Override
            public String getTitle() {
                return ((Ekwipunek) inventory).tytul;
            }
        };
        return widok;
    }

    @Override
    public void closeInventory() {
        if (widok != null) {
            InventoryView zamykany = widok;
            widok = null;
            serwer.callEvent(new InventoryCloseEvent(zamykany));
        }
    }

    public InventoryView widok() {
        return widok;
    }

    @Override
    public Scoreboard getScoreboard() {
        return tablica;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        tablica = scoreboard;
    }

    /** Equal only to itself, as a player who joins again is a new entity; the hash follows the name. */
    @Override
    public int hashCode() {
        return nazwa.hashCode();
    }

    // What the player does

    /** Stands on the block at their feet (Action.PHYSICAL). */
    public PlayerInteractEvent nadepnij() {
        return interakcja(Action.PHYSICAL, getLocation().getBlock());
    }

    /** A right click with the held item, on a block or, with null, in the air. */
    public PlayerInteractEvent uzyj(Block blok) {
        return interakcja(blok == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, blok);
    }

    private PlayerInteractEvent interakcja(Action akcja, Block blok) {
        PlayerInteractEvent e = new PlayerInteractEvent(this, akcja, blok);
        serwer.callEvent(e);
        return e;
    }

    /** Places the held block: it stands while BlockPlaceEvent runs, and goes back if the event is cancelled. */
    public boolean postaw(int x, int y, int z) {
        ItemStack reka = ekwipunek.getItemInMainHand();
        Block blok = getWorld().getBlockAt(x, y, z);
        Material bylo = blok.getType();
        if (reka.getType() == Material.AIR) {
            return false;
        }
        blok.setType(reka.getType());
        BlockPlaceEvent e = new BlockPlaceEvent(blok, this);
        serwer.callEvent(e);
        if (e.isCancelled()) {
            blok.setType(bylo);
            return false;
        }
        ItemStack reszta = reka.clone();
        reszta.setAmount(reka.getAmount() - 1);
        ekwipunek.setItem(ekwipunek.getHeldItemSlot(), reszta.getAmount() > 0 ? reszta : null);
        return true;
    }

    public boolean zniszcz(int x, int y, int z) {
        Block blok = getWorld().getBlockAt(x, y, z);
        BlockBreakEvent e = new BlockBreakEvent(blok, this);
        serwer.callEvent(e);
        if (!e.isCancelled()) {
            blok.setType(Material.AIR);
        }
        return !e.isCancelled();
    }

    /** A click on a slot of the open inventory. */
    public InventoryClickEvent kliknij(int slot) {
        InventoryClickEvent e = new InventoryClickEvent(widok, slot);
        serwer.callEvent(e);
        return e;
    }

    public EntityDamageEvent uderz(Entity cel) {
        return serwer.zadajObrazenia(cel, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1);
    }

    /** The sidebar's lines, top first. */
    public List<String> pasekBoczny() {
        return ((Tablica) tablica).linie();
    }
}

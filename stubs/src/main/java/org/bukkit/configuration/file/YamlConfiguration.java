// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

/** Dotted paths over nested maps, read and written by SnakeYAML. */
public class YamlConfiguration implements ConfigurationSection {

    private static final String TYP = "==";

    private Map<String, Object> map = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            // A read failure gives an empty configuration with nothing logged, while Bukkit's logs
            // the failure first.
            return new YamlConfiguration();
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // A YAML syntax error escapes from this method uncaught, whereas Bukkit's
        // loadConfiguration logs the error and returns the configuration.
        Object dane = yaml().load(reader);
        if (dane instanceof Map<?, ?> m) {
            config.map = (Map<String, Object>) wczytaj(m);
        }
        return config;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            yaml().dump(zapisz(map), writer);
        }
    }

    /**
     * A path that names a section gives the raw nested Map here, where Bukkit's get returns a
     * ConfigurationSection.
     */
    public Object get(String path) {
        Object wartosc = map;
        for (String czesc : path.split("\\.")) {
            if (!(wartosc instanceof Map<?, ?> m)) {
                return null;
            }
            wartosc = m.get(czesc);
        }
        return wartosc;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] czesci = path.split("\\.");
        Map<String, Object> sekcja = map;
        for (int i = 0; i < czesci.length - 1; i++) {
            Object dalej = sekcja.get(czesci[i]);
            if (!(dalej instanceof Map)) {
                if (value == null) {
                    return;
                }
                dalej = new LinkedHashMap<String, Object>();
                sekcja.put(czesci[i], dalej);
            }
            sekcja = (Map<String, Object>) dalej;
        }
        if (value == null) {
            sekcja.remove(czesci[czesci.length - 1]);
        } else {
            sekcja.put(czesci[czesci.length - 1], value);
        }
    }

    public String getString(String path) {
        Object wartosc = get(path);
        return wartosc == null || wartosc instanceof Map ? null : wartosc.toString();
    }

    public int getInt(String path) {
        // Only Number values convert, here and in getDouble, while Bukkit also parses numeric
        // strings such as "5" before falling back to 0.
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean b && b;
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> l ? l : null;
    }

    public Location getLocation(String path) {
        return get(path) instanceof Location l ? l : null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object wartosc = get(path);
        return wartosc instanceof Map<?, ?> m ? deep -> klucze(m, "", deep) : null;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        return klucze(map, "", deep);
    }

    private static Set<String> klucze(Map<?, ?> m, String przedrostek, boolean deep) {
        Set<String> klucze = new LinkedHashSet<>();
        m.forEach((k, v) -> {
            klucze.add(przedrostek + k);
            if (deep && v instanceof Map<?, ?> pod) {
                klucze.addAll(klucze(pod, przedrostek + k + ".", true));
            }
        });
        return klucze;
    }

    private static Yaml yaml() {
        DumperOptions opcje = new DumperOptions();
        opcje.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        opcje.setIndent(2);
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(opcje), opcje);
    }

    /** Maps with a "==" type key become the objects they stand for. */
    @SuppressWarnings("unchecked")
    private static Object wczytaj(Object wartosc) {
        if (wartosc instanceof Map<?, ?> m) {
            Map<String, Object> wynik = new LinkedHashMap<>();
            m.forEach((k, v) -> wynik.put(String.valueOf(k), wczytaj(v)));
            // Only Location and ItemStack, matched by full class name, are rebuilt here, whereas
            // Bukkit rebuilds any registered serializable class.
            Object typ = wynik.remove(TYP);
            if (Location.class.getName().equals(typ)) {
                return Location.deserialize(wynik);
            }
            if (ItemStack.class.getName().equals(typ)) {
                return ItemStack.deserialize(wynik);
            }
            return wynik;
        }
        if (wartosc instanceof List<?> l) {
            List<Object> wynik = new ArrayList<>();
            l.forEach(v -> wynik.add(wczytaj(v)));
            return wynik;
        }
        return wartosc;
    }

    private static Object zapisz(Object wartosc) {
        if (wartosc instanceof ConfigurationSerializable s) {
            Map<String, Object> wynik = new LinkedHashMap<>();
            wynik.put(TYP, s.getClass().getName());
            s.serialize().forEach((k, v) -> wynik.put(k, zapisz(v)));
            return wynik;
        }
        if (wartosc instanceof Map<?, ?> m) {
            Map<String, Object> wynik = new LinkedHashMap<>();
            m.forEach((k, v) -> wynik.put(String.valueOf(k), zapisz(v)));
            return wynik;
        }
        if (wartosc instanceof List<?> l) {
            List<Object> wynik = new ArrayList<>();
            l.forEach(v -> wynik.add(zapisz(v)));
            return wynik;
        }
        return wartosc;
    }
}

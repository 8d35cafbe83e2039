package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The ad-block lists: the hosts in the plugin's hosts.txt and the whitelisted domains. Each
 * instance loads both, so one made after hosts.txt is unpacked sees the new list.
 */
public class HistoryStore {
    private static final Set<String> hosts = new HashSet<String>();
    private static final Set<String> whitelist = new HashSet<String>();
    private final Context context;

    public HistoryStore(Context context) {
        this.context = context;
        loadHosts();
        BookmarkStore store = new BookmarkStore(context);
        store.open(false);
        synchronized (whitelist) {
            whitelist.clear();
            whitelist.addAll(store.getWhitelist());
        }
        store.close();
    }

    /** Reads hosts.txt: one host a line, optionally after an address, # starting a comment. */
    private static void loadHosts() {
        Set<String> read = new HashSet<String>();
        File file = new File(PluginManager.hostsFilePath);
        if (file.exists()) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String line;
                while ((line = in.readLine()) != null) {
                    int comment = line.indexOf('#');
                    String[] words = (comment >= 0 ? line.substring(0, comment) : line).trim().split("\\s+");
                    String host = words[words.length - 1].toLowerCase(Locale.US);
                    if (host.length() > 0) {
                        read.add(host);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        synchronized (hosts) {
            hosts.clear();
            hosts.addAll(read);
        }
    }

    /** Adds a domain to the whitelist; false when it is there already or blank. */
    public boolean addEntry(String domain) {
        domain = domain.trim().toLowerCase(Locale.US);
        BookmarkStore store = new BookmarkStore(context);
        store.open(true);
        boolean added = !store.containsWhitelist(domain) && store.insertWhitelist(domain);
        store.close();
        if (added) {
            synchronized (whitelist) {
                whitelist.add(domain);
            }
        }
        return added;
    }

    public void removeEntry(String domain) {
        BookmarkStore store = new BookmarkStore(context);
        store.open(true);
        store.deleteWhitelist(domain);
        store.close();
        synchronized (whitelist) {
            whitelist.remove(domain);
        }
    }

    public void clearAll() {
        BookmarkStore store = new BookmarkStore(context);
        store.open(true);
        store.clearWhitelist();
        store.close();
        synchronized (whitelist) {
            whitelist.clear();
        }
    }

    /**
     * A request is blocked when its host or a parent domain of it is listed, unless the page it
     * comes from is on a whitelisted domain.
     */
    public static boolean isBlocked(String pageUrl, String requestUrl) {
        String host = Uri.parse(requestUrl).getHost();
        if (host == null || !matches(hosts, host)) {
            return false;
        }
        String pageHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return pageHost == null || !matches(whitelist, pageHost);
    }

    private static boolean matches(Set<String> set, String host) {
        host = host.toLowerCase(Locale.US);
        synchronized (set) {
            while (true) {
                if (set.contains(host)) {
                    return true;
                }
                int dot = host.indexOf('.');
                if (dot < 0) {
                    return false;
                }
                host = host.substring(dot + 1);
            }
        }
    }
}

/*
 * Keeps a static HashMap from string keys to CacheEntry objects and forwards named lifecycle
 * events to the entry stored under a key. A key must go through register first: it builds a new
 * entry, parses a numeric id out of the key and stores the entry, replacing any earlier one. Each
 * mark method looks the key up and calls the matching handler only when an entry exists, so events
 * for unregistered keys are dropped without any signal. findEntry hands back the stored entry, or
 * null when there is none. All methods share the one map, and none of them synchronize access to
 * it.
 */
package unnamed;

import com.xmiles.game.commongamenew.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Entry 注册表。
 */
public class EntryRegistry {

    // 统一的 CacheEntry Map
    private static Map<String, CacheEntry> entries = new HashMap<>();

    /**
     * Calls onSuccess on the registered entry. Like the other mark methods, it does nothing for an
     * unknown key.
     */
    public static void markSuccess(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onSuccess();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markComplete(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onComplete();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }


    /**
     * The entry's own handlers decide what each event means. This class checks no order, so events
     * can come in any sequence, for example resume before pause.
     */
    public static void markPrepare(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onPrepare();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markError(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onError();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markPause(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onPause();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markResume(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onResume();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Returns the same instance the mark methods act on, or null for a key that was never
     * registered, so callers must check the result.
     */
    public static CacheEntry findEntry(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
        return entry;
    }

    /**
     * Registering a key that is already present replaces the old entry with a fresh one, so any
     * state held by the earlier entry is lost.
     */
    public static void register(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = new CacheEntry();
        // With the false flag, delimiter characters are not returned as tokens. Runs of delimiters
        // yield no empty tokens.
        StringTokenizer tokenizer = new StringTokenizer(key, StringDecoder.decode("eEg="), false);
        // 取第一个带前缀的 token 中的数字作为 id，缺失或无效时为 0
        long id = 0;
        // The loop ends at the first token that starts with the prefix, whether or not parsing
        // succeeds, so later prefixed tokens are ignored.
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if ((token != null) && (token.startsWith(StringDecoder.decode("NQpa")))) {
                try {
                    // replace removes every occurrence of the prefix inside the token, not only
                    // the leading one. A token made of the prefix followed by 42 gives id 42, and
                    // the prefix followed by -7 gives -7.
                    id = Long.parseLong(token.replace(StringDecoder.decode("NQpa"), ""));
                    break;
                } catch (Exception e) {
                    // Reached on non-numeric text, on an empty remainder, and on values outside
                    // the long range. A token made of the prefix followed by 4x gives 0.
                    id = 0;
                    break;
                }
            }
        }
        // The id is set before the entry goes into the map, so lookups never see it before it has
        // its id. It is 0 when no token carries the prefix.
        entry.setId(id);
        entries.put(key, entry);
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Forwards to onFinish. Finishing does not remove the entry, so later events for this key
     * still reach it.
     */
    public static void markFinish(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onFinish();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Forwards to onReset on the same instance. It does not swap in a new entry the way register
     * does.
     */
    public static void markReset(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onReset();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markAbort(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onAbort();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Forwards to onStart. Calling it before register for the key is silently ignored.
     */
    public static void markStart(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onStart();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markStop(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onStop();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markUpdate(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onUpdate();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Forwards to onTimeout. Which event follows a timeout depends only on the caller.
     */
    public static void markTimeout(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onTimeout();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markRelease(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onRelease();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Forwards to onCancel. This is a separate handler from onAbort and onStop, and all three are
     * reached only through their own mark methods.
     */
    public static void markCancel(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onCancel();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void markFailure(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onFailure();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Forwards to onRetry on the existing entry. A retry does not re-register the key, so the id
     * parsed at registration stays the same.
     */
    public static void markRetry(String key) {
        long start = System.currentTimeMillis();
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.onRetry();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1697628304607L) {
            System.out.println((end - start) + "ms)");
        }
    }
}

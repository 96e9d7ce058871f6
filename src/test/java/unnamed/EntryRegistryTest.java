/*
 * Tests EntryRegistry through its static register, findEntry and mark methods. The tests expect
 * register to create an entry whose id comes from the key, each mark to set that entry's state,
 * and findEntry to return the entry. Entries persist between calls, so each test builds keys with
 * its own number and does not read another test's entries. MARKS pairs each expected state name
 * with its mark method, and two tests loop over that table.
 */
package unnamed;

import com.xmiles.game.commongamenew.StringDecoder;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class EntryRegistryTest {

    private static final String P = StringDecoder.decode("NQpa");
    /**
     * D2 takes index 3 of the same decoded text that D takes index 0 from, so that text must be at
     * least four chars long or class loading fails.
     */
    private static final String D = StringDecoder.decode("eEg=").substring(0, 1);
    private static final String D2 = StringDecoder.decode("eEg=").substring(3, 4);

    /**
     * LinkedHashMap keeps insertion order, so the loops apply the marks in the order listed below
     * on every run.
     */
    private static final Map<String, Consumer<String>> MARKS = new LinkedHashMap<>();

    static {
        MARKS.put("success", EntryRegistry::markSuccess);
        MARKS.put("complete", EntryRegistry::markComplete);
        MARKS.put("prepare", EntryRegistry::markPrepare);
        MARKS.put("error", EntryRegistry::markError);
        MARKS.put("pause", EntryRegistry::markPause);
        MARKS.put("resume", EntryRegistry::markResume);
        MARKS.put("finish", EntryRegistry::markFinish);
        MARKS.put("reset", EntryRegistry::markReset);
        MARKS.put("abort", EntryRegistry::markAbort);
        MARKS.put("start", EntryRegistry::markStart);
        MARKS.put("stop", EntryRegistry::markStop);
        MARKS.put("update", EntryRegistry::markUpdate);
        MARKS.put("timeout", EntryRegistry::markTimeout);
        MARKS.put("release", EntryRegistry::markRelease);
        MARKS.put("cancel", EntryRegistry::markCancel);
        MARKS.put("failure", EntryRegistry::markFailure);
        MARKS.put("retry", EntryRegistry::markRetry);
    }

    @Test
    public void registerParsesIdAndFindEntryReturnsIt() {
        // Each row pairs a key with the id expected after register: two rows expect 12 from
        // differently built keys, one expects -5 and two expect 0.
        Object[][] cases = {
                {"1" + D + P + "12" + D + P + "34", 12L},
                {D + D2 + D + P + "3" + D2 + D, 3L},
                {P + "1" + P + "2", 12L},
                {P + "-5", -5L},
                {"7" + D + "8", 0L},
                {P + "x" + D + P + "9", 0L},
        };
        for (Object[] c : cases) {
            String key = (String) c[0];
            EntryRegistry.register(key);
            CacheEntry entry = EntryRegistry.findEntry(key);
            // The key serves as the failure message. The literals are long (12L) because the boxed
            // getId result would never equal a boxed Integer.
            assertEquals(key, c[1], entry.getId());
            assertNull(entry.getState());
        }
        // A key that was never registered should give null rather than an exception.
        assertNull(EntryRegistry.findEntry(P + "404" + D + "never"));
    }

    @Test
    public void registerAgainStoresFreshEntry() {
        String key = P + "21" + D + "again";
        EntryRegistry.register(key);
        EntryRegistry.markPause(key);
        CacheEntry first = EntryRegistry.findEntry(key);
        // Re-registering replaces the stored entry. The old object keeps its pause state, while
        // the new one starts with a null state and the id 21.
        EntryRegistry.register(key);
        CacheEntry second = EntryRegistry.findEntry(key);
        assertEquals("pause", first.getState());
        assertNull(second.getState());
        assertEquals(21L, second.getId());
    }

    @Test
    public void registerNullThrowsAndStoresNothing() {
        try {
            EntryRegistry.register(null);
            // Reached only if register accepts null without throwing.
            fail();
        } catch (NullPointerException expected) {
            // A null result shows that the failed register left nothing under null.
            assertNull(EntryRegistry.findEntry(null));
        }
    }

    @Test
    public void eachMarkSetsItsOwnState() {
        for (Map.Entry<String, Consumer<String>> m : MARKS.entrySet()) {
            // Putting the state name into the key gives each mark its own entry, so one mark's
            // result cannot hide another's.
            String key = P + "31" + D + m.getKey();
            EntryRegistry.register(key);
            m.getValue().accept(key);
            assertEquals(m.getKey(), EntryRegistry.findEntry(key).getState());
        }
    }

    @Test
    public void markOnUnregisteredKeyOrNullDoesNothing() {
        String key = P + "41" + D + "untouched";
        String unknown = P + "42" + D + "unknown";
        EntryRegistry.register(key);
        // Every mark is applied to an unknown key and to null, and none should throw, create an
        // entry or change the registered key.
        for (Consumer<String> mark : MARKS.values()) {
            mark.accept(unknown);
            mark.accept(null);
        }
        assertNull(EntryRegistry.findEntry(key).getState());
        assertNull(EntryRegistry.findEntry(unknown));
        assertNull(EntryRegistry.findEntry(null));
    }
}

/*
 * Registers each command-line argument as a key, marks it started, then prints the id and state of
 * the entry stored for it.
 */
import unnamed.CacheEntry;
import unnamed.EntryRegistry;

public class Example {

    public static void main(String[] args) {
        for (String key : args) {
            EntryRegistry.register(key);
            EntryRegistry.markStart(key);
            CacheEntry entry = EntryRegistry.findEntry(key);
            System.out.println(key + " id=" + entry.getId() + " state=" + entry.getState());
        }
    }
}

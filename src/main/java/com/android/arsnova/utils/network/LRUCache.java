/*
 * Fixed-size key-value cache that drops the least recently accessed entry once a put takes it past
 * its capacity; every method locks on the cache instance.
 */
package com.android.arsnova.utils.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache<K, V> {

    private LinkedHashMap<K, V> map;
    private int capacity;

    public LRUCache(int capacity) {
        this.capacity = capacity;
        // Example: capacity 100 gives ceil(133.3) + 1 = 135, so 100 entries stay below the 0.75
        // load-factor threshold.
        int initialCapacity = (int) Math.ceil(capacity / 0.75f) + 1; // LinkedHashmap.HashTable.threshold = (capacity * 75) / 100
        // The true flag orders entries by access, so get also moves an entry to the tail and
        // changes the map, which is why reads are synchronized like writes.
        map = new LinkedHashMap<K, V>(initialCapacity, 0.75f, true) {

            private static final long serialVersionUID = 1L;

            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > LRUCache.this.capacity;
            }
        };
    }

    public synchronized void clear() {
         map.clear();
    }

    public synchronized V get(K key) {
         return  map.get(key);
    }

    public synchronized Collection<Map.Entry<K, V>> getAll() {
         // Returns a snapshot list in access order, least recently used first, so callers can
         // iterate it while other threads keep using the cache.
         return new ArrayList<Map.Entry<K, V>>(map.entrySet());
    }

    public synchronized void put(K key, V value) {
         map.put(key, value);
    }

    public synchronized int usedEntries() {
         return map.size();
    }

}

/*
 * Keeps objects in a Hashtable keyed by string, each wrapped in an Entry that records its last
 * access time, timeout, size and priority. put creates or replaces an entry, updates the running
 * totalSize, and sweeps when the entry count or size limit is exceeded. It also starts a daemon
 * CacheCleaner built from this cache and the clean interval. sweep evicts entries whose timeout
 * has passed, waiting for Disposable values to report ready, and recurses into nested TimedCache
 * values. It stops the cleaner once the table is empty; get refreshes an entry's last access time,
 * so reads extend its life.
 */
package com.dranetor.cache;

import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
|*
|* TimedCache caches objects by key.  The cache specifies time and capacity
|* bounds for its entries.  Objects may also implement Disposable in order
|* to prevent eviction before the object is ready to be disposed.
|*/

public class TimedCache {

    /**
     * put only checks this limit when it is greater than zero, so the default of zero puts no
     * bound on total size there.
     */
    private int sizeLimit = 0;
    /**
     * put sweeps once the table holds more entries than this, e.g. on the eleventh distinct key
     * with the default of 10.
     */
    private int maxEntries = 10;
    private Hashtable entries = new Hashtable();
    private CacheCleaner cleanerThread = null;
    private long cleanIntervalMs = 30000;
    /**
     * Used when put receives null settings: the constructor gives a 30 minute timeout, while size
     * and priority stay -1.
     */
    private CacheSettings defaults = new CacheSettings();
    /**
     * Sum of entry sizes, adjusted by put, sweep and remove.
     */
    private long totalSize = 0;

    class Entry {
        Object value = null;
        long lastAccess = 0;
        long timeoutMs = 0;
        int size = 0;
        int priority = 0;
        boolean pending = false;

        // Time since the last access, allowing for the clock wrapping around.
        long elapsed() {
            long elapsed = 0;
            long now = TimedCache.now();
            if( now < lastAccess )
                elapsed = Long.MAX_VALUE - lastAccess + now;
            else
                elapsed = now - lastAccess;
            return elapsed;
        }
    }

    // Constructor
    public TimedCache() {
        defaults.setTimeoutMinutes( 30 );
    }

    public synchronized void put( String key, Object value, CacheSettings set ) {
        if( set == null ) set = defaults;
        int size = set.getSize();
        int priority = set.getPriority();
        long timeoutMinutes = set.getTimeoutMinutes();

        // Get or create an entry.
        Entry entry;
        int originalSize = 0;
        entry = (Entry)entries.get( key );
        if( entry == null ) {
            entry = new Entry();
            entries.put( key, entry );
        } else
            originalSize = entry.size;

        // Store the value.
        entry.value = value;
        entry.lastAccess = now();
        // Minutes to milliseconds, e.g. 30 gives 1,800,000; the default -1 gives -60,000, which
        // canEvict treats as never expiring.
        entry.timeoutMs = timeoutMinutes * 60 * 1000;
        // Replacing an entry first subtracts its old size, so replacing size 5 with size 8 raises
        // totalSize by 3.
        entry.size = size;
        entry.priority = priority;

        // Adjust total cache size.
        totalSize = totalSize - originalSize + size;

        // Sweep the cache if the maximum entries has been exceeded.
        if( ( ( maxEntries < entries.size() ) ||
              ( ( sizeLimit > 0 ) && ( sizeLimit < totalSize ) ) ) )
            sweep( true, true );


        // Create the cleaner thread if it isn't already running.
        if( cleanerThread == null ) {
            // Created only when none is running; sweep drops the reference when the table empties,
            // so a later put starts a new thread.
            cleanerThread = new CacheCleaner( this, cleanIntervalMs );
            synchronized( cleanerThread ) {
                cleanerThread.setDaemon( true );
                cleanerThread.start();
            }
        }

    }

    private boolean canEvict( Entry e ) {
        long elapsed = e.elapsed();
        long timeout = e.timeoutMs;
        // A negative timeout never counts as reached, so such entries survive every expired-only
        // sweep.
        boolean timeoutReached = ( ( timeout >= 0 ) && ( elapsed >= timeout ) ) ? true : false;
        if( !timeoutReached )
            return false;
        else if( e.value instanceof Disposable )
            return ((Disposable)e.value).isReadyToDispose();
        else
            return true;
    }

    // Sweep the cache, evicting expired entries, or every entry when
    // expiredOnly is false.
    synchronized void sweep( boolean overCapacity,
                             boolean expiredOnly ) {
        // Hashtable's key Enumeration is not fail-fast, so removing entries inside this loop does
        // not throw.
        Enumeration e = entries.keys();
        while ( e.hasMoreElements() ) {
            Object key = e.nextElement();
            Entry entry = (Entry)entries.get( key );
            if( entry == null ) continue;
            if( expiredOnly ) {
                if( canEvict( entry ) ) {
                    disposeValue( entry.value );
                    entries.remove( key );
                    totalSize -= entry.size;
                } else
                    if( entry.value instanceof TimedCache ) {
                        // An entry that cannot be evicted but holds a cache has that cache swept
                        // with the same flags.
                        TimedCache childCache = (TimedCache)entry.value;
                        if( childCache != null )
                            childCache.sweep( overCapacity, expiredOnly );
                    }
            } else {
                // A cache-clearing request has been made.  Clear the object's contents.
                disposeValue( entry.value );
                entries.remove( key );
                totalSize -= entry.size;
            }
        }

        // Terminate the cleaner thread if there are no more entries to check.
        if( ( entries.size() == 0 ) && ( cleanerThread != null ) ) {
            cleanerThread.setStopped( true );
            cleanerThread = null;
        }
    }

    public void clear() {
        sweep( false, false );
    }

    private void disposeValue( Object value ) {
        if( value instanceof Disposable )
            ((Disposable)value).dispose();
    }

    public TimedCache asView() {
        return new CacheView( this );
    }

    protected void finalize() throws Throwable {
        clear();
    }

    public synchronized Object get( String key ) {
        Object value = null;
        Entry entry = (Entry)entries.get( key );
        if( entry != null ) {
            // Reading resets the timeout clock; a missing key and a stored null value both return
            // null.
            entry.lastAccess = now();
            value = entry.value;
        }
        return value;
    }

    public synchronized long getCleanInterval() {
        return cleanIntervalMs;
    }

    public synchronized int getMaxEntries() {
        return maxEntries;
    }

    public synchronized int getSizeLimit() {
        return sizeLimit;
    }

    /**
     * Wall-clock milliseconds since the epoch, so changing the system clock shifts every entry's
     * elapsed time.
     */
    private static long now() {
        return new GregorianCalendar().getTime().getTime();
    }

    public synchronized void remove( String key ) {
        Entry entry = (Entry)entries.get( key );
        // Unlike sweep, this removal does not call dispose on a Disposable value.
        if( entry != null ) {
            entries.remove( key );
            totalSize -= entry.size;
        }
    }

    public synchronized void setCleanInterval( long interval ) {
        cleanIntervalMs = interval;
    }

    public synchronized void setMaxEntries( int number ) {
        maxEntries = number;
        // Only expired entries are removed, so the count may stay above the new limit.
        if( number < entries.size() )
            sweep( false, true );
    }

    public synchronized void setSizeLimit( int size ) {
        sizeLimit = size;
        if( totalSize > sizeLimit )
            sweep( false, true );
    }

}

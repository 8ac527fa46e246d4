/*
 * Exercises TimedCache: a background cleaner disposes of an expired Disposable and keeps a fresh
 * entry, and a removed entry stops counting toward the size limit.
 */
package com.dranetor.cache;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimedCacheTest {

    static class Resource implements Disposable {
        /**
         * The flag is volatile because the cleaner sets it from another thread while the test
         * thread polls it.
         */
        volatile boolean disposed;
        public void dispose() { disposed = true; }
        /**
         * Returning true means the cleaner may dispose of the value as soon as it is stale.
         */
        public boolean isReadyToDispose() { return true; }
    }

    @Test
    void cleanerDropsStaleEntryAndKeepsFreshOne() throws Exception {
        TimedCache cache = new TimedCache();
        cache.setCleanInterval( 50 );
        CacheSettings stale = new CacheSettings();
        // A timeout of 0 minutes makes the entry stale from the start.
        stale.setTimeoutMinutes( 0 );
        Resource staleValue = new Resource();
        cache.put( "stale", staleValue, stale );
        cache.put( "fresh", "value", null );

        // The loop polls at most 100 times, 20 ms apart, and ends early once the value is
        // disposed.
        for( int i = 0; i < 100 && !staleValue.disposed; i++ )
            Thread.sleep( 20 );

        assertTrue( staleValue.disposed );
        assertNull( cache.get( "stale" ) );
        assertEquals( "value", cache.get( "fresh" ) );
    }

    @Test
    void removedEntryNoLongerCountsAgainstTheSizeLimit() {
        TimedCache cache = new TimedCache();
        cache.setSizeLimit( 10 );
        CacheSettings big = new CacheSettings();
        big.setSize( 10 );
        cache.put( "big", "value", big );
        cache.remove( "big" );
        CacheSettings small = new CacheSettings();
        small.setSize( 5 );
        small.setTimeoutMinutes( 0 );
        // The limit is 10. If the removed entry's size of 10 still counted, adding 5 would exceed
        // the limit and get would not return the value.
        cache.put( "small", "value", small );

        assertEquals( "value", cache.get( "small" ) );
    }
}

package com.dranetor.cache;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimedCacheTest {

    static class Resource implements Disposable {
        volatile boolean disposed;
        public void dispose() { disposed = true; }
        public boolean isReadyToDispose() { return true; }
    }

    @Test
    void cleanerDropsStaleEntryAndKeepsFreshOne() throws Exception {
        TimedCache cache = new TimedCache();
        cache.setCleanInterval( 50 );
        CacheSettings stale = new CacheSettings();
        stale.setTimeoutMinutes( 0 );
        Resource staleValue = new Resource();
        cache.put( "stale", staleValue, stale );
        cache.put( "fresh", "value", null );

        for( int i = 0; i < 100 && !staleValue.disposed; i++ )
            Thread.sleep( 20 );

        assertTrue( staleValue.disposed );
        assertNull( cache.get( "stale" ) );
        assertEquals( "value", cache.get( "fresh" ) );
    }
}

package com.dranetor.cache;

/**
|*
|* The CacheCleaner thread sweeps its cache for expired entries once every
|* clean interval, until the cache stops it.
|*/

class CacheCleaner extends Thread {

    private TimedCache cache = null;
    private long intervalMs = 0;
    private volatile boolean stopped = false;

    CacheCleaner( TimedCache cache, long intervalMs ) {
        super( "CacheCleaner" );
        this.cache = cache;
        this.intervalMs = intervalMs;
    }   // End constructor

    void setStopped( boolean stopped ) {
        this.stopped = stopped;
        if( stopped )
            interrupt();
    }   // End setStopped

    public void run() {
        while( !stopped ) {
            try {
                sleep( intervalMs );
            } catch( InterruptedException e ) {
                continue;
            }
            if( !stopped )
                cache.sweep( false, true );
        }
    }   // End run

}	// End class CacheCleaner

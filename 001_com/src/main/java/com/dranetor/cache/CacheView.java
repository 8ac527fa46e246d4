package com.dranetor.cache;

/**
|*
|* A cache that keeps a reference to another cache.
|*/

public class CacheView extends TimedCache {

    /**
     * The referenced cache. It is null when built with the no-argument constructor. Its entries
     * are separate from this view's own.
     */
    private TimedCache cache = null;

    public CacheView() {}

    public CacheView( TimedCache cache ) {
        this.cache = cache;
    }

    public TimedCache getCache() {
        return cache;
    }

}

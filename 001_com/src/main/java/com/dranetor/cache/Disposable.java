package com.dranetor.cache;

/**
|*
|* A Disposable object is one whose resources should be freed when it is
|* evicted from a cache.  The cache only evicts an expired Disposable once
|* isReadyToDispose() returns true, and calls dispose() when evicting it.
|*/

public interface Disposable {

    public void dispose();
    /**
     * Returning false keeps an expired entry cached until a later sweep asks again.
     */
    public boolean isReadyToDispose();

}

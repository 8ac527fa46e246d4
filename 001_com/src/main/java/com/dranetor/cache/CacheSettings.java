package com.dranetor.cache;

/**
|*
|* The CacheSettings class allows a programmer to codify a specified set of
|* parameters that can be applied to an object being inserted into
|* the cache.
|*/

public final class CacheSettings {

    /**
     * -1 marks a field as unset. TimedCache.put uses the values as given.
     */
    private int priority = -1;
    private long timeoutMinutes = -1;
    private int size = -1;

    public CacheSettings() {}   // End constructor

    public int getSize() {

        return this.size;

    }   // End getSize

    public long getTimeoutMinutes() {

        return this.timeoutMinutes;

    }   // End getTimeoutMinutes

    public int getPriority() {

        return this.priority;

    }   // End getPriority

    public void setSize( int size ) {

        this.size = size;

    }   // End setSize

    /**
     * In minutes, converted to milliseconds by TimedCache. Any negative value means the entry
     * never times out.
     */
    public void setTimeoutMinutes( long timeoutMinutes ) {

        this.timeoutMinutes = timeoutMinutes;

    }   // End setTimeoutMinutes

    public void setPriority( int priority ) {

        this.priority = priority;

    }   // End setPriority

}	// End class CacheSettings

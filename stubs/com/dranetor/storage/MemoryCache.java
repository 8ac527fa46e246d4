// Stand-in for the report engine's memory cache, which is not in the repository.
package com.dranetor.storage;

public class MemoryCache extends Cache {}

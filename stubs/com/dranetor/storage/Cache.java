// Stand-in for the report engine's cache, which is not in the repository.
package com.dranetor.storage;

public class Cache {}

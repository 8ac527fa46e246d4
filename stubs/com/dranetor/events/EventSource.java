// Stand-in for the report engine's event source, which is not in the repository.
package com.dranetor.events;

public class EventSource {}

// Stand-in for the report engine's default event listener, which is not in the repository.
package com.dranetor.events;

public class DefaultEventListener implements IEventListener {
    public void setSource(EventSource a0) {}
}

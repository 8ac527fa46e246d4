// Stand-in for the report engine's event listener interface, which is not in the repository.
package com.dranetor.events;

public interface IEventListener {
    void setSource(EventSource a0);
}

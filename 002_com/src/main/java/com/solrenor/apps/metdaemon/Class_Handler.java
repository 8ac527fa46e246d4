package com.solrenor.apps.metdaemon;

/**
 * A named handler object whose methods a remote call reaches.
 */
class Class_Handler {
    public String handlerName;
    public Object handler;

    public Class_Handler( String handlerName, Object handler )
    {
        this.handlerName = handlerName;
        this.handler = handler;
    }
}

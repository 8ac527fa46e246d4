/*
 * Declares an empty class holding no fields or methods.
 */
package com.solrenor.apps.metdaemon;

public class Service_RESTServer {
}

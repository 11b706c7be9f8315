package com.mhgza.babylon.utility;

/**
 * Stand-in for the Babylon system's service registry entry, the value type of the registry map
 * that the controller views take. This library calls none of its members, so it has none here.
 */
public class ServiceRegistry {
}

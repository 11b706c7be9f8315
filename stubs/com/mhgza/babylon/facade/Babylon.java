package com.mhgza.babylon.facade;

/**
 * Stand-in for the Babylon system's facade, the local view that the host binds at
 * BabylonEJB/local. This library only looks it up and holds it, so it has no members here.
 */
public interface Babylon {
}

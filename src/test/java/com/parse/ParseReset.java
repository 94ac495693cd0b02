package com.parse;

/**
 * Robolectric builds a new Application, and so a new Parse.initialize, for every test in one class
 * loader; Parse allows only one, so each test ends by undoing it. The offline queue is dropped
 * first: its connectivity listener is never set up under Robolectric.
 */
public class ParseReset {
    public static void reset() {
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}

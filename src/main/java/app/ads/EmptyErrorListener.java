package app.ads;

import d.c.b.p.a_2;

/**
 * Error listener for the config request. It has no body of its own.
 */
public class EmptyErrorListener implements a_2 {
    public EmptyErrorListener(AppConfig host) {
    }
}

package com.valritor.sweets2;

import com.valritor.stubs.PromoServer;

import org.junit.Test;

/**
 * The README's start command: starts the promotion stand-in, builds the game's activity under
 * Robolectric (the Android host here), lets the loop run a few seconds and prints the screen
 * that shows.
 */
public class StartGame extends GameTestBase {
    @Test
    public void run() throws Exception {
        PromoServer server = new PromoServer().start();
        System.setProperty("sweets2.serverUrl", server.getUrl());
        try {
            start();
            idle(3000);
            System.out.println("The game shows " + screen().getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }
}

/*
 * Swaps System.out for an in-memory UTF-8 stream around each action, so the tests can match what
 * the example host prints.
 */
package com.syritor.mod;

import host.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Boots the example host afresh and plays typed lines through it, returning what it printed.
 */
class Play {
    private ExampleHost host;

    Play() {
        capture(() -> host = new ExampleHost());
    }

    String run(String... lines) {
        return capture(() -> {
            for (String line : lines) host.run(line);
        });
    }

    static int count(String output, String text) {
        // The limit -1 keeps trailing empty parts, so a match at the very end still counts: "a[x]"
        // splits into 2 parts, giving 1.
        return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing line does not leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}

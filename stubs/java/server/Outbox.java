/*
 * Part of the server stand-in (see Server): stands in for the mail and SMS service that delivers the codes
 * the server sends (OTPs, password resets). Each message goes to the console and is appended to a file a
 * person can read, target/outbox.txt of the working directory (the system property server.outbox names
 * another).
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public final class Outbox {
    private static final Map<String, String> LAST = new HashMap<>();

    private Outbox() {
    }

    /** Delivers the message to the address (an email or phone number). */
    public static synchronized void send(String to, String message) throws IOException {
        LAST.put(to, message);
        String line = "to " + to + ": " + message;
        System.out.println("== outbox " + line);
        Files.createDirectories(file().getParent());
        Files.writeString(file(), line + System.lineSeparator(), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** The outbox file. */
    public static Path file() {
        return Path.of(System.getProperty("server.outbox", "target/outbox.txt")).toAbsolutePath();
    }

    /** The last message delivered to the address, as its owner would read it; null if none. */
    public static synchronized String last(String to) {
        return LAST.get(to);
    }
}

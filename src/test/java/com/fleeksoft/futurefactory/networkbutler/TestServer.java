/*
 * Gives tests a base URL. The first call in a JVM copies the seed data directory (system property
 * stub.data, else stubs/server/data) into a new temp directory, starts StubServer on that copy and
 * records the base URL and directory in system properties. Later calls find stub.base set and
 * reuse that server. Every call then writes the base into ApiHelper's static fields.
 */
package com.fleeksoft.futurefactory.networkbutler;

import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stubserver.StubServer;

/** Starts the stand-in server once per JVM on a copy of its seed data and points ApiHelper at it. */
public final class TestServer {
    private TestServer() {
    }

    public static String pointApiHelper() {
        String base = System.getProperty("stub.base");
        if (base == null) {
            try {
                Path dir = Files.createTempDirectory("stub-data");
                copy(new File(System.getProperty("stub.data", "stubs/server/data")).toPath(), dir);
                StubServer server = StubServer.start(dir.toFile());
                base = server.baseDomain();
                System.setProperty("stub.base", base);
                System.setProperty("stub.dir", dir.toString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // These fields are set on every call, not only when the server starts, because
        // TestSupport.freshProcess resets them before each test.
        ApiHelper.baseDomain = base;
        ApiHelper.baseUrl = base + "contacts/";
        return base;
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                // Files.walk lists each directory before its contents, so createDirectories runs
                // before any copy into that directory.
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target);
                }
            }
        }
    }
}

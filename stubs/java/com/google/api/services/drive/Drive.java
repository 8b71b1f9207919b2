// Stand-in for the Google Drive API client (Google Drive can't be had): keeps each account's files in a local folder
// (System property "drive.stub.dir", default <java.io.tmpdir>/drive-stub); list supports the query "name = '...'".
package com.google.api.services.drive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.IOUtils;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stores each file as a data file named by its id, next to an id.meta properties file that holds
 * its name and parent. These sit in one folder per selected account, and each request reads or
 * writes that folder directly when execute runs.
 */
public class Drive {

    private static final String APP_DATA = "appDataFolder";
    private static final Pattern NAME_QUERY = Pattern.compile("\\s*name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'\\s*");

    private final HttpRequestInitializer initializer;

    private Drive(HttpRequestInitializer initializer) {
        this.initializer = initializer;
    }

    public Files files() {
        return new Files();
    }

    private java.io.File folder() throws IOException {
        String account = "default";
        if (initializer instanceof GoogleAccountCredential
                && ((GoogleAccountCredential) initializer).getSelectedAccountName() != null) {
            account = ((GoogleAccountCredential) initializer).getSelectedAccountName();
        }
        String base = System.getProperty("drive.stub.dir",
                new java.io.File(System.getProperty("java.io.tmpdir"), "drive-stub").getPath());
        java.io.File folder = new java.io.File(base, account.replaceAll("[^A-Za-z0-9@._-]", "_"));
        // Two calls may create the folder at once, so only its absence afterwards is an error.
        if (!folder.mkdirs() && !folder.isDirectory()) {
            throw new IOException("Cannot create " + folder);
        }
        return folder;
    }

    private File read(String id) throws IOException {
        java.io.File data = new java.io.File(folder(), id);
        java.io.File meta = new java.io.File(folder(), id + ".meta");
        if (!data.isFile() || !meta.isFile()) {
            throw new FileNotFoundException("File not found: " + id);
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(meta)) {
            properties.load(in);
        }
        return new File().setId(id).setName(properties.getProperty("name"))
                .setParents(Collections.singletonList(properties.getProperty("parent")))
                .setModifiedTime(new DateTime(data.lastModified())).setSize(data.length());
    }

    private File write(String id, String name, String parent, AbstractInputStreamContent content) throws IOException {
        java.io.File folder = folder();
        if (content != null) {
            try (InputStream in = content.getInputStream();
                 OutputStream out = new FileOutputStream(new java.io.File(folder, id))) {
                IOUtils.copy(in, out);
            }
        }
        Properties properties = new Properties();
        properties.setProperty("name", name);
        properties.setProperty("parent", parent);
        try (OutputStream out = new FileOutputStream(new java.io.File(folder, id + ".meta"))) {
            properties.store(out, null);
        }
        return read(id);
    }

    public static final class Builder {

        private final HttpRequestInitializer initializer;

        /**
         * The transport and JSON factory are ignored; only the initializer is kept, because it
         * picks the account folder.
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
            this.initializer = initializer;
        }

        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            return new Drive(initializer);
        }
    }

    public class Files {

        public List list() {
            return new List();
        }

        public Create create(File metadata, AbstractInputStreamContent content) {
            return new Create(metadata, content);
        }

        public Update update(String fileId, File metadata, AbstractInputStreamContent content) {
            return new Update(fileId, metadata, content);
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public class List {

            private String spaces = "drive";
            private String q;

            public List setSpaces(String spaces) {
                this.spaces = spaces;
                return this;
            }

            public List setQ(String q) {
                this.q = q;
                return this;
            }

            /**
             * Ignored here: every result carries id, name, parents, modified time and size,
             * whatever fields are asked for.
             */
            public List setFields(String fields) {
                return this;
            }

            /**
             * Only a query of the form name = '...', or no query, is understood; any other query
             * raises IOException, and results come unpaged in sorted id order.
             */
            public FileList execute() throws IOException {
                String name = null;
                if (q != null) {
                    Matcher matcher = NAME_QUERY.matcher(q);
                    if (!matcher.matches()) {
                        throw new IOException("Unsupported query: " + q);
                    }
                    name = matcher.group(1).replaceAll("\\\\(.)", "$1");
                }
                java.util.List<String> wanted = Arrays.asList(spaces.split("\\s*,\\s*"));
                java.util.List<File> result = new ArrayList<>();
                java.io.File[] metas = folder().listFiles((dir, fileName) -> fileName.endsWith(".meta"));
                if (metas != null) {
                    Arrays.sort(metas);
                    for (java.io.File meta : metas) {
                        File file = read(meta.getName().substring(0, meta.getName().length() - 5));
                        // A file counts as being in the appDataFolder space only when its parent
                        // is exactly appDataFolder; any other parent counts as drive.
                        String space = APP_DATA.equals(file.getParents().get(0)) ? APP_DATA : "drive";
                        if (wanted.contains(space) && (name == null || name.equals(file.getName()))) {
                            result.add(file);
                        }
                    }
                }
                return new FileList(result);
            }
        }

        public class Create {

            private final File metadata;
            private final AbstractInputStreamContent content;

            Create(File metadata, AbstractInputStreamContent content) {
                this.metadata = metadata;
                this.content = content;
            }

            public Create setFields(String fields) {
                return this;
            }

            public File execute() throws IOException {
                String parent = metadata.getParents() == null || metadata.getParents().isEmpty()
                        ? "root" : metadata.getParents().get(0);
                String name = metadata.getName() == null ? "Untitled" : metadata.getName();
                return write(UUID.randomUUID().toString().replace("-", ""), name, parent, content);
            }
        }

        public class Update {

            private final String fileId;
            private final File metadata;
            private final AbstractInputStreamContent content;

            Update(String fileId, File metadata, AbstractInputStreamContent content) {
                this.fileId = fileId;
                this.metadata = metadata;
                this.content = content;
            }

            public Update setFields(String fields) {
                return this;
            }

            /**
             * The stored parent is kept. A null content leaves the data file untouched and
             * rewrites only the name.
             */
            public File execute() throws IOException {
                File current = read(fileId);
                String name = metadata.getName() == null ? current.getName() : metadata.getName();
                return write(fileId, name, current.getParents().get(0), content);
            }
        }

        public class Get {

            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public void executeMediaAndDownloadTo(OutputStream outputStream) throws IOException {
                read(fileId);
                try (InputStream in = new FileInputStream(new java.io.File(folder(), fileId))) {
                    IOUtils.copy(in, outputStream);
                }
            }
        }
    }
}

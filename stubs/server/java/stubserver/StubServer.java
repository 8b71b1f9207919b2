// Stand-in for the app's own server (the PHP endpoints under ApiHelper.baseUrl and baseDomain) and for its licence server, which always refuses.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data folder: seed files (teams, templates, checklists, keywords, tips, goals, customer_categories,
 * task_categories, conversation_types; *.json arrays whose keys are the XML tags the app reads),
 * members.json (licence -> team shortcut -> granted kinds), records/USER.json (uploads),
 * files/USER/ (uploaded files), next-id.txt and handed.json (user -> record key -> hash of the entry last handed).
 * get_records hands each entry once and again only after it changed (an upload counts as handed to its sender);
 * keys of entries that need a team grant start with "LICENCE/SHORTCUT/", so a new grant or join hands them again.
 */
public class StubServer {

    private static final byte[] KEY = "NetworkButlerKey".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "NetworkButler-IV".getBytes(StandardCharsets.UTF_8);
    /** The file parts of a contact's image slots 1 to 3, as the app uploads them. */
    private static final String[] IMAGE_PARTS = {"uploaded_file", "uploaded_file1", "uploaded_file2"};
    private static final String[] LIST_KEYS = {"contacts", "contactDeleteCommands", "taskList", "taskDeleteCommands",
            "ideaList", "ideaDeleteList", "keywords", "teamList", "customerCategorys", "conversationTypes", "taskCategories",
            "template", "checkList", "goalList", "goalDeleteList", "tipList", "conversationList", "conversationDeleteList"};
    /** Uploaded type -> download list, delete list (null: deleted records are only left out). */
    private static final Map<String, String[]> USER_LISTS = Map.of(
            "contact", new String[]{"contacts", "contactDeleteCommands"},
            "task", new String[]{"taskList", "taskDeleteCommands"},
            "idea", new String[]{"ideaList", "ideaDeleteList"},
            "goal", new String[]{"goalList", "goalDeleteList"},
            "conversation", new String[]{"conversationList", "conversationDeleteList"},
            "keyword", new String[]{"keywords", null},
            "template", new String[]{"template", null},
            "task_category", new String[]{"taskCategories", null},
            "customer_category", new String[]{"customerCategorys", null});
    /** Seed file, download list, uploaded type that overrides a row of the same id, team grant needed. */
    private static final String[][] SEEDS = {
            {"goals", "goalList", "goal", ""},
            {"tips", "tipList", "", ""},
            {"customer_categories", "customerCategorys", "customer_category", ""},
            {"task_categories", "taskCategories", "task_category", ""},
            {"conversation_types", "conversationTypes", "", ""},
            {"templates", "template", "template", "templates"},
            {"keywords", "keywords", "keyword", "keywords"},
            {"checklists", "checkList", "", "checklists"}};

    private record Part(String name, byte[] data) {
    }

    private final File dir;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private StubServer(File dir, HttpServer http) {
        this.dir = dir;
        this.http = http;
    }

    public static StubServer start(File dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StubServer server = new StubServer(dataDir, http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseDomain() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return baseDomain() + "contacts/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("baseUrl=" + server.baseUrl());
        System.out.println("baseDomain=" + server.baseDomain());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> f = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), f);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, f, files);
        } else if (type.contains("urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), f);
        }
        int code = 200;
        String answer;
        try {
            answer = switch (name) {
                case "CheckMyLicence.php" -> "licence " + v(f, "licence_text") + " not found";
                case "CreateLicenceForTeam.php" -> "{\"licence\":\"\",\"sponsorid\":\"\"}";
                case "GetTeamName.php" -> teamName(v(f, "TeamID"), v(f, "licence"));
                case "DownloadTextTemplatesForTeam.php" -> grant(v(f, "TeamID"), v(f, "licence"), "templates");
                case "DownloadChecklistsForTeam.php" -> grant(v(f, "TeamID"), v(f, "licence"), "checklists");
                case "DownloadKeywordsForTeam.php" -> grant(v(f, "TeamID"), v(f, "licence"), "keywords");
                case "RemoveFromTeam.php" -> removeFromTeam(v(f, "team_shortcut"), v(f, "licence_text"));
                case "get_records.php" -> records(v(f, "userid"), v(f, "license"));
                case "add_record.php" -> addRecord(f, files);
                case "add_conversation.php" -> v(f, "user_id").isEmpty() || v(f, "license").isEmpty()
                        ? answer(false, 0, "user_id and license are required")
                        : store(v(f, "user_id"), "conversation", v(f, "uuid"), "", "", v(f, "data"),
                        "3".equals(v(f, "filter_id")), f, files);
                default -> {
                    code = 404;
                    yield "unknown endpoint " + name;
                }
            };
        } catch (RuntimeException e) {
            code = 500;
            answer = String.valueOf(e);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (answer.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- team endpoints (team grants are kept per licence) ----

    private JsonObject team(String shortcut) {
        for (JsonElement e : readArray("teams.json")) {
            if (!shortcut.isEmpty() && shortcut.equalsIgnoreCase(s(e.getAsJsonObject(), "shortcut"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String teamName(String shortcut, String licence) {
        JsonObject team = team(shortcut);
        if (team == null) {
            return "";
        }
        if (!licence.isEmpty()) {
            JsonObject members = readObject("members.json");
            JsonObject grants = members.has(licence) ? members.getAsJsonObject(licence) : new JsonObject();
            if (!grants.has(s(team, "shortcut"))) {
                grants.add(s(team, "shortcut"), new JsonArray());
            }
            members.add(licence, grants);
            write("members.json", members);
            forget(licence + "/" + s(team, "shortcut") + "/teams");
        }
        return s(team, "name");
    }

    private String grant(String shortcut, String licence, String kind) {
        JsonObject team = team(shortcut);
        if (team == null || licence.isEmpty()) {
            return "0";
        }
        teamName(shortcut, licence);
        JsonObject members = readObject("members.json");
        JsonArray kinds = members.getAsJsonObject(licence).getAsJsonArray(s(team, "shortcut"));
        if (!kinds.contains(new JsonPrimitive(kind))) {
            kinds.add(kind);
        }
        write("members.json", members);
        forget(licence + "/" + s(team, "shortcut") + "/" + kind + ":");
        return "1";
    }

    private String removeFromTeam(String shortcut, String licence) {
        JsonObject members = readObject("members.json");
        JsonObject team = team(shortcut);
        if (team == null || !members.has(licence) || members.getAsJsonObject(licence).remove(s(team, "shortcut")) == null) {
            return "0";
        }
        write("members.json", members);
        return "1";
    }

    // ---- records ----

    private String addRecord(Map<String, String> f, Map<String, Part> files) {
        String user;
        String xml;
        String filter;
        try {
            user = decrypt(v(f, "userid"));
            xml = decrypt(v(f, "data"));
            filter = decrypt(v(f, "filter_id"));
            if (decrypt(v(f, "lic")).isEmpty() || user.isEmpty() || v(f, "type").isEmpty()) {
                return answer(false, 0, "userid, lic and type are required");
            }
        } catch (Exception e) {
            return answer(false, 0, "cannot decrypt: " + e.getMessage());
        }
        String type = v(f, "type");
        boolean deleted = "3".equals(filter) || ("task".equals(type) && "true".equals(tag(xml, "deleted")));
        return store(user, type, v(f, "uuid"), v(f, "record_id"), v(f, "record_type"), xml, deleted, f, files);
    }

    /** Stores or updates the user's record of that type, found by uuid, else by record id. */
    private String store(String user, String type, String uuid, String recordId, String recordType, String xml,
                         boolean deleted, Map<String, String> f, Map<String, Part> files) {
        String file = "records/" + safe(user) + ".json";
        JsonArray records = readArray(file);
        JsonObject r = uuid.isEmpty() ? null : find(records, type, "uuid", uuid);
        if (r == null && !recordId.isEmpty()) {
            r = find(records, type, "id", recordId);
        }
        if (r == null && uuid.isEmpty() && recordId.isEmpty()) {
            r = find(records, type, "uuid", "");
        }
        if (r == null) {
            r = new JsonObject();
            boolean known = recordId.matches("\\d+") && !recordId.matches("0+") && !"local".equals(recordType);
            r.addProperty("id", known ? Long.parseLong(recordId) : nextId());
            r.addProperty("type", type);
            r.addProperty("uuid", uuid);
            records.add(r);
        }
        long id = r.get("id").getAsLong();
        r.addProperty("xml", xml);
        r.addProperty("deleted", deleted);
        for (String key : new String[]{"type2", "category", "priority"}) {
            if (f.containsKey(key)) {
                r.addProperty(key, f.get(key));
            }
        }
        JsonObject stored = r.has("files") ? r.getAsJsonObject("files") : new JsonObject();
        for (int i = 0; i < IMAGE_PARTS.length; i++) {
            if ("deleted".equals(f.get("image" + (i + 1)))) {
                stored.remove(IMAGE_PARTS[i]);
            }
        }
        for (Map.Entry<String, Part> e : files.entrySet()) {
            String rel = "files/" + safe(user) + "/" + id + "-" + e.getKey() + "-" + safe(e.getValue().name());
            try {
                File out = new File(dir, rel);
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), e.getValue().data());
            } catch (IOException ioe) {
                throw new UncheckedIOException(ioe);
            }
            stored.addProperty(e.getKey(), rel);
        }
        r.add("files", stored);
        write(file, records);
        // The request names no device, so the upload counts as held by the user that sent it: handing it
        // back would write it over an edit made on the phone since.
        JsonObject handedAll = readObject("handed.json");
        JsonObject handed = handedAll.has(user) ? handedAll.getAsJsonObject(user) : new JsonObject();
        handOut(gson.fromJson(answer(true, 0, ""), JsonObject.class), handed, r);
        handedAll.add(user, handed);
        write("handed.json", handedAll);
        return answer(true, id, "");
    }

    private String records(String user, String licence) {
        if (user.isEmpty() || licence.isEmpty()) {
            return answer(false, 0, "userid and license are required");
        }
        JsonObject res = gson.fromJson(answer(true, 0, ""), JsonObject.class);
        JsonObject handedAll = readObject("handed.json");
        JsonObject handed = handedAll.has(user) ? handedAll.getAsJsonObject(user) : new JsonObject();
        Set<String> overridden = new HashSet<>();
        JsonArray records = readArray("records/" + safe(user) + ".json");
        for (JsonElement e : records) {
            overridden.add(handOut(res, handed, e.getAsJsonObject()));
        }
        JsonObject grants = readObject("members.json").getAsJsonObject(licence);
        grants = grants == null ? new JsonObject() : grants;
        for (String[] seed : SEEDS) {
            for (JsonElement e : readArray(seed[0] + ".json")) {
                JsonObject row = e.getAsJsonObject();
                JsonArray kinds = grants.getAsJsonArray(s(row, "team"));
                boolean granted = seed[3].isEmpty() || (kinds != null && kinds.contains(new JsonPrimitive(seed[3])));
                if (granted && !overridden.contains(seed[2] + ":" + s(row, "id"))) {
                    String xml = seed[0].equals("checklists") ? checklistXml(row) : "<record>" + fields(row) + "</record>";
                    String key = (seed[3].isEmpty() ? "" : licence + "/" + s(row, "team") + "/") + seed[0] + ":" + s(row, "id");
                    add(res, handed, key, seed[1], s(row, "id"), uuid(seed[0], row), xml);
                }
            }
        }
        for (String shortcut : grants.keySet()) {
            JsonObject team = team(shortcut);
            if (team != null) {
                String uuid = uuid("teams", team);
                for (JsonElement e : records) {
                    JsonObject r = e.getAsJsonObject();
                    if ("team".equals(s(r, "type")) && shortcut.equalsIgnoreCase(tag(s(r, "xml"), "teamshortcut"))) {
                        uuid = s(r, "uuid");
                    }
                }
                add(res, handed, licence + "/" + s(team, "shortcut") + "/teams", "teamList", s(team, "id"), uuid, "<record>" + fields(team) + "</record>");
            }
        }
        handedAll.add(user, handed);
        write("handed.json", handedAll);
        return gson.toJson(res);
    }

    /** Adds the user's stored record, or its delete, to the answer; returns its key (null for a type not downloaded). */
    private String handOut(JsonObject res, JsonObject handed, JsonObject r) {
        String[] lists = USER_LISTS.get(s(r, "type"));
        if (lists == null) {
            return null;
        }
        String key = s(r, "type") + ":" + s(r, "id");
        boolean deleted = r.get("deleted").getAsBoolean();
        if (deleted && lists[1] != null) {
            add(res, handed, key, lists[1], s(r, "id"), s(r, "uuid"), "");
        } else if (!deleted) {
            String xml = downloadXml(r);
            add(res, handed, key, lists[0], "conversation".equals(s(r, "type")) ? tag(xml, "customer") : s(r, "id"), s(r, "uuid"), xml);
        }
        return key;
    }

    /** Turns an uploaded XML into the tags the app's download parsers read, with the server id. */
    private String downloadXml(JsonObject r) {
        String type = s(r, "type");
        String xml = s(r, "xml");
        if (type.equals("conversation")) {
            xml = xml.replace("<notes>", "<content>").replace("</notes>", "</content>")
                    .replaceAll("<time>(\\d\\d)/(\\d\\d)/(\\d{4}) ([^<]*)</time>", "<date>$3-$2-$1 $4</date>");
        } else if (type.equals("contact")) {
            JsonObject stored = r.getAsJsonObject("files");
            for (int i = 0; i < IMAGE_PARTS.length; i++) {
                File image = stored != null && stored.has(IMAGE_PARTS[i]) ? new File(dir, s(stored, IMAGE_PARTS[i])) : null;
                if (image != null && image.isFile()) {
                    try {
                        xml += "<img" + (i + 1) + ">" + Base64.getEncoder().encodeToString(Files.readAllBytes(image.toPath())) + "</img" + (i + 1) + ">";
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
        } else {
            String id = "<id>" + s(r, "id") + "</id>";
            xml = xml.contains("<id>") ? xml.replaceFirst("<id>[^<]*</id>", id) : id + xml;
            xml = xml.replace("<priority>", "<Priority>").replace("</priority>", "</Priority>");
        }
        return "<record>" + xml + "</record>";
    }

    private static String checklistXml(JsonObject list) {
        StringBuilder b = new StringBuilder("<xml>").append(fields(list)).append("<entries>");
        for (JsonElement e : list.getAsJsonArray("entries")) {
            b.append("<entry>").append(fields(e.getAsJsonObject())).append("</entry>");
        }
        return b.append("</entries></xml>").toString();
    }

    /** Every plain value of the row as a tag of the same name; uuid and nested lists are left out. */
    private static String fields(JsonObject row) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("uuid")) {
                b.append('<').append(e.getKey()).append('>').append(e.getValue().getAsString()).append("</").append(e.getKey()).append('>');
            }
        }
        return b.toString();
    }

    /** Adds the entry unless the same entry was last handed to the user under that key. */
    private static void add(JsonObject res, JsonObject handed, String key, String list, String recordId, String uuid, String textData) {
        String hash = sha256(list + "\n" + recordId + "\n" + uuid + "\n" + textData);
        if (hash.equals(s(handed, key))) {
            return;
        }
        handed.addProperty(key, hash);
        JsonObject r = new JsonObject();
        r.addProperty("recordId", recordId);
        r.addProperty("uuid", uuid);
        r.addProperty("textData", textData);
        res.getAsJsonArray(list).add(r);
    }

    private static String answer(boolean success, long id, String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("success", success);
        res.addProperty("id", id);
        res.addProperty("msg", msg);
        for (String key : LIST_KEYS) {
            res.add(key, new JsonArray());
        }
        return res.toString();
    }

    /** Lets every user be handed again the entries whose key starts with the prefix. */
    private void forget(String prefix) {
        JsonObject handedAll = readObject("handed.json");
        for (String user : handedAll.keySet()) {
            handedAll.getAsJsonObject(user).keySet().removeIf(key -> key.startsWith(prefix));
        }
        write("handed.json", handedAll);
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject find(JsonArray records, String type, String key, String value) {
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (type.equals(s(r, "type")) && value.equals(s(r, key))) {
                return r;
            }
        }
        return null;
    }

    private long nextId() {
        File file = new File(dir, "next-id.txt");
        try {
            long id = file.isFile() ? Long.parseLong(Files.readString(file.toPath()).trim()) : 10000;
            Files.writeString(file.toPath(), String.valueOf(id + 1));
            return id;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String uuid(String kind, JsonObject row) {
        String uuid = s(row, "uuid");
        return uuid.isEmpty() ? UUID.nameUUIDFromBytes((kind + ":" + s(row, "id")).getBytes(StandardCharsets.UTF_8)).toString() : uuid;
    }

    // ---- files, parsing, crypto ----

    private JsonArray readArray(String name) {
        JsonElement e = read(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject readObject(String name) {
        JsonElement e = read(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private JsonElement read(String name) {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(String name, JsonElement value) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), gson.toJson(value), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String v(Map<String, String> f, String key) {
        return f.getOrDefault(key, "").trim();
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String safe(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static String decrypt(String value) throws Exception {
        if (value.isEmpty()) {
            return "";
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static void parseForm(String body, Map<String, String> f) {
        if (body == null || body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            f.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at its boundary; parts with a filename are files, the rest are fields. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> f, Map<String, Part> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return;
        }
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (fileName.find()) {
                files.put(name.group(1), new Part(fileName.group(1), content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                f.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}

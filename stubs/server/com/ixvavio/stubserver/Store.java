/*
 * Part of the stub server (stand-in for the app's backend): the in-memory data of the backend,
 * as named lists of JSON records (devices, users, systemParas, ...), seeded from the data file
 * where a list must exist before any user adds to it, plus the open sessions.
 */
package com.ixvavio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long lastId = 1000;

    /** A store holding the lists of the seed file: {"listName": [ {record}, ... ], ...}. */
    public static Store load(File seed) throws IOException {
        Store store = new Store();
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                List<JsonObject> list = store.list(entry.getKey());
                for (JsonElement record : entry.getValue().getAsJsonArray()) {
                    list.add(record.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /** The named list; an empty one is made on first use. */
    public synchronized List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** The first record of the list whose field has this value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonObject record : list(list)) {
            JsonElement element = record.get(field);
            if (element != null && !element.isJsonNull() && element.getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** A new id, unique in this store. */
    public synchronized long nextId() {
        return ++lastId;
    }

    public synchronized String openSession(long partyId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, partyId);
        return token;
    }

    public synchronized Long partyIdOf(String session) {
        return sessions.get(session);
    }

    /** Keeps an uploaded file under a new name made from its own; returns that name. */
    public synchronized String putFile(String name, byte[] bytes) {
        String stored = nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, bytes);
        return stored;
    }

    /** The bytes of an uploaded file, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Ends every session of the party (logout, a cancelled account). */
    public synchronized void closeSessionsOf(long partyId) {
        sessions.values().removeIf(id -> id == partyId);
    }
}

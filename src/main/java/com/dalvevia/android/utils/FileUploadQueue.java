/*
 * Persists pending uploads across restarts as a set of JSON strings, one per QueuedFile, under one
 * key in a private SharedPreferences file. Every change reads the whole queue into a map keyed by
 * id, edits the map, then reserializes and commits the whole set. add and remove are synchronized
 * so two writers cannot overwrite each other's edits. getRequests is the one decoding path that
 * every other method goes through.
 */
package com.dalvevia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class FileUploadQueue {

    private static final String QUEUED_REQUESTS = "queued_requests";

    private ObjectMapper mapper;
    private final SharedPreferences settings;

    public FileUploadQueue(Context context) {

        mapper = new ObjectMapper();

        settings = context.getSharedPreferences("upload_queue", Context.MODE_PRIVATE);
    }

    public synchronized void add(QueuedFile entity) throws IOException {

        HashMap<String, QueuedFile> requests = getRequests();
        // A duplicate id is ignored: the entry already queued is kept and nothing is rewritten.
        if (!requests.containsKey(entity.id)) {
            requests.put(entity.id, entity);
            setRequests(requests);
        }
    }

    public synchronized void remove(String id) throws IOException {

        HashMap<String, QueuedFile> requests = getRequests();
        if (requests.containsKey(id)) {
            requests.remove(id);
            setRequests(requests);
        }
    }

    public HashMap<String, QueuedFile> getRequests() {

        HashMap<String, QueuedFile> requests = new HashMap<String, QueuedFile>();

        try {
            // A missing key yields null, which leaves the returned map empty.
            Set<String> stringRequests = settings.getStringSet(QUEUED_REQUESTS, null);

            if (stringRequests != null) {
                for (String request : stringRequests) {
                    try {
                        QueuedFile queuedFile = mapper.readValue(request, QueuedFile.class);
                        requests.put(queuedFile.id, queuedFile);
                    } catch (JsonMappingException e) {
                        timber.log.Timber.w(e.getMessage());
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }
        return requests;
    }

    private void setRequests(HashMap<String, QueuedFile> requests) throws IOException {

        Set<String> stringRequests = new HashSet<String>();

        for (QueuedFile queuedFile : requests.values()) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            mapper.writeValue(baos, queuedFile);

            stringRequests.add(baos.toString());
        }

        store(QUEUED_REQUESTS, stringRequests);
    }

    private void store(final String key, Set<String> values) {

        SharedPreferences.Editor editor = settings.edit();

        editor.putStringSet(key, values);

        // commit writes synchronously, so the queue is on disk before add or remove returns.
        editor.commit();
    }

    public QueuedFile getRequestfromQueue() {

        // get the first request
        QueuedFile request = null;
        // Returns whichever entry HashMap iteration yields first, which is not insertion order;
        // the result is null when the queue is empty.
        for (Iterator<QueuedFile> iterator = getRequests().values().iterator(); iterator.hasNext(); ) {
            return iterator.next();
        }

        return request;
    }
}

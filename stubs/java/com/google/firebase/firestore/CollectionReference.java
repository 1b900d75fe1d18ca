// Stand-in for Firebase Firestore's CollectionReference: get() fetches the collection from the
// stub data server as a JSON array of documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubsupport.StubServer;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /** Fails when the collection is missing (404), on an I/O error or when the body is not a JSON array. */
    public Task<QuerySnapshot> get() {
        return StubServer.get("/firestore/" + path, Long.MAX_VALUE, body -> {
            JSONArray array = new JSONArray(new String(body, StandardCharsets.UTF_8));
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                documents.add(new QueryDocumentSnapshot(DocumentSnapshot.toMap(object)));
            }
            return new QuerySnapshot(documents);
        });
    }
}

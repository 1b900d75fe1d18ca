// Stand-in for Firebase Firestore's FirebaseFirestore: collections are read from the local stub
// data server (GET <stub.server.url>/firestore/<collection>).
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}

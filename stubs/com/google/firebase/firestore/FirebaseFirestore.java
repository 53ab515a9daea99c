// Stand-in for the Firebase Firestore client, whose service can't be had here: it serves the
// documents kept in one JSON file (see DocumentReference), with only the members the app calls.
package com.google.firebase.firestore;

public class FirebaseFirestore {

    public static FirebaseFirestore getInstance() {
        // New instance each call; Firestore returns one shared instance.
        return new FirebaseFirestore();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}

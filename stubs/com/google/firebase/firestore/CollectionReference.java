// Stand-in for Firestore's CollectionReference: names one collection of the JSON file that
// DocumentReference reads.
package com.google.firebase.firestore;

public class CollectionReference {

    private final String collection;

    CollectionReference(String collection) {
        this.collection = collection;
    }

    public DocumentReference document(String documentPath) {
        // Path is one key here; Firestore splits slashes into nested paths.
        return new DocumentReference(collection, documentPath);
    }
}

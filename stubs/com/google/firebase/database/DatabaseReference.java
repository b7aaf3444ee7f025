// Stand-in for Firebase Realtime Database's reference: a path into FirebaseDatabase's map.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Joins paths with no check, unlike Firebase, which throws on invalid path characters.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public void setValue(Object value) {
        database.values.put(path, value);
    }
}

package com.syrelin.Model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Properties present in the database but absent here are ignored when mapping.
 */
@IgnoreExtraProperties
public class User {

    public String rating;

    public User() {
        // Default constructor required for calls to DataSnapshot.getValue(User.class)
    }

    public User(String rating) {
        this.rating = rating;

    }

}

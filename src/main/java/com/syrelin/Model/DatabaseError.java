/*
 * Carries an error message with the device model and version it was reported from, in public
 * fields that the three-argument constructor fills.
 */
package com.syrelin.Model;

public class DatabaseError {
    public String error;
    public String deviceModel;
    public String version;

    public DatabaseError() {
        // Default constructor required for calls to DataSnapshot.getValue(DatabaseError.class)
    }

    public DatabaseError(String error, String deviceModel, String version) {
        this.error = error;
        this.deviceModel = deviceModel;
        this.version = version;

    }

}

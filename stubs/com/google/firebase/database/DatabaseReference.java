// Stand-in for Firebase Realtime Database's reference: only a field type in the app.
package com.google.firebase.database;

public class DatabaseReference {
}

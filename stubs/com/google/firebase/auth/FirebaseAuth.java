// Stand-in for Firebase Authentication: only a field type in the app.
package com.google.firebase.auth;

public class FirebaseAuth {
}

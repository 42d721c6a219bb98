/*
 * Reads the Firebase instance ID token when the service is built and again on every token refresh.
 * Each time it logs only whether a token was present, never the token itself.
 */
package com.ralrolix.estghfar;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireBaseIDService extends FirebaseInstanceIdService {

    private static  final String REG_TOKEN="REG_TOKEN";
    private FirebaseAuth firebaseAuth;
    private DatabaseReference databaseRef;

    /**
     * getToken can return null before a token has been assigned, so the log shows "none" in that
     * case.
     */
    public FireBaseIDService (){
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        // the token itself is not written to the log
        Log.v("Token ", recent_token == null ? "none" : "received");
    }

    @Override
    public void onTokenRefresh() {
        // Called when the token changes; it repeats the same presence-only log.
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        Log.v("Token ", recent_token == null ? "none" : "received");
    }



}

// Stand-in for Google Sign-In (a sign-in service, not served here): starts SignInActivity and reads
// the account from the result's extras "id", "display_name", "email", "photo_url" (success only
// with "id").
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra("id")) {
            return new GoogleSignInResult(null);
        }
        String photoUrl = data.getStringExtra("photo_url");
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("id"),
                data.getStringExtra("display_name"), data.getStringExtra("email"),
                photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}

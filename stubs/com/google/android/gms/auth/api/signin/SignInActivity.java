// Stand-in for Google Sign-In (a sign-in service, not served here): the account picker; here it
// ends at once with RESULT_CANCELED (a test hands back the account extras instead).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

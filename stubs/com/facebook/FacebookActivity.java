// Stand-in for the Facebook SDK (a sign-in service, not served here): the login screen; here it
// ends at once with RESULT_CANCELED (a test hands back RESULT_OK with the account extras instead).
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

// Stand-in for the Facebook SDK (a sign-in service, not served here): the signed-in account's
// fields (extras "id", "first_name", "last_name", "email").
package com.facebook;

import android.os.Bundle;

public class AccessToken {

    final Bundle account;

    public AccessToken(Bundle account) {
        this.account = new Bundle(account);
    }
}

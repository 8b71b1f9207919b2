// Stand-in for Google Sign-In's sign-in screen (play-services-auth, Google's account service can't be had): signs in the device's Google account, else one local account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {

    static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        String email = accounts.length > 0 ? accounts[0].name : "user@localhost";
        GoogleSignIn.setSignedIn(this, email);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, email));
        finish();
    }
}

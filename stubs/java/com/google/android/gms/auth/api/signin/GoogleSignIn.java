// Stand-in for Google Sign-In (play-services-auth, Google's account service can't be had): signs in one local account, kept in SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Keeps the signed-in e-mail in a private SharedPreferences file, and getClient ignores its
 * options. A missing intent or a missing e-mail fails the task with INTERNAL_ERROR.
 */
public final class GoogleSignIn {

    private static final String KEY_EMAIL = "email";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = store(context).getString(KEY_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    static void setSignedIn(Context context, String email) {
        store(context).edit().putString(KEY_EMAIL, email).apply();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_signin_stub", Context.MODE_PRIVATE);
    }
}

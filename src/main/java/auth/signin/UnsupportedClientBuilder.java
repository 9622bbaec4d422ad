/*
 * Builder behind SignInApi.signInInternalApi. buildClient never returns a client, because it
 * always ends by throwing.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.q_2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        q_2.a(object);
        int version = SignInClientImpl.M;
        // throw null raises a NullPointerException, so each request to this builder for a client
        // fails.
        throw null;
    }
}

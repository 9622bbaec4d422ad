/*
 * Creates the sign-in client when a GoogleApiClient built with SignInApi.signInApi connects. It
 * hands over the context, looper, client settings and connection callbacks.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object is cast to SignInOptions, so passing any other non-null type throws
        // ClassCastException.
        SignInOptions options = (SignInOptions)object;
        // The client's extra bundle is derived from clientSettings, and both callbacks are passed
        // straight through.
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, onConnectionFailedListener);
    }
}

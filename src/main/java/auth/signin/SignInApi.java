/*
 * Declares the Play services Api descriptors for sign-in, each tied to its own ClientKey, plus the
 * profile and email scopes. The public API is built by SignInClientBuilder. The internal API's
 * builder never produces a client.
 */
package auth.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {

    /**
     * Separate keys keep the clients of the two APIs apart within one GoogleApiClient.
     */
    public static final Api.ClientKey clientKey = new Api.ClientKey();
    public static final Api.ClientKey internalClientKey = new Api.ClientKey();

    public static final Api.AbstractClientBuilder clientBuilder = new SignInClientBuilder();
    static final Api.AbstractClientBuilder internalClientBuilder = new UnsupportedClientBuilder();

    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");

    public static final Api signInApi = new Api("SignIn.API", clientBuilder, clientKey);
    public static final Api signInInternalApi = new Api("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}

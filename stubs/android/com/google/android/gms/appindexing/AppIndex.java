// Stand-in for Google Play services app indexing (not served by any registry): only the members the app calls.
// App indexing is a Google Play services host; this stand-in keeps the actions started and not yet ended.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class AppIndex {
    /** Actions started and not yet ended. */
    public static final List<Action> STARTED = new ArrayList<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener listener) {
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[] {Api.Client.class}, (proxy, method, args) -> {
                                Class<?> type = method.getReturnType();
                                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                            });
                }
            }, new Api.ClientKey<>());

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            // The action is only recorded in STARTED and success is reported at once, whereas Play
            // services sends started actions to Google's indexing service.
            STARTED.add(action);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            STARTED.removeIf(started -> started.name.equals(action.name) && started.appUri.equals(action.appUri));
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    private AppIndex() {
    }
}

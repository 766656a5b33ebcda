/*
 * A Volley error listener that ignores every request error. The AppConfig argument is not stored.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(AppConfig host) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

// Stand-in for the ByteDance ads convert SDK, which is not served here: only the members this app calls.
package network;

import org.json.JSONObject;

/** The SDK's UAID result: no UAID is had here, so it carries no "u_t" parameters. */
public final class NetworkResult2 {
    public JSONObject a() {
        return null;
    }
}

/*
 * Wraps a successful response together with the client that produced it, giving access to the
 * client's cookies and to the response body as a raw or buffered stream, a string read by
 * StreamUtil, or a JSONObject. The stream getters print read failures and return null instead of
 * throwing.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResult {

    private AbstractHttpClient client;
    private HttpResponse response;

    public HttpResult(AbstractHttpClient client, HttpResponse response) {
        this.client = client;
        this.response = response;
    }

    public List getCookies()  {
        return client.getCookieStore().getCookies();
    }

    public long getContentLength() {
        // The length comes from the entity and is negative when the server did not declare it.
        return response.getEntity().getContentLength();
    }

    public BufferedInputStream getStream() {
        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(response.getEntity().getContent());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    public InputStream getContentStream(){
        InputStream inputStream=null;
        try {
            inputStream = response.getEntity().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    public JSONObject toJson() throws JSONException {
        // Throws JSONException if the body is not a JSON object.
        return new JSONObject(getString());
    }

    public String getString() {
        return StreamUtil.readString(getContentStream());
    }
}

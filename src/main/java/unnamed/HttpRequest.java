/*
 * Builds and sends one Apache HttpClient request. create pairs the URL with a fresh
 * DefaultHttpClient; setMethod, setParams, setFormData and addCookies configure it; execute turns
 * the method into a GET with a query string, a URL-encoded POST or a multipart POST, adds headers,
 * runs it, and returns an HttpResult only for status 200. execute always ends by clearing params,
 * form data, URL and client, so configuration must come before it, and addCookies needs the client
 * that exists only until then.
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;

public class HttpRequest {

    /**
     * 请求方式 GET PUT POST
     */
    private HttpMethod method = HttpMethod.Get;
    /**
     * 请求URL
     */
    private String url;
    /**
     * 请求参数
     */
    private List params;
    /**
     * multipart请求的表单部分
     */
    private Map formData;
    /**
     * httpclient
     */
    private AbstractHttpClient client;

    /**
     * 请求头
     */
    private HashMap headers;
    /**
     * httpentity，如果不为空则将这个当做put请求的body发送
     */
    private HttpEntity entity;

    /**
     * 创建HttpRequest对象
     */
    private HttpRequest(AbstractHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    /**
     * 创建HttpRequest对象
     */
    public static HttpRequest create(String url) {
        BasicHttpParams params = new BasicHttpParams();
        // Each request gets its own client and with it its own cookie store, which starts empty
        // unless cookies are copied in through addCookies.
        return new HttpRequest(new DefaultHttpClient(params), url);
    }

    /**
     * 构造一个GET请求
     */
    private HttpGet buildGetRequest(String url, List params) throws UnsupportedEncodingException {
        StringBuffer mUrl = new StringBuffer(url);
        if (params != null && params.size() > 0) {
            // If the URL already has a query, parameters are joined with & instead of starting a
            // new query with ?.
            if (url.indexOf("?") >= 0) {
                mUrl.append("&");
            } else {
                mUrl.append("?");
            }
            BasicNameValuePair pair;
            // Each pair appends name=value& with only the value URL-encoded as UTF-8; the trailing
            // & is removed afterwards. Example: "/p?x=1" with a="b c" becomes "/p?x=1&a=b+c".
            for (Iterator iterator = params.iterator(); iterator.hasNext(); mUrl.append(pair.getName()).append("=").append(URLEncoder.encode(pair.getValue(), "UTF-8")).append("&")) {
                pair = (BasicNameValuePair) iterator.next();
            }
            mUrl.deleteCharAt(mUrl.length() - 1);
        }
        Log.i("http", "[get]url:" + mUrl);
        return new HttpGet(mUrl.toString());
    }

    /**
     * 构造一个PUT请求
     */
    private HttpPost buildMultipartRequest(String url, List params, Map formData) throws UnsupportedEncodingException {
        Log.i("http", "[put]url:" + url);
        HttpPost httppost = new HttpPost(url);
        // A preset entity replaces the whole multipart body; otherwise the body is built from the
        // form data and the parameters.
        if (entity == null) {
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (formData != null) {
                String key;
                ContentBody body;
                // Form data keys must be Strings and values ContentBody instances, or the casts
                // fail; these parts are added before the parameter parts.
                for (Iterator iterator = formData.entrySet().iterator(); iterator.hasNext(); multipartEntity.addPart(key, body)) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    key = (String) entry.getKey();
                    body = (ContentBody) entry.getValue();
                }
            }
            if (params != null) {
                BasicNameValuePair pair;
                // Each parameter becomes a UTF-8 text part with the same name.
                for (Iterator iterator = params.iterator(); iterator.hasNext(); multipartEntity.addPart(pair.getName(), new StringBody(pair.getValue(), Charset.forName("UTF-8")))) {
                    pair = (BasicNameValuePair) iterator.next();
                }
            }
            httppost.setEntity(multipartEntity);
        } else {
            httppost.setEntity(entity);
        }
        return httppost;
    }

    /**
     * 构造一个POST请求
     */
    private static HttpPost buildPostRequest(String url, List params) throws UnsupportedEncodingException {
        Log.i("http", "[post]url:" + url);
        HttpPost httppost = new HttpPost(url);
        // With no parameters the POST is sent without a body.
        if (params != null) {
            httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        }
        return httppost;
    }

    /**
     * 请求执行完重置状态
     */
    private void reset() {
        // The lists and maps are cleared in place, so collections the caller passed to setParams
        // or setFormData come back empty.
        if (params != null) {
            params.clear();
            params = null;
        }
        if (formData != null) {
            formData.clear();
            formData = null;
        }
        url = null;
        // HttpResult keeps its own reference to the client, so dropping it here does not affect
        // cookies read from a returned result.
        client = null;
    }

    /**
     * 请求执行，异常不经声明原样抛出
     */
    public HttpResult execute() {
        HttpUriRequest httpUriRequest = null;
        try {
            // The Put case sends a multipart HttpPost.
            switch (method) {
                case Get:
                    httpUriRequest = buildGetRequest(url, params);
                    break;
                case Post:
                    httpUriRequest = buildPostRequest(url, params);
                    break;
                case Put:
                    httpUriRequest = buildMultipartRequest(url, params, formData);
                    break;
            }
            if (headers != null) {
                String name;
                String val;
                // Header keys and values must be Strings; they are added after the request is
                // built, so they apply to every method.
                for (Iterator iter = headers.entrySet().iterator(); iter.hasNext(); ((HttpRequestBase) httpUriRequest).addHeader(name, val)) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    name = (String) entry.getKey();
                    val = (String) entry.getValue();
                }

            }
            HttpResponse response = client.execute(httpUriRequest);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any other status, such as 404, becomes a ToastException carrying that code, which
            // the catch below also prints and rethrows.
            if (statusCode == HttpStatus.SC_OK)
                return new HttpResult(client, response);
            throw new ToastException(statusCode, "服务器返回错误");
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, checked or not, leaves unchanged and undeclared; the return type
            // only lets the call be written as a throw.
            throw sneakyThrow(e);
        } finally {
            reset();
        }
    }

    /***************************************************************** GET SET **********************************************************************/
    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setParams(List params) {
        this.params = params;
    }

    public void setFormData(Map formData) {
        this.formData = formData;
    }

    public void addCookies(List cookies) {
        // Items must be Cookie objects; they go straight into this client's store, which execute
        // then uses.
        CookieStore cookieStore = client.getCookieStore();
        Cookie cookie;
        for (Iterator iterator = cookies.iterator(); iterator.hasNext(); cookieStore.addCookie(cookie)) {
            cookie = (Cookie) iterator.next();
        }
    }

    /**
     * 不声明受检异常而原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is without
        // the compiler requiring a throws clause.
        throw (T) throwable;
    }
}

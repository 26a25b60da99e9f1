// Stand-in for the app's REST server: an answer that is not JSON (images, web pages).
package zuaserver;

import java.nio.charset.StandardCharsets;

final class RawResponse {

    final int status;
    final String contentType;
    final byte[] body;

    RawResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static RawResponse html(int status, String html) {
        return new RawResponse(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}

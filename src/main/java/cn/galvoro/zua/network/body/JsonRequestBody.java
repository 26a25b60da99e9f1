/*
 * An OkHttp RequestBody whose contentType returns null and whose writeTo writes no bytes to the
 * sink.
 */
package cn.galvoro.zua.network.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Json 数据请求体
 */

public class JsonRequestBody extends RequestBody {
    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

    }
}

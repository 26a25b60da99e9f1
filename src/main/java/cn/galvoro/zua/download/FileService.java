/*
 * Retrofit GET of a full URL given by the caller; @Streaming returns the body without buffering
 * all of it in memory.
 */
package cn.galvoro.zua.download;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface FileService {

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String fileUrl);
}

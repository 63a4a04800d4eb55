/*
 * Declares the two Retrofit multipart upload calls and a helper that builds the service for the
 * BBS request type. Each call sends the header map with the request and returns an unstarted Call
 * that the caller must enqueue or execute.
 */
package com.telrotec.common.imageuploader;

import com.telrotec.common.network.RequestType;
import com.telrotec.common.network.factory.HttpBuildFactory;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadService {
    @Multipart
    @POST("source/api/api.php")
    Call<FileEntity> uploadImage(@HeaderMap Map<String, String> headers,@Query("type") String type, @Part MultipartBody.Part file);

    @Multipart
    @POST("app/upload")
    Call<FileEntity> uploadFile(@HeaderMap Map<String, String> headers,@Part MultipartBody.Part file, @Query("path") String path, @Query("bucket") String filePath);


    /**
     * Builds through HttpBuildFactory instead of the per-type Retrofit that ImageUploader creates.
     */
    class Builder {
        public static UploadService getApi() {
            return HttpBuildFactory.getInstance()
                    .create(UploadService.class,RequestType.BBS,null);
        }

    }
}

// Stand-in for OkHttpUtils (com.zhy:okhttputils): not served by Maven Central; builds a form POST, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    private final List<FileInput> files = new ArrayList<>();

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        final String url = this.url;
        final Object tag = this.tag;
        final Map<String, String> headers = this.headers;
        final Map<String, String> params = this.params;
        final List<FileInput> files = new ArrayList<>(this.files);
        return new RequestCall(() -> {
            // The url is checked only when execute() runs this factory, so a null url reaches
            // onError; in the library this exception is thrown from build() instead.
            if (url == null) {
                throw new IllegalArgumentException("url can not be null.");
            }
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is left out: the form cannot carry it.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        multipart.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                for (FileInput input : files) {
                    String type = URLConnection.getFileNameMap().getContentTypeFor(input.filename);
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
                }
                body = multipart.build();
            }
            // A caller's "Content-Type" header gives way to the body's own type (with its boundary).
            Request.Builder builder = new Request.Builder().url(url).tag(tag).post(body);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            return builder.build();
        });
    }
}

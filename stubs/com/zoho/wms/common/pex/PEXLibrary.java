/*
 * Stand-in for the realtime (WMS/PEX) client library, which cannot be had here. It sends each
 * task as JSON to the realtime endpoint of the chat stand-in server ("wms/pex" under the chat
 * service URL, see com.zoho.livechat.android.constants.UrlUtil) on a background thread, and
 * hands the answer to the task's handler.
 */
package com.zoho.wms.common.pex;

import com.google.gson.Gson;
import com.zoho.livechat.android.constants.UrlUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PEXLibrary {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private PEXLibrary() {
    }

    public static void process(String operation, Map<String, Object> params, PEXEventHandler handler) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("op", operation);
        task.put("params", params);
        String body = new Gson().toJson(task);
        EXECUTOR.execute(() -> {
            Request request = new Request.Builder()
                    .url(UrlUtil.getServiceUrl() + "wms/pex")
                    .post(RequestBody.create(body, JSON))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    handler.onSuccess(text);
                } else {
                    handler.onFailure(new PEXException("PEX " + operation + " failed: " + response.code() + " " + text));
                }
            } catch (Exception e) {
                handler.onFailure(new PEXException("PEX " + operation + " failed", e));
            }
        });
    }
}

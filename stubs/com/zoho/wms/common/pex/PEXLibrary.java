/*
 * Stand-in for the realtime (WMS/PEX) client library, which cannot be had here. It sends each
 * task as JSON to the realtime endpoint of the chat stand-in server ("wms/pex" under the chat
 * service URL, see com.zoho.livechat.android.constants.UrlUtil) on a background thread, and
 * hands the answer to the task's handler. A channel opened with connect() asks the same endpoint
 * (task "poll") for the events waiting on it, twice a second, and hands each to its handler.
 */
package com.zoho.wms.common.pex;

import com.google.gson.Gson;
import com.zoho.livechat.android.constants.UrlUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PEXLibrary {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pex-poll");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, ScheduledFuture<?>> CHANNELS = new ConcurrentHashMap<>();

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

    /**
     * Opens channel: its events go to handler (onSuccess with each event as JSON) until hold().
     */
    public static synchronized void connect(String channel, PEXEventHandler handler) {
        if (CHANNELS.containsKey(channel)) {
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("channel", channel);
        CHANNELS.put(channel, POLLER.scheduleWithFixedDelay(() -> process("poll", params, new PEXEventHandler() {
            @Override
            public void onSuccess(String response) {
                JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
                JsonArray events = reply.getAsJsonObject("data").getAsJsonArray("events");
                for (JsonElement event : events) {
                    handler.onSuccess(event.toString());
                }
            }

            @Override
            public void onFailure(PEXException exception) {
                handler.onFailure(exception);
            }
        }), 0, 500, TimeUnit.MILLISECONDS));
    }

    /** Whether channel is open. */
    public static boolean isConnected(String channel) {
        return channel != null && CHANNELS.containsKey(channel);
    }

    /** Closes every open channel. */
    public static synchronized void hold() {
        for (ScheduledFuture<?> future : CHANNELS.values()) {
            future.cancel(false);
        }
        CHANNELS.clear();
    }
}

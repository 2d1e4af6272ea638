// Stand-in for the DeepSeek chat API (POST {base}/chat/completions, OpenAI-style JSON with a
// bearer key), which cannot be had here. It answers the last user message from its text: the
// reply repeats the question and counts its characters; deepseek-reasoner also gets a reasoning
// text. An empty message, an unknown model or a missing key is refused with an error object.
package stubs.deepseek;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class DeepSeekServer {

    HttpServer server;
    ExecutorService executor;
    final AtomicLong nextId = new AtomicLong(1);

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the base URL, e.g. http://127.0.0.1:PORT */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new DeepSeekServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestURI().getPath().replaceAll("/+$", "").endsWith("/chat/completions")) {
                send(ex, 404, error("Not Found", "invalid_request_error"));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, error("Method Not Allowed", "invalid_request_error"));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer value passes here, whereas the real DeepSeek API checks the key
            // itself and answers 401 to one it does not know.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
                send(ex, 401, error("Authentication Fails (no api key)", "authentication_error"));
                return;
            }
            JsonObject req;
            try {
                req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, error("Invalid JSON body", "invalid_request_error"));
                return;
            }
            String model = req.has("model") ? req.get("model").getAsString() : "";
            if (!model.equals("deepseek-chat") && !model.equals("deepseek-reasoner")) {
                send(ex, 400, error("Model Not Exist", "invalid_request_error"));
                return;
            }
            String question = lastUserMessage(req.getAsJsonArray("messages"));
            if (question == null || question.trim().isEmpty()) {
                send(ex, 400, error("Empty message: the user message has no content", "invalid_request_error"));
                return;
            }
            // The reply is built from the question text and not generated. Every other request
            // field, such as stream, temperature or max_tokens, is ignored, so one JSON object
            // always comes back; the real API sends server-sent events when stream is true.
            send(ex, 200, answer(model, question.trim()));
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e), "internal_error"));
        } finally {
            ex.close();
        }
    }

    static String lastUserMessage(JsonArray messages) {
        String text = null;
        if (messages != null) {
            for (JsonElement m : messages) {
                JsonObject o = m.getAsJsonObject();
                if (o.has("role") && "user".equals(o.get("role").getAsString())) {
                    text = o.has("content") && !o.get("content").isJsonNull() ? o.get("content").getAsString() : "";
                }
            }
        }
        return text;
    }

    JsonObject answer(String model, String question) {
        int chars = question.codePointCount(0, question.length());
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", "你的问题是「" + question + "」，共 " + chars + " 个字。");
        if (model.equals("deepseek-reasoner")) {
            message.addProperty("reasoning_content", "用户问：" + question);
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject res = new JsonObject();
        res.addProperty("id", "chatcmpl-" + nextId.getAndIncrement());
        res.addProperty("object", "chat.completion");
        res.addProperty("created", System.currentTimeMillis() / 1000);
        res.addProperty("model", model);
        // No usage object is added, unlike the real API, which reports token counts in each
        // completion.
        res.add("choices", choices);
        return res;
    }

    static JsonObject error(String message, String type) {
        JsonObject err = new JsonObject();
        err.addProperty("message", message);
        err.addProperty("type", type);
        JsonObject res = new JsonObject();
        res.add("error", err);
        return res;
    }

    static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}

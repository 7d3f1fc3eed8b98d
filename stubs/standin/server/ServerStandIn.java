package standin.server;

import com.cyvofen.client.business.thrift.ThriftServiceProxy;
import com.cyvofen.online.bs_fights.BSFights;
import com.cyvofen.online.bs_socials.BSSocials;
import com.cyvofen.online.bs_stats.ConanService;
import com.cyvofen.online.bs_studys.BSStudys;
import com.cyvofen.online.bs_users.BSUsers;
import com.cyvofen.online.bs_words.BSWords;
import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.thrift.TProcessor;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.TNonblockingServer;
import org.apache.thrift.transport.TNonblockingServerSocket;
import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for the app's server, which can't be had. Started in-process on loopback by tests and by
 * the start: each service's AsyncProcessor runs in a libthrift TNonblockingServer (framed binary)
 * of its own, and an HTTP server fronts them at /rpc/users, /rpc/words, /rpc/studys, /rpc/fights,
 * /rpc/stats and /rpc/socials, relaying each request body and reading the caller's access_token cookie. JSON
 * endpoints under /user/ are added with registerJson; /static/ serves the files of
 * stubs/resources/standin/static. The media host's posters, /poster/..., are
 * placeholders: a PNG of one colour per poster. /zpk/ serves the words' packages (zpk, see
 * ZPackUtils), zips made from the data: the word's text as JSON, a placeholder picture and silent
 * sounds. start() points the app's server setting
 * (the system property card.server.url) at it. Data: StandInData; methods served: StandInServices.
 */
public class ServerStandIn {

    /** A JSON endpoint: body is the request's JSON object (query parameters added as strings). */
    public interface JsonHandler {
        Object handle(StandInData data, JsonObject body) throws Exception;
    }

    private final StandInData mData = StandInData.seed();
    private final HttpServer mHttpServer;
    private final List<TNonblockingServer> mThriftServers = new ArrayList<>();
    private final Map<String, Integer> mThriftPorts = new HashMap<>();
    private final Map<String, JsonHandler> mJsonHandlers = new HashMap<>();
    /** The access_token of the call being relayed; the HTTP server relays one call at a time. */
    private volatile String mToken;

    private ServerStandIn() throws IOException, TTransportException {
        serve("users", new BSUsers.AsyncProcessor<>(handler(BSUsers.AsyncIface.class, new StandInServices.Users())));
        serve("words", new BSWords.AsyncProcessor<>(handler(BSWords.AsyncIface.class, new StandInServices.Words())));
        serve("studys", new BSStudys.AsyncProcessor<>(handler(BSStudys.AsyncIface.class, new StandInServices.Studys())));
        serve("fights", new BSFights.AsyncProcessor<>(handler(BSFights.AsyncIface.class, new StandInServices.Fights())));
        serve("stats", new ConanService.AsyncProcessor<>(handler(ConanService.AsyncIface.class, new StandInServices.Stats())));
        serve("socials", new BSSocials.AsyncProcessor<>(handler(BSSocials.AsyncIface.class, new StandInServices.Socials())));
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mHttpServer.createContext("/rpc/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                relay(exchange);
            }
        });
        mHttpServer.createContext("/user/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerJson(exchange);
            }
        });
        mHttpServer.createContext("/poster/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerPoster(exchange);
            }
        });
        mHttpServer.createContext("/zpk/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerZpk(exchange);
            }
        });
        mHttpServer.createContext("/static/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerFile(exchange);
            }
        });
        mHttpServer.start();
        mData.url = getUrl();
    }

    /** Starts a stand-in with fresh seed data and points card.server.url at it. */
    public static ServerStandIn start() throws IOException, TTransportException {
        ServerStandIn server = new ServerStandIn();
        StandInFriends.register(server);
        System.setProperty(ThriftServiceProxy.SERVER_URL_PROPERTY, server.getUrl());
        return server;
    }

    public void stop() {
        mHttpServer.stop(0);
        for (TNonblockingServer server : mThriftServers) {
            server.stop();
        }
        System.clearProperty(ThriftServiceProxy.SERVER_URL_PROPERTY);
    }

    public String getUrl() {
        return "http://" + mHttpServer.getAddress().getHostString() + ":" + mHttpServer.getAddress().getPort();
    }

    public StandInData getData() {
        return mData;
    }

    /** Serves path (such as "/user/get_feeds"): the handler's answer goes back as JSON. */
    public void registerJson(String path, JsonHandler handler) {
        mJsonHandlers.put(path, handler);
    }

    private void serve(String service, TProcessor processor) throws TTransportException {
        TNonblockingServerSocket socket = new TNonblockingServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        final TNonblockingServer server = new TNonblockingServer(new TNonblockingServer.Args(socket).processor(processor));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                server.serve();
            }
        }, "stand-in " + service);
        thread.setDaemon(true);
        thread.start();
        mThriftServers.add(server);
        mThriftPorts.put("/rpc/" + service, socket.getPort());
    }

    /** Sends the body to the service's server as one frame and answers with the reply frame. */
    private void relay(HttpExchange exchange) throws IOException {
        Integer port = mThriftPorts.get(exchange.getRequestURI().getPath());
        if (port == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        byte[] request = readAll(exchange.getRequestBody());
        mToken = cookie(exchange, "access_token");
        byte[] reply;
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(request.length);
            out.write(request);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            reply = new byte[in.readInt()];
            in.readFully(reply);
        } catch (IOException e) {
            // The service closed the connection without a reply.
            send(exchange, 500, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/x-thrift");
        send(exchange, 200, reply);
    }

    /** A file of stubs/resources/standin/static, such as the promotion's image. */
    private void answerFile(HttpExchange exchange) throws IOException {
        InputStream in = ServerStandIn.class.getResourceAsStream("/standin" + exchange.getRequestURI().getPath());
        if (in == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        try {
            send(exchange, 200, readAll(in));
        } finally {
            in.close();
        }
    }

    private void answerJson(HttpExchange exchange) throws IOException {
        JsonHandler handler = mJsonHandlers.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        try {
            Object answer;
            synchronized (mData) {
                answer = handler.handle(mData, body);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A poster the data names, as a 72x128 PNG of one colour taken from its path. */
    private void answerPoster(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        synchronized (mData) {
            if (!mData.hasPoster(path)) {
                send(exchange, 404, new byte[0]);
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, png(path, 72, 128));
    }

    /** A PNG of one colour taken from seed. */
    private static byte[] png(String seed, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed.hashCode() & 0xff) / 256f, 0.5f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * The word package at a zpk path of the data: topic.json (topic_id, word, mean_cn, sentence,
     * short_phrase and the entry names of image, word_audio and sentence_audio), image.png,
     * word.wav, sentence.wav.
     */
    private void answerZpk(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject index = new JsonObject();
        synchronized (mData) {
            StandInData.Word word = mData.zpkWord(path);
            if (word == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            index.addProperty("topic_id", word.topic_id);
            index.addProperty("word", word.word);
            index.addProperty("mean_cn", word.meanings);
            index.addProperty("sentence", word.sentence);
            index.addProperty("short_phrase", word.short_phrase);
        }
        index.addProperty("image", "image.png");
        index.addProperty("word_audio", "word.wav");
        index.addProperty("sentence_audio", "sentence.wav");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            zipEntry(out, "topic.json", index.toString().getBytes(StandardCharsets.UTF_8));
            zipEntry(out, "image.png", png(path, 64, 64));
            zipEntry(out, "word.wav", silentWav());
            zipEntry(out, "sentence.wav", silentWav());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        send(exchange, 200, zip.toByteArray());
    }

    private static void zipEntry(ZipOutputStream out, String name, byte[] bytes) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(bytes);
        out.closeEntry();
    }

    /** A tenth of a second of silence: 8 kHz, 8-bit mono PCM. */
    private static byte[] silentWav() {
        int samples = 800;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    /**
     * The service's AsyncIface: a method that service has runs under the caller's token check, the
     * others answer that they are not served here.
     */
    private <I> I handler(final Class<I> iface, final StandInServices.Service service) {
        service.data = mData;
        return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, new InvocationHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                AsyncMethodCallback<Object> callback = (AsyncMethodCallback<Object>) args[args.length - 1];
                Class<?>[] types = Arrays.copyOf(method.getParameterTypes(), args.length - 1);
                Method served;
                try {
                    served = service.getClass().getMethod(method.getName(), types);
                } catch (NoSuchMethodException e) {
                    refuse(method, callback, method.getName() + " is not served here");
                    return null;
                }
                Object answer;
                try {
                    synchronized (mData) {
                        service.account = mData.accountOf(mToken);
                        answer = served.invoke(service, Arrays.copyOf(args, args.length - 1));
                    }
                } catch (BELogicException e) {
                    refuse(method, callback, e.getMessage());
                    return null;
                } catch (InvocationTargetException e) {
                    refuse(method, callback, e.getCause().getMessage());
                    return null;
                }
                callback.onComplete(answer);
                return null;
            }
        }));
    }

    /**
     * Answers with the exception the method declares: BELogicException, else BESystemException;
     * a method that declares none gets an error reply when its callback writes one, else a
     * missing result.
     */
    private static void refuse(Method method, AsyncMethodCallback<Object> callback, String reason) throws ClassNotFoundException {
        Class<?> result = Class.forName(method.getDeclaringClass().getDeclaringClass().getName() + "$" + method.getName() + "_result");
        List<String> declared = new ArrayList<>();
        for (java.lang.reflect.Field field : result.getFields()) {
            declared.add(field.getName());
        }
        if (declared.contains("logicException") || declared.contains("logException")) {
            callback.onError(new BELogicException(reason));
        } else if (declared.contains("sysException")) {
            callback.onError(new BESystemException(reason));
        } else {
            try {
                callback.onError(new BESystemException(reason));
            } catch (ClassCastException e) {
                callback.onComplete(null);
            }
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

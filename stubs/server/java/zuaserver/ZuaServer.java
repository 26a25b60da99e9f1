// Stand-in for the app's REST server (the host behind ZuaApiStores): a plain Java program on the
// JDK's HttpServer and Gson, listening on 127.0.0.1 with in-memory state seeded from seed.json.
package zuaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stand-in server. Each instance loads its own fresh copy of the seed, so tests that start a
 * server get the same data every time. Routes live in a table (see {@link Router}); each area's
 * endpoints are registered by one *Routes class over the shared {@link Store}.
 *
 * <p>Seed file: the system property {@value #SEED_PROPERTY}, or else {@value #DEFAULT_SEED}
 * relative to the working directory (the repository root).
 */
public class ZuaServer {

    public static final String SEED_PROPERTY = "zua.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    private static final int DEFAULT_PORT = 8080;

    private final HttpServer mHttpServer;
    private final ExecutorService mExecutor;
    private final Store mStore;
    private final Sessions mSessions;
    private final Router mRouter;

    private ZuaServer(HttpServer httpServer, ExecutorService executor, Store store) {
        mHttpServer = httpServer;
        mExecutor = executor;
        mStore = store;
        mSessions = new Sessions();
        mRouter = new Router();
        StaticRoutes.register(mRouter, mStore);
        HomeRoutes.register(mRouter, mStore);
        MansionRoutes.register(mRouter, mStore);
        AccountRoutes.register(mRouter, mStore);
        WorkRoutes.register(mRouter, mStore);
        OrderRoutes.register(mRouter, mStore);
        ListRoutes.register(mRouter, mStore);
        BusinessRoutes.register(mRouter, mStore);
        RecordRoutes.register(mRouter, mStore);
        MapRoutes.register(mRouter, mStore);
        MessageRoutes.register(mRouter, mStore);
        BuildingRoutes.register(mRouter, mStore);
    }

    /**
     * Starts a server on 127.0.0.1. Port 0 picks a free ephemeral port; read it back with
     * {@link #getPort()}.
     */
    public static ZuaServer start(int port) {
        Store store = Store.load(Seed.locate());
        HttpServer httpServer;
        try {
            httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "zua-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        final ZuaServer server = new ZuaServer(httpServer, executor, store);
        httpServer.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                server.dispatch(exchange);
            }
        });
        httpServer.setExecutor(executor);
        httpServer.start();
        return server;
    }

    public int getPort() {
        return mHttpServer.getAddress().getPort();
    }

    /**
     * The base URL the app's Retrofit client uses, e.g. "http://127.0.0.1:8080/".
     */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * Stand-in only: the last verification code this server sent (by SMS or e-mail) to that
     * mobile or address, or null.
     */
    public String sentCode(String to) {
        synchronized (mStore) {
            return AccountRoutes.sentCode(mStore, to);
        }
    }

    /**
     * Stand-in only: the version code home/version answers as the newest.
     */
    public void setLatestVersionCode(String versionCode) {
        synchronized (mStore) {
            mStore.seed.appVersion.versionCode = versionCode;
        }
    }

    public void stop() {
        mHttpServer.stop(0);
        mExecutor.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) {
        try {
            Request request = new Request(exchange, mSessions, mStore, getUrl());
            Router.Handler handler = mRouter.find(request.method(), request.path());
            if (handler == null) {
                sendJson(exchange, 404, ApiResult.fail("接口不存在: " + request.method() + " /" + request.path()));
                return;
            }
            Object answer;
            // One request at a time touches the state.
            synchronized (mStore) {
                answer = handler.handle(request);
            }
            if (answer instanceof RawResponse) {
                RawResponse raw = (RawResponse) answer;
                send(exchange, raw.status, raw.contentType, raw.body);
            } else {
                sendJson(exchange, 200, answer);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                sendJson(exchange, 500, ApiResult.fail("服务器异常: " + t));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, "application/json;charset=UTF-8", Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    /**
     * Runs the server until the process is killed: {@code java zuaserver.ZuaServer [port]}.
     */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final ZuaServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        System.out.println("Zua stand-in server listening on " + server.getUrl());
        // The worker threads are daemons: keep the main thread alive.
        new CountDownLatch(1).await();
    }
}

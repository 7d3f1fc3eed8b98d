/*
 * Serves BSUsers and BSStudys for real over loopback and calls them through their generated
 * Clients. handler() builds a dynamic proxy for a service's AsyncIface that looks up an Answer by
 * method name. The proxy sends a returned value to the call's AsyncMethodCallback as onComplete,
 * and a returned exception as onError. serve() starts a TNonblockingServer around the
 * AsyncProcessor on a free port and returns a client protocol already connected to it. Every
 * server and transport it opens is recorded, so stop() can close them after each test.
 */
package com.cyvofen.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cyvofen.online.bs_studys.BSStudys;
import com.cyvofen.online.bs_users.BBSysNotification;
import com.cyvofen.online.bs_users.BBUserCollectWord;
import com.cyvofen.online.bs_users.BSUsers;
import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.thrift.TProcessor;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.TNonblockingServer;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TNonblockingServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.junit.After;
import org.junit.Test;

/**
 * BSUsers and BSStudys served through their AsyncProcessors (and so their result callbacks)
 * in a nonblocking server on loopback, called through their Clients.
 */
public class ThriftServicesTest {

    /** A handler's answer to one call: a value for onComplete, or an exception for onError. */
    interface Answer {
        /**
         * args holds the call's own arguments followed by its result callback. The Answer returns
         * an exception rather than throwing it when the call should fail.
         */
        Object answer(Object[] args) throws Exception;
    }

    /**
     * Filled by serve() and emptied of live resources by stop(); each test gets a fresh instance
     * of both lists.
     */
    private final List<TNonblockingServer> servers = new ArrayList<>();
    private final List<TTransport> transports = new ArrayList<>();

    @After
    public void stop() {
        // Client transports close before their servers stop.
        for (TTransport transport : transports) {
            transport.close();
        }
        for (TNonblockingServer server : servers) {
            server.stop();
        }
    }

    @Test
    public void handlerValuesReachTheClient() throws Exception {
        Map<String, Answer> users = new HashMap<>();
        users.put("get_sys_notify", args -> {
            BBSysNotification notification = new BBSysNotification();
            // The id is echoed back, so the assertion proves the argument crossed the wire both
            // ways.
            notification.id = (Integer) args[0];
            notification.title = "Welcome";
            return notification;
        });
        BSUsers.Client usersClient = new BSUsers.Client(serve(new BSUsers.AsyncProcessor<>(handler(BSUsers.AsyncIface.class, users))));

        BBSysNotification notification = usersClient.get_sys_notify(7);
        assertEquals(7, notification.id);
        assertEquals("Welcome", notification.title);

        Map<String, Answer> studys = new HashMap<>();
        studys.put("add_collect_words_v2", args -> {
            BBUserCollectWord word = ((List<BBUserCollectWord>) args[0]).get(0);
            // The answer depends on a list element's two fields and on the long argument. With
            // topic 42 and created_at 1700000005 against 1700000000, it gives 42 + 5 = 47.
            return word.topic_id + (int) (word.created_at - (Long) args[1]);
        });
        // A null answer goes to onComplete, and the client's call returns normally.
        studys.put("cancel_pi", args -> null);
        BSStudys.Client studysClient = new BSStudys.Client(serve(new BSStudys.AsyncProcessor<>(handler(BSStudys.AsyncIface.class, studys))));

        BBUserCollectWord word = new BBUserCollectWord().setBook_id(3).setTopic_id(42).setCreated_at(1700000005L);
        assertEquals(47, studysClient.add_collect_words_v2(Arrays.asList(word), 1700000000L));
        studysClient.cancel_pi();
    }

    @Test
    public void declaredExceptionsReachTheClientAsThemselves() throws Exception {
        Map<String, Answer> users = new HashMap<>();
        // Both exceptions are returned, not thrown, so handler passes them to onError and the
        // processor writes them back as the method's declared exception.
        users.put("get_achievement", args -> new BELogicException("no achievement yet"));
        users.put("finish_plan_notify", args -> new BESystemException("database down"));
        final BSUsers.Client usersClient = new BSUsers.Client(serve(new BSUsers.AsyncProcessor<>(handler(BSUsers.AsyncIface.class, users))));

        // get_achievement keeps a BELogicException in logicException, finish_plan_notify declares sysException only
        assertThrows(BELogicException.class, "no achievement yet", usersClient::get_achievement);
        assertThrows(BESystemException.class, "database down", () -> usersClient.finish_plan_notify(null));

        Map<String, Answer> studys = new HashMap<>();
        studys.put("set_spell_mode", args -> new BELogicException("mode " + args[0] + " refused"));
        studys.put("get_user_study_config", args -> new BESystemException("config lost"));
        final BSStudys.Client studysClient = new BSStudys.Client(serve(new BSStudys.AsyncProcessor<>(handler(BSStudys.AsyncIface.class, studys))));

        // set_spell_mode keeps it in logException
        assertThrows(BELogicException.class, "mode 2 refused", () -> studysClient.set_spell_mode(2));
        assertThrows(BESystemException.class, "config lost", studysClient::get_user_study_config);
        // the connection still serves after the errors
        assertThrows(BELogicException.class, "mode 1 refused", () -> studysClient.set_spell_mode(1));
    }

    /**
     * The class must match exactly, so a subclass fails the check. fail throws an AssertionError,
     * which is not an Exception, so it escapes the catch and fails the test.
     */
    private static void assertThrows(Class<? extends Exception> type, String message, Callable<?> call) throws Exception {
        try {
            call.call();
            fail("no " + type.getSimpleName());
        } catch (Exception e) {
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }

    /** A handler that hands each call's answer to its resultHandler: onError for an exception. */
    @SuppressWarnings("unchecked")
    private static <I> I handler(Class<I> iface, final Map<String, Answer> answers) {
        // One proxy object implements every method of iface and routes each call by its method
        // name.
        return (I) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, method, args) -> {
            // Each AsyncIface method takes its AsyncMethodCallback as its last parameter, which is
            // why the last argument is used.
            AsyncMethodCallback<Object> resultHandler = (AsyncMethodCallback<Object>) args[args.length - 1];
            // A method with no entry in answers gives null here, and calling answer on it throws
            // NullPointerException inside the server.
            Object answer = answers.get(method.getName()).answer(args);
            if (answer instanceof Exception) {
                resultHandler.onError((Exception) answer);
            } else {
                resultHandler.onComplete(answer);
            }
            // The AsyncIface methods return void; their results travel only through the callback.
            return null;
        });
    }

    /** Serves processor on a free loopback port; returns a connected framed binary protocol. */
    private TProtocol serve(TProcessor processor) throws Exception {
        // Port 0 lets the system choose a free port, and socket.getPort() reads it back for the
        // client.
        TNonblockingServerSocket socket = new TNonblockingServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        final TNonblockingServer server = new TNonblockingServer(new TNonblockingServer.Args(socket).processor(processor));
        servers.add(server);
        // A daemon thread, so a server that is still serving does not keep the JVM alive.
        Thread thread = new Thread(server::serve);
        thread.setDaemon(true);
        thread.start();
        // serve() runs on the other thread, so the client waits until the server reports serving,
        // polling every 10 ms with no limit.
        while (!server.isServing()) {
            Thread.sleep(10);
        }
        // TNonblockingServer reads framed messages, so the client wraps its socket in
        // TFramedTransport to match.
        TTransport transport = new TFramedTransport(new TSocket(InetAddress.getLoopbackAddress().getHostAddress(), socket.getPort()));
        transport.open();
        transports.add(transport);
        // The server's default protocol is binary, and the client uses the same.
        return new TBinaryProtocol(transport);
    }
}

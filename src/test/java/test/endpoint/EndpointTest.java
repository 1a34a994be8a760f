/*
 * Starts an embedded Tyrus WebSocket server hosting Endpoint and connects to it with the JDK
 * WebSocket client. It checks that each text sent, including an empty one, comes back prefixed
 * with "Return: ". The listener pushes replies into a queue that the test thread drains in send
 * order.
 */
package test.endpoint;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import org.glassfish.tyrus.server.Server;
import org.junit.Test;

public class EndpointTest {
    @Test(timeout = 20000)
    public void answersEachText() throws Exception {
        Server server = new Server("localhost", -1, "/", null, Endpoint.class);
        server.start();
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        WebSocket socket = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://localhost:" + server.getPort() + "/endpoint"), new WebSocket.Listener() {
                    public CompletionStage<?> onText(WebSocket ws, CharSequence text, boolean last) {
                        replies.add(text.toString());
                        // The JDK client delivers further messages only after request, so without
                        // this the second reply would never arrive.
                        ws.request(1);
                        return null;
                    }
                }).join();
        for (String text : new String[] {"hello", "", "second one"}) {
            socket.sendText(text, true).join();
            // take blocks until the reply arrives, and the 20-second timeout fails the test if a
            // reply never comes.
            assertEquals("Return: " + text, replies.take());
        }
        server.stop();
    }
}

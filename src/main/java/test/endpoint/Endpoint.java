/*
 * Echoes each text message received on the WebSocket path /endpoint back to its sender with a
 * "Return: " prefix. Lifecycle events are logged to standard output and errors to standard error.
 */
package test.endpoint;

import java.io.IOException;

import javax.websocket.EndpointConfig;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

@ServerEndpoint("/endpoint")
public class Endpoint {
    @OnOpen
    public void onOpen(Session session, EndpointConfig config) {
        System.out.println("test.endpoint.Endpoint.onOpen");
    }

    @OnMessage
    public void onMessage(Session session, String text) {
        System.out.println("test.endpoint.Endpoint.onMessage");
        // Skips the reply when the peer has already closed. A close after this check makes the
        // send throw, which the catch below logs.
        if (session.isOpen()) {
            try {
                // Blocking send, so "hi" is returned as "Return: hi".
                session.getBasicRemote().sendText("Return: " + text);
            } catch (IOException e) {
                System.err.println("test.endpoint.Endpoint.onMessage exception occurred: " + e);
            }
        }
    }

    @OnClose
    public void onClose() {
        System.out.println("test.endpoint.Endpoint.onClose");
    }

    @OnError
    public void onError(Throwable t) {
        System.err.println("test.endpoint.Endpoint.onError" +  t);
    }
}

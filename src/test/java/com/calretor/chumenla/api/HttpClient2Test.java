/*
 * Tests HttpClient2's post and postWithImages against a local HttpServer bound to a free port,
 * plus a connect timeout against a deliberately full listening socket. The server's one handler
 * records the method, Content-Type and decoded body of each request into the instance fields, then
 * replies 200 with a fixed JSON body. A new server is started before each test and stopped after
 * it, so the recorded fields hold only that test's request. The timeout test does not use the
 * HttpServer at all.
 */
package com.calretor.chumenla.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpClient2 against a small server on 127.0.0.1 that echoes what it was sent. */
@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {
    /**
     * Created per test in startServer; the handler writes method, contentType and body on the
     * server's thread, and the assertions read them after the call returns.
     */
    private HttpServer server;
    private String url;
    private String method;
    private String contentType;
    private String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer matches contexts by path prefix, so the request to /cml/Test.ashx lands in
        // this handler.
        server.createContext("/cml/", exchange -> {
            method = exchange.getRequestMethod();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The body must be read in full before replying, so that body holds the complete form
            // or multipart text.
            in.transferTo(bytes);
            body = bytes.toString("UTF-8");
            byte[] reply = "{\"result\":\"1\"}".getBytes("UTF-8");
            // Passing the exact reply length makes the server send a Content-Length header rather
            // than a chunked response.
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream os = exchange.getResponseBody();
            os.write(reply);
            os.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cml/Test.ashx";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsTheFormUrlencodedAndReturnsTheReply() throws Exception {
        Map form = new HashMap();
        form.put("nickname", "小明 & co");
        form.put("value2", null);

        String reply = HttpClient2.post(url, form);

        assertEquals("{\"result\":\"1\"}", reply);
        assertEquals("POST", method);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            // The limit -1 keeps the trailing empty string, so "value2=" splits into two elements
            // and kv[1] is "" rather than missing.
            String[] kv = pair.split("=", -1);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("小明 & co", fields.get("nickname"));
        assertEquals("", fields.get("value2"));
    }

    @Test
    public void postWithImagesSendsFieldsAndEveryFileAsMultipart() throws Exception {
        List files = new ArrayList();
        files.add(tempFile("first-picture-bytes"));
        files.add(tempFile("second-picture-bytes"));
        Map form = new HashMap();
        form.put("topicid", "42");

        String reply = HttpClient2.postWithImages(url, form, files);

        assertEquals("{\"result\":\"1\"}", reply);
        assertTrue(contentType.startsWith("multipart/form-data; boundary="));
        // 9 is the length of "boundary=", so the substring is the boundary value alone.
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        String[] parts = body.split("--" + boundary);
        // empty preamble, one field, two files, closing "--"
        assertEquals(5, parts.length);
        assertTrue(parts[1].contains("name=\"topicid\"\r\n\r\n42\r\n"));
        // endsWith checks that the file bytes follow the blank line after the part headers and end
        // with CRLF before the next delimiter.
        assertTrue(parts[2].contains("filename=") && parts[2].endsWith("\r\n\r\nfirst-picture-bytes\r\n"));
        assertTrue(parts[3].contains("filename=") && parts[3].endsWith("\r\n\r\nsecond-picture-bytes\r\n"));
        assertEquals("--\r\n", parts[4]);
    }

    /** A server whose queue is full answers no connect: ServerApi's code 31 rests on this exception. */
    @Test
    public void aConnectThatTimesOutThrowsConnectTimeoutException() throws Exception {
        // A backlog of 1, and no accept ever called, so extra connects stay unanswered.
        ServerSocket full = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        List<Socket> queued = new ArrayList<Socket>();
        try {
            // Connects up to five sockets with a 300 ms timeout and stops at the first timeout,
            // which shows the queue is full.
            for (int i = 0; i < 5; i++) {
                Socket s = new Socket();
                queued.add(s);
                try {
                    s.connect(full.getLocalSocketAddress(), 300);
                } catch (SocketTimeoutException queueIsFull) {
                    break;
                }
            }
            assertThrows(ConnectTimeoutException.class, () -> HttpClient2.post(
                    "http://127.0.0.1:" + full.getLocalPort() + "/cml/Test.ashx", new HashMap()));
        } finally {
            // Closes every socket created, including one whose connect timed out, so no
            // connections leak into later tests.
            for (Socket s : queued) {
                s.close();
            }
            full.close();
        }
    }

    private File tempFile(String content) throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }
}

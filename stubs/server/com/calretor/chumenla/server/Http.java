/*
 * Stands in for the app's backend (https://m.api.example/cml/<Name>.ashx): the HTTP side of the
 * stand-in. It reads the urlencoded or multipart form that api/HttpClient2 posts, writes the JSON
 * reply, and serves stored pictures and the update file by GET. The handlers are in BackendStub.
 */
package com.calretor.chumenla.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {
    }

    /** A request: its form fields and the uploaded files (any part that has a file name). */
    static final class Form {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<byte[]> files = new ArrayList<>();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static final Pattern ESC = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /** The client sends some characters as the literal text \\uXXXX (util/UnicodeEscaper). */
    static String unescape(String s) {
        if (s.indexOf("\\u") < 0) return s;
        Matcher m = ESC.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        m.appendTail(sb);
        return sb.toString();
    }

    static void parseUrlencoded(String body, Form f) {
        if (body == null || body.isEmpty()) return;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            f.fields.put(k, unescape(v));
        }
    }

    static Form parse(String contentType, byte[] body, String query) {
        Form f = new Form();
        parseUrlencoded(query, f);
        String ct = contentType == null ? "" : contentType;
        int b = ct.indexOf("boundary=");
        if (ct.toLowerCase().startsWith("multipart/") && b >= 0) {
            String boundary = ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), f);
        } else {
            parseUrlencoded(new String(body, StandardCharsets.UTF_8), f);
        }
        return f;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void parseMultipart(byte[] body, byte[] boundary, Form f) {
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the boundary
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            if (attr(head, "filename") != null || head.toLowerCase().contains("content-type: image")) {
                if (data.length > 0) f.files.add(data);
            } else if (name != null) {
                f.fields.put(name, unescape(new String(data, StandardCharsets.UTF_8)));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Minimal JSON writer for Map, Collection, String, Number, Boolean and null. */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object e : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                write(sb, e);
            }
            sb.append(']');
        } else {
            String s = o.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}

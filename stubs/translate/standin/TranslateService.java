// Stand-in for the online translate service, which can't be had here: an HTTP server on 127.0.0.1
// that answers GET <any path>?key=..&lang=..&text=.. with {"code":200,"lang":"..","text":[".."]},
// the text translated word by word from stubs/words.txt in the direction that lang names
// ("id-en" or "en-id"); unknown words are left as they are.
// Start: java stubs/translate/standin/TranslateService.java PORT (from the project's root).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

public class TranslateService {

    /** Starts the service on the port (0: a free one); its address is url(server). */
    public static HttpServer start(int port) throws IOException {
        Map<String, String> indonesianToEnglish = new HashMap<>();
        Map<String, String> englishToIndonesian = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/words.txt"))) {
            String[] pair = line.split("=");
            indonesianToEnglish.put(pair[0], pair[1]);
            englishToIndonesian.put(pair[1].toLowerCase(), pair[0]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String parameter : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] pair = parameter.split("=", 2);
                query.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            String lang = query.getOrDefault("lang", "id-en");
            Map<String, String> words = lang.equals("en-id") ? englishToIndonesian : indonesianToEnglish;
            StringJoiner translation = new StringJoiner(" ");
            for (String word : query.getOrDefault("text", "").split(" ")) {
                translation.add(words.getOrDefault(word.toLowerCase(), word));
            }
            byte[] body = ("{\"code\":200,\"lang\":\"" + lang + "\",\"text\":[\"" + translation.toString()
                    .replace("\\", "\\\\").replace("\"", "\\\"") + "\"]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate";
    }

    public static void main(String[] args) throws IOException {
        System.out.println("translate service on " + url(start(Integer.parseInt(args[0]))));
    }
}

package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for RxHttp's CookieStore, which no registry here serves: an OkHttp CookieJar that keeps
 * each host's cookies in a file of the host's name under its directory, a Set-Cookie line each.
 */
public class CookieStore implements CookieJar {
    private final File directory;

    public CookieStore(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> kept = new LinkedHashMap<>();
        for (Cookie cookie : read(url)) {
            kept.put(cookie.name() + cookie.domain() + cookie.path(), cookie);
        }
        for (Cookie cookie : cookies) {
            kept.put(cookie.name() + cookie.domain() + cookie.path(), cookie);
        }
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : kept.values()) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                lines.add(cookie.toString());
            }
        }
        try {
            // Each save rewrites the host's file from disk. RxHttp's CookieStore also keeps
            // cookies in a memory cache.
            Files.write(new File(directory, url.host()).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        File file = new File(directory, url.host());
        try {
            for (String line : file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cookies;
    }
}

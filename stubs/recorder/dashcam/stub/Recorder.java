// Stand-in for the Wi-Fi dash-cam recorder (its HTTP CGI, SD card files and thumbnails, firmware
// upload) and for the firmware (OTA) server, in one small HTTP server on 127.0.0.1. The app
// reaches it through the JVM's HTTP proxy setting (http.proxyHost/http.proxyPort), so requests
// arrive in proxy form; the Host 203.0.113.10 is the OTA server, any other Host the recorder.
// Replies are built from state: settings in memory, the SD card folder, the OTA package folder.
package dashcam.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class Recorder {
    static final String OTA_HOST = "203.0.113.10";
    static final String OK = "0\nOK\n";
    static final String FAIL = "1\nFAIL\n";
    static final String[] FOLDERS = {"Normal", "Event", "Emergency", "Parking", "Lapse", "Photo", "Picture"};
    static final Set<String> REAR_MODELS = Set.of("1820", "20702", "21601", "21820", "2502A", "2505", "2506", "2523", "2608");
    static final Set<String> KNOWN_MODELS = Set.of("1820", "20702", "21601", "21820", "2502A", "2505", "2506", "2523", "2608", "1015");
    // Names a model reads a setting under and the names it sets it under (DvrDevice and models)
    static final String[][] LINKED = {{"ApkGetMic", "ApkSetMic"}, {"ApkGetVol", "ApkSetVol"},
            {"LoopingVideo", "VideoClipTime"}};
    static final DateTimeFormatter CLOCK_FORMAT = DateTimeFormatter.ofPattern("yyyy$MM$dd$HH$mm$ss");
    static final DateTimeFormatter LIST_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter FILE_NAME = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");
    static final Pattern DIGITS = Pattern.compile("\\d+");

    private final Path sd, ota;
    private final String model, cust;
    private String fw;
    private volatile boolean recording;
    // A recorder's clock runs from its own start date until the phone sets it
    private Duration clockOffset = Duration.between(LocalDateTime.now(), LocalDateTime.of(2020, 1, 1, 0, 0));
    private Map<String, String> settings;
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private ByteArrayOutputStream firmwareImage = new ByteArrayOutputStream();
    private boolean otaComplete;
    private HttpServer server;
    private ExecutorService executor;
    private byte[] png;

    /** ota may be null: then the OTA server always answers "latest". */
    public Recorder(Path sd, Path ota, String model, String cust, String fw) {
        this.sd = sd;
        this.ota = ota;
        this.model = model;
        this.cust = cust;
        this.fw = fw;
        settings = defaults();
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", FAIL.getBytes());
            } finally {
                ex.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /** Plugs or unplugs the rear camera; without it the recorder refuses the rear preview. */
    public synchronized void setRearCamera(boolean plugged) {
        settings.put("status.rearCam", plugged ? "1" : "0");
    }

    public synchronized Map<String, String> settings() {
        return new LinkedHashMap<>(settings);
    }

    /** The recorder's clock, as last set by TimeSettings. */
    public synchronized LocalDateTime clock() {
        return LocalDateTime.now().plus(clockOffset);
    }

    /** Commands received, in order: "Name=Value" for each set pair, "BY2 Name", "del Name". */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public synchronized byte[] firmwareImage() {
        return firmwareImage.toByteArray();
    }

    private Map<String, String> defaults() {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("sys.info.proj", model);
        d.put("sys.info.cust", cust);
        d.put("FWversion", fw);
        boolean lowMidHigh = model.equals("1015") || model.equals("21820")
                || (!KNOWN_MODELS.contains(model) && (fw.contains("M820") || fw.contains("M920")));
        String volume = lowMidHigh ? "MID" : (model.equals("2505") || model.equals("2506")) ? "LEVEL2" : "VOL7";
        put(d, "ApkGetMic", "ON");
        d.put("SoundRecord", "ON");
        put(d, "LoopingVideo", "1MIN");
        put(d, "ApkGetVol", volume);
        d.put("Volume", volume);
        d.put("GSensor", model.equals("1015") ? "MID" : "LEVEL2");
        d.put("Timelapse", "OFF");
        d.put("TimeLapsePowerOff", "12H");
        d.put("ADAS", "OFF");
        d.put("VideoRes", "1920x1080P30");
        d.put("GSensorPowerOnSens", "OFF");
        d.put("Parking", "OFF");
        d.put("ApkLanguage", "English");
        d.put("status.rearCam", hasRear() ? "1" : "0");
        d.put("Camera.Preview.Source.1.Camid", "front");
        d.put("Camera.Preview.RTSP.av", "4");
        d.put("Net.WIFI_AP.SSID", "DVR-" + model);
        d.put("Net.WIFI_AP.CryptoKey", "12345678");
        return d;
    }

    private boolean hasRear() {
        return REAR_MODELS.contains(model) || (!model.equals("1015") && fw.contains("M820"));
    }

    private String photoFolder() {
        return Set.of("2505", "2506", "2608").contains(model) ? "Picture" : "Photo";
    }

    // Stores a value under its name and every name linked to it
    private static void put(Map<String, String> map, String key, String value) {
        for (String[] group : LINKED) {
            if (Arrays.asList(group).contains(key)) {
                for (String k : group) map.put(k, value);
                return;
            }
        }
        map.put(key, value);
    }

    private static String strip(String name) {
        return name.startsWith("Camera.Menu.") ? name.substring("Camera.Menu.".length()) : name;
    }

    // Every readable property under its full name, computed ones included
    private Map<String, String> allProperties() throws IOException {
        Map<String, String> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : settings.entrySet()) {
            String k = e.getKey();
            // The customer code goes out as a bare sys.info.cust line, the rest under Camera.Menu.
            all.put(k.startsWith("Net.") || k.startsWith("Camera.") || k.equals("sys.info.cust") ? k : "Camera.Menu." + k, e.getValue());
        }
        all.put("Camera.DBFileNum.PhotoFront", String.valueOf(files(photoFolder(), "F").size()));
        all.put("Camera.DBFileNum.PhotoRear", String.valueOf(files(photoFolder(), "R").size()));
        all.put("ApkOtaFwComplete", otaComplete ? "Success" : "None");
        return all;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.replaceFirst(":.*", "").equals(OTA_HOST)) {
            otaServer(ex, uri);
            return;
        }
        String path = uri.getPath();
        if (path.equals("/cgi-bin/Config.cgi")) {
            send(ex, 200, "text/plain", config(uri.getRawQuery()).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/cgi-bin/FWupload.cgi")) {
            send(ex, 200, "text/plain", upload(ex).getBytes());
        } else if (path.startsWith("/SD/")) {
            serve(ex, sd.resolve(path.substring("/SD/".length())));
        } else if (path.startsWith("/thumb/")) {
            // /thumb/Normal/F/x.MP4 (adapters) or /thumb/SD/Normal/F/x.MP4 (DvrDevice)
            Path file = sd.resolve(path.substring("/thumb".length()).replaceFirst("^/+(SD/)?", ""));
            if (!Files.isRegularFile(file) || file.toString().toLowerCase().endsWith(".jpg")) {
                serve(ex, file);
            } else {
                send(ex, 200, "image/png", thumbnail());
            }
        } else {
            send(ex, 404, "text/plain", "not found\n".getBytes());
        }
    }

    private synchronized String config(String rawQuery) throws IOException {
        String action = null, property = null;
        Map<String, String> q = new HashMap<>();
        List<String[]> pairs = new ArrayList<>();
        for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            // Only %XX is decoded; a '+' stays a '+'
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8);
            q.put(k, v);
            if (k.equals("action")) action = v;
            if (k.equals("property")) {
                property = v;
                pairs.add(new String[]{v, null});
            }
            if (k.equals("value") && !pairs.isEmpty()) pairs.get(pairs.size() - 1)[1] = v;
        }
        if (action == null || property == null) return FAIL;
        switch (action) {
            case "get":
                return OK + get(property);
            case "BY2":
                commands.add("BY2 " + property);
                if (property.equals("ApkAppConnheartbeat")) return OK + "REC=" + (recording ? 1 : 0) + "\n";
                return OK + get(property);
            case "set":
                for (String[] pair : pairs) {
                    if (pair[1] != null && !set(pair[0], pair[1])) return FAIL;
                }
                return OK;
            case "dir":
            case "reardir":
                return list(property, action.equals("dir") ? "F" : "R",
                        Integer.parseInt(q.getOrDefault("from", "0")), Integer.parseInt(q.getOrDefault("count", "16")));
            case "del":
                commands.add("del " + property);
                Path file = sd.resolve(property.replace('$', '/').replaceFirst("^/*SD/", ""));
                return Files.deleteIfExists(file) ? OK : FAIL;
            default:
                return FAIL;
        }
    }

    private String get(String property) throws IOException {
        Map<String, String> all = allProperties();
        StringBuilder sb = new StringBuilder();
        if (property.endsWith(".*")) {
            String prefix = property.substring(0, property.length() - 1);
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (e.getKey().startsWith(prefix) || prefix.equals("Camera.Menu.") && e.getKey().equals("sys.info.cust")) sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        } else {
            String value = all.containsKey(property) ? all.get(property) : all.get("Camera.Menu." + property);
            if (value != null) sb.append(property).append('=').append(value).append('\n');
        }
        return sb.toString();
    }

    private boolean set(String name, String value) throws IOException {
        commands.add(name + "=" + value);
        String key = strip(name);
        switch (key) {
            case "TimeSettings":
                clockOffset = Duration.between(LocalDateTime.now(), LocalDateTime.parse(value, CLOCK_FORMAT));
                return true;
            case "SD0":
                if (value.equals("format")) {
                    for (String folder : FOLDERS) {
                        for (String side : new String[]{"F", "R"}) {
                            for (Path f : files(sd.resolve(folder).resolve(side))) Files.delete(f);
                        }
                    }
                }
                return true;
            case "FactoryReset":
                settings = defaults();
                return true;
            case "PowerReset":
                otaComplete = false;
                return true;
            case "Net":
            case "WiFi":
            case "Playback":
                return true;
            case "Video":
                if (value.equals("capture")) {
                    LocalDateTime now = clock();
                    Path dir = Files.createDirectories(sd.resolve(photoFolder()).resolve("F"));
                    Path photo = dir.resolve(now.format(FILE_NAME) + "_F.JPG");
                    Files.write(photo, image("jpg", Color.ORANGE));
                    Files.setLastModifiedTime(photo, FileTime.from(now.atZone(ZoneId.systemDefault()).toInstant()));
                    return true;
                }
                if (value.equals("mute") || value.equals("unmute")) {
                    // The 21820 sets its record sound this way and reads it back as SoundRecord
                    put(settings, "SoundRecord", value.equals("unmute") ? "ON" : "OFF");
                    return true;
                }
                break;
            case "Camera.Preview.Source.1.Camid":
                if (value.equals("rear") && !"1".equals(settings.get("status.rearCam"))) return false;
                break;
        }
        put(settings, key, value);
        return true;
    }

    // Files of one SD folder and side
    private List<Path> files(String folder, String side) throws IOException {
        return files(sd.resolve(folder).resolve(side));
    }

    // Newest first
    private static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isRegularFile)
                    .sorted(Comparator.comparing((Path p) -> mtime(p)).thenComparing(Path::toString).reversed())
                    .collect(Collectors.toList());
        }
    }

    private static FileTime mtime(Path p) {
        try {
            return Files.getLastModifiedTime(p);
        } catch (IOException e) {
            return FileTime.fromMillis(0);
        }
    }

    private String list(String folder, String side, int from, int count) throws IOException {
        List<Path> all = files(folder, side);
        List<Path> page = all.subList(Math.min(from, all.size()), Math.min(from + count, all.size()));
        StringBuilder sb = new StringBuilder("<DCIM>");
        for (Path f : page) {
            String name = sd.relativize(f).toString().replace('\\', '/');
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            sb.append("<file><name>/SD/").append(name).append("</name><format>").append(ext)
                    .append("</format><size>").append(Files.size(f)).append("</size><attr>RW</attr><time>")
                    .append(LocalDateTime.ofInstant(mtime(f).toInstant(), ZoneId.systemDefault()).format(LIST_TIME))
                    .append("</time></file>");
        }
        return sb.append("<amount>").append(page.size()).append("</amount></DCIM>\n").toString();
    }

    // One multipart chunk of the firmware package: chunk 0 starts a new image, "...end" completes it
    private synchronized String upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String delimiter = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int i = text.indexOf(delimiter); i >= 0; ) {
            int headersEnd = text.indexOf("\r\n\r\n", i);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(i, headersEnd));
            if (m.find()) {
                String chunkName = m.group(1);
                commands.add("upload " + chunkName);
                Matcher index = Pattern.compile("(\\d+)(end)?$").matcher(chunkName);
                if (index.find() && Integer.parseInt(index.group(1)) == 0) {
                    firmwareImage = new ByteArrayOutputStream();
                    otaComplete = false;
                }
                firmwareImage.write(body, headersEnd + 4, next - headersEnd - 4);
                if (chunkName.endsWith("end")) firmwareDone();
                return OK;
            }
            i = next + 2;
        }
        return FAIL;
    }

    // The new version is the OTA package whose bytes were uploaded, else the newest package
    private void firmwareDone() throws IOException {
        otaComplete = true;
        String version = null;
        byte[] image = firmwareImage.toByteArray();
        for (Path p : packages()) {
            if (Arrays.equals(Files.readAllBytes(p), image)) version = p.getFileName().toString();
        }
        if (version == null) version = newestPackage();
        if (version == null) return;
        fw = fw.substring(0, fw.lastIndexOf(' ') + 1) + version;
        settings.put("FWversion", fw);
    }

    private List<Path> packages() throws IOException {
        if (ota == null || !Files.isDirectory(ota)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(ota)) {
            return s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
    }

    private String newestPackage() throws IOException {
        return packages().stream().map(p -> p.getFileName().toString()).max(Recorder::compareVersions).orElse(null);
    }

    // Compares the digit groups as numbers, e.g. V1.0.10 > V1.0.9
    static int compareVersions(String a, String b) {
        Matcher x = DIGITS.matcher(a), y = DIGITS.matcher(b);
        while (true) {
            boolean hasX = x.find(), hasY = y.find();
            if (!hasX || !hasY) return hasX ? 1 : hasY ? -1 : a.compareTo(b);
            int c = Long.compare(Long.parseLong(x.group()), Long.parseLong(y.group()));
            if (c != 0) return c;
        }
    }

    // /download/?pr=&cus=&version=&visitor= and /getfile/?path=
    private void otaServer(HttpExchange ex, URI uri) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        if (uri.getPath().startsWith("/download")) {
            String newest = newestPackage();
            String version = q.getOrDefault("version", "");
            String body = newest != null && compareVersions(newest, version) > 0 ? q.getOrDefault("pr", "fw") + "/" + newest : "latest";
            send(ex, 200, "text/plain", body.getBytes());
        } else if (uri.getPath().startsWith("/getfile") && ota != null) {
            String path = q.getOrDefault("path", "");
            serve(ex, ota.resolve(path.substring(path.lastIndexOf('/') + 1)));
        } else {
            send(ex, 404, "text/plain", "not found\n".getBytes());
        }
    }

    // A file's bytes, with Range support
    private static void serve(HttpExchange ex, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found\n".getBytes());
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        String type = name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp4") || name.endsWith(".mov") ? "video/mp4" : "application/octet-stream";
        long length = Files.size(file), from = 0, to = length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring("bytes=".length()).split(",")[0].trim().split("-", 2);
            if (r[0].isEmpty()) {
                from = Math.max(0, length - Long.parseLong(r[1]));
            } else {
                from = Long.parseLong(r[0]);
                if (!r[1].isEmpty()) to = Math.min(Long.parseLong(r[1]), length - 1);
            }
            if (from >= length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, "text/plain", "range not satisfiable\n".getBytes());
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", type);
        long n = to - from + 1;
        ex.sendResponseHeaders(code, n > 0 && !ex.getRequestMethod().equals("HEAD") ? n : -1);
        if (n <= 0 || ex.getRequestMethod().equals("HEAD")) return;
        try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            raf.seek(from);
            byte[] buf = new byte[64 * 1024];
            while (n > 0) {
                int len = raf.read(buf, 0, (int) Math.min(buf.length, n));
                if (len < 0) break;
                out.write(buf, 0, len);
                n -= len;
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private synchronized byte[] thumbnail() throws IOException {
        if (png == null) png = image("png", Color.DARK_GRAY);
        return png;
    }

    // A small solid-colour picture
    static byte[] image(String format, Color color) throws IOException {
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** Fills dir with a small SD card: 3 files per folder and side, each with its own time. */
    public static Path sampleSdCard(Path dir) throws IOException {
        LocalDateTime base = LocalDateTime.now().withNano(0).minusDays(1);
        Color[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        int n = 0;
        for (String folder : FOLDERS) {
            boolean photo = folder.equals("Photo") || folder.equals("Picture");
            for (String side : new String[]{"F", "R"}) {
                Path sideDir = Files.createDirectories(dir.resolve(folder).resolve(side));
                for (int i = 0; i < 3; i++) {
                    LocalDateTime time = base.plusMinutes(7L * n++);
                    Path f = sideDir.resolve(time.format(FILE_NAME) + "_" + side + (photo ? ".JPG" : ".MP4"));
                    Files.write(f, photo ? image("jpg", colors[i]) : new byte[4096]);
                    Files.setLastModifiedTime(f, FileTime.from(time.atZone(ZoneId.systemDefault()).toInstant()));
                }
            }
        }
        return dir;
    }

    // --port 8089 --sd <dir> --model 2502A --cust X --fw <ver> --ota <dir> --rec 1
    public static void main(String[] args) throws IOException {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        String fw = opt.getOrDefault("fw", "V1.0.0");
        Path sd = opt.containsKey("sd") ? Path.of(opt.get("sd")) : sampleSdCard(Files.createTempDirectory("sdcard"));
        Path ota = opt.containsKey("ota") ? Path.of(opt.get("ota")) : null;
        if (ota == null) {
            // One package newer than the default version, 2.5 chunks of 100 KiB
            ota = Files.createTempDirectory("ota");
            Files.write(ota.resolve("V1.0.1"), new byte[250 * 1024]);
        }
        Recorder recorder = new Recorder(sd, ota, opt.getOrDefault("model", "2502A"), opt.getOrDefault("cust", "DEMO"), fw);
        recorder.setRecording("1".equals(opt.get("rec")));
        int port = recorder.start(Integer.parseInt(opt.getOrDefault("port", "0")));
        System.out.println("recorder stand-in on 127.0.0.1:" + port);
        System.out.println("sd card " + sd + ", firmware packages " + ota);
    }
}

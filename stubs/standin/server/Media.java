// Part of the stand-in for the app's own server: the small media files it serves (generated, not shipped)
// and the uploaded files it keeps while it runs.
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class Media {
    private static final Map<String, byte[]> cache = new HashMap<>();
    /** Files uploaded by users (avatars, feedback photos), by path under /media/upload/. */
    static final Map<String, StandInServer.Part> uploads = new HashMap<>();

    private Media() { }

    /** A file under /media/; an mp3 lasts the given seconds (a few frames when 0). */
    static StandInServer.Reply serve(String path, int seconds) {
        String name = path.toLowerCase();
        synchronized (cache) {
            if (name.startsWith("upload/")) {
                StandInServer.Part p = uploads.get(path);
                if (p == null) return StandInServer.Reply.text(404, "text/plain", "no such upload");
                return new StandInServer.Reply(200, p.type, p.data);
            }
            if (name.endsWith(".png")) return new StandInServer.Reply(200, "image/png", image(path, "png"));
            if (name.endsWith(".jpg") || name.endsWith(".jpeg"))
                return new StandInServer.Reply(200, "image/jpeg", image(path, "jpg"));
            if (name.endsWith(".mp3")) return new StandInServer.Reply(200, "audio/mpeg", silentMp3(seconds));
            if (name.endsWith(".mp4")) return new StandInServer.Reply(200, "video/mp4", new byte[4096]);
            if (name.endsWith(".apk"))
                return new StandInServer.Reply(200, "application/vnd.android.package-archive", new byte[4096]);
        }
        return new StandInServer.Reply(200, "application/octet-stream", new byte[1024]);
    }

    /** Stores an uploaded file and returns its server-relative URL. */
    static String keep(StandInServer.Part p, String id) {
        String ext = p.filename != null && p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".bin";
        String key = "upload/" + id + ext;
        synchronized (cache) { uploads.put(key, p); }
        return "/media/" + key;
    }

    /** A generated picture as a data URI ("data:image/png;base64,..."), as the app's Base64 image readers expect. */
    static String dataUri(String seed) {
        synchronized (cache) {
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(image(seed, "png"));
        }
    }

    /** A small picture whose colour depends on its name. */
    private static byte[] image(String seed, String format) {
        String key = seed + "." + format;
        byte[] b = cache.get(key);
        if (b != null) return b;
        int h = seed.hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillRect(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
            b = out.toByteArray();
        } catch (Exception e) {
            b = new byte[0];
        }
        cache.put(key, b);
        return b;
    }

    /** Silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 1152 samples each) for the given seconds, at least ten. */
    private static byte[] silentMp3(int seconds) {
        int frame = 417, frames = Math.max(10, (int) (seconds * 44100L / 1152));
        byte[] b = new byte[frame * frames];
        for (int i = 0; i < frames; i++) {
            b[i * frame] = (byte) 0xFF; b[i * frame + 1] = (byte) 0xFB;
            b[i * frame + 2] = (byte) 0x90; b[i * frame + 3] = (byte) 0x64;
        }
        return b;
    }
}

// Stand-in for the app's servers: the answers of part "core" (the global config that the app fetches at
// start), computed from stubs/localserver-data/core.json; the pictures of the image hosts that the data files name,
// drawn from their paths.
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class CoreRoutes {

    private CoreRoutes() {
    }

    /** The hosts of the pictures named in the data files and routes, that of the detail's recommended posters (sp96/<poster>) and that of the browser search's site icon. */
    private static final String[] IMAGE_HOSTS = {"img.video.example", "face.passport.example", "img.games.example", "img31.video.example", "img.example",
            "img.tribe.example", "img.usergrowth.video.example"};

    public static void register(LocalServer s) {
        s.route("android.config.example", "/globalConfig", CoreRoutes::globalConfig);
        for (String host : IMAGE_HOSTS) {
            s.route(host, "/", CoreRoutes::image);
        }
    }

    /** A 160x90 picture (JPEG or PNG, as the path's extension says) in a colour taken from the path. */
    static Response image(Request req) throws IOException {
        String path = req.path().toLowerCase();
        String format = path.endsWith(".png") ? "png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "jpg" : null;
        if (format == null) {
            return Response.of(404, "text/plain", "not a picture");
        }
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(req.path().hashCode() & 0xffffff));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return Response.of(200, "png".equals(format) ? "image/png" : "image/jpeg", out.toByteArray());
    }

    /** The config of the "platform" parameter, with the overrides of the release "channel" (when it has any). */
    static Response globalConfig(Request req) throws Exception {
        JSONObject config = Data.json("core").getJSONObject("globalConfig");
        JSONObject platform = config.getJSONObject("platforms").optJSONObject(req.param("platform", ""));
        if (platform == null) {
            return Response.of(404, "application/json", new JSONObject().put("msg", "unknown platform").toString());
        }
        JSONObject answer = new JSONObject(platform.toString());
        JSONObject channel = config.getJSONObject("channels").optJSONObject(req.param("channel", ""));
        if (channel != null) {
            for (java.util.Iterator<String> keys = channel.keys(); keys.hasNext(); ) {
                String key = keys.next();
                answer.put(key, channel.get(key));
            }
        }
        return Response.json(answer.toString());
    }
}

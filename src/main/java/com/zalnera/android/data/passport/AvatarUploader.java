/*
 * Uploads an avatar image as a multipart POST and turns the XML reply into an ApiResult. The
 * caller builds it with either a File or a Bitmap and then calls uploadAvatar, whose avatarType
 * picks which of the two is sent. uploadAvatar writes the request body by hand, then parses the
 * response with this object as the SAX handler: startElement creates result at root, characters
 * gathers text, and endElement copies errorCode and message into result. uploadAvatar returns
 * result, so it is null if anything fails before a root element is read.
 */
package com.zalnera.android.data.passport;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.network.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class AvatarUploader extends DefaultHandler {
    /**
     * Stays null until a root element starts; the SAX callbacks below write into it and
     * uploadAvatar returns it.
     */
    private ApiResult result;
    /**
     * Holds text gathered since the last end tag, so it can include whitespace from between tags,
     * which the trim in endElement removes.
     */
    private StringBuilder text = new StringBuilder();

    /**
     * Supplies appId, appToken, platform and appVersion, sent as username, token, from and
     * version.
     */
    private BaseRequest userInfo;
    private File avatarFile;
    private Bitmap avatar;

    /**
     * Use with avatarType 0: the file's bytes are sent unchanged.
     */
    public AvatarUploader(BaseRequest userInfo, File file) {
        this.userInfo = userInfo;
        this.avatarFile = file;
    }

    /**
     * Use with any other avatarType: the bitmap is JPEG-compressed at quality 100 straight into
     * the request.
     */
    public AvatarUploader(BaseRequest userInfo, Bitmap bitmap) {
        this.userInfo = userInfo;
        this.avatar = bitmap;
    }

    /**
     * Picks each character uniformly from the 36 digits and lowercase letters with a fresh Random;
     * a length of 0 or below gives an empty string. Example: randomString(3) could give 4k0.
     */
    private String randomString(int length) {
        if (length > 0) {
            Random random = new Random();
            char[] rndBuffer = new char[length];
            String values = "1234567890abcdefghijklmnopqrstuvwxyz";
            for (int num = 0; num < length; ++num) {
                rndBuffer[num] = values.charAt(random.nextInt(values
                        .length()));
            }
            return new String(rndBuffer);
        } else {
            return "";
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; returns null for a null file or on an
     * IOException, and an empty array for an empty file.
     */
    public static byte[] readBytes(File file) {
        byte[] bArrayResult = null;
        if (file != null) {
            ByteArrayOutputStream baos = null;
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(file);
                baos = new ByteArrayOutputStream();
                byte[] buffers = new byte[1024];
                int count;
                while ((count = fs.read(buffers)) != -1)
                    baos.write(buffers, 0, count);
                bArrayResult = baos.toByteArray();
            } catch (IOException e) {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException ioe) {
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ioe) {
                    }
                }
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException ioe) {
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }
        return bArrayResult;

    }

    public ApiResult uploadAvatar(Context context, int avatarType) {
        // The boundary is dashes plus 12 random characters; each part below opens with two more
        // dashes before it, and the last line adds two after it.
        String BOUNDARY = "-----------------------" + randomString(12); //数据分隔线
        // nextInt(10) yields 0 to 9, so the random name is 5 to 14 characters before .jpg.
        String filename = randomString(new Random().nextInt(10) + 5) + ".jpg";
        DataOutputStream outStream = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        final String httpPost = "https://account.example/v3/update/headpic.do";
        try {
            String changeUid = httpPost + String.format("?username=%s&token=%s&from=%s&version=%s",
                    URLEncoder.encode(userInfo.appId, "UTF-8"),
                    userInfo.appToken,
                    URLEncoder.encode(userInfo.platform, "UTF-8"),
                    URLEncoder.encode(userInfo.appVersion, "UTF-8"));
            // The device id from DataCommon is attached to the query before the connection is
            // opened.
            String uri = DataCommon.addDeviceIdParams(changeUid, DataCommon.getDeviceId(context, true));

            URL url = new URL(uri);
            conn = HttpUtils.openConnection(url);
            conn.setDoInput(true);//允许输入
            conn.setDoOutput(true);//允许输出
            conn.setUseCaches(false); //不允许缓存
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // This header boundary must match the one written in the body, or the parts cannot be
            // told apart.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            //构造multipart请求体
            StringBuilder strBuf = new StringBuilder();
            outStream = new DataOutputStream(conn.getOutputStream());
            // First part: a plain form field named file whose value is a device path built from
            // the random filename.
            strBuf.append("--").append(BOUNDARY).append("\r\n");
            strBuf.append("Content-Disposition: form-data; name=\"file\"")
                    .append("\r\n").append("\r\n");
            strBuf.append("/mnt/sdcard/" + filename).append("\r\n");
            outStream.writeBytes(strBuf.toString());
            strBuf.delete(0, strBuf.length());

            // Second part: the image itself under the same field name, with the random filename
            // and a JPEG content type.
            strBuf.append("--").append(BOUNDARY).append("\r\n");
            strBuf.append("Content-Disposition: form-data; name=\"file\"; filename=\""
                    + filename + "\"").append("\r\n");

            strBuf.append("Content-Type: image/jpeg").append("\r\n").append("\r\n");
            outStream.writeBytes(strBuf.toString());

            // avatarType 0 needs the File constructor and any other value the Bitmap one; the
            // field set by the other constructor is null.
            if (avatarType == 0) {
                outStream.write(readBytes(avatarFile));
            } else {
                avatar.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            }
            // CRLF ends the image data before the closing boundary line.
            outStream.writeBytes("\r\n");

            strBuf.delete(0, strBuf.length());
            strBuf.append("--").append(BOUNDARY).append("--").append("\r\n");
            outStream.writeBytes(strBuf.toString());

            is = conn.getInputStream();
            // Reading the response sends the written body; the reply is then parsed as XML, with
            // this object receiving the events.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // as Android's parser does by default, so handlers see local names
            spf.setNamespaceAware(true);
            SAXParser parser = spf.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            // 忽略外部实体
            xmlReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Every external entity resolves to empty input, so nothing outside the
                    // response is read.
                    return new InputSource(new StringReader(""));
                }
            });
            xmlReader.setContentHandler(this);
            xmlReader.parse(new InputSource(is));
        } catch (Exception e) {
        } finally {
            // Any exception leaves result as it stood: null, or partly filled if parsing stopped
            // midway. The stream, the response and the connection are then closed in that order.
            if (outStream != null) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // One element's text can arrive in several chunks, so it is appended rather than replaced.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String name, String qName)
            throws SAXException {
        super.endElement(uri, name, qName);
        // Compares the local name; text is trimmed, so a message element holding " ok " stores ok.
        if ("errorCode".equals(name)) {
            result.errorCode = text.toString().trim();
        } else if ("message".equals(name)) {
            result.message = text.toString().trim();
        }
        // Clearing after every end tag keeps one element's text out of the next.
        text.setLength(0);
    }

    @Override
    public void startElement(String uri, String local, String qName,
                             Attributes attrs) throws SAXException {
        super.startElement(uri, local, qName, attrs);
        // Only root creates result; errorCode and message then fill its fields.
        if ("root".equals(local)) {
            result = new ApiResult();
        }

    }
}

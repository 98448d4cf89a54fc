/*
 * Builds a multipart/form-data body: optional text fields from FormPart, then one image part whose
 * bytes come from the supplied stream, then the closing BOUNDARY bytes. The constructor
 * precomputes contentLength from stream.available() and the byte lengths of the text and header
 * sections, and writeTo writes the sections in that same order. writeTo reads the stream to its
 * end, so the entity reports itself as not repeatable.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * 文件上传请求
 */
public class MultipartEntity extends AbstractHttpEntity {

    private static final byte[] BOUNDARY = "\r\n-------------BOUNDARY-------------\r\n".getBytes();

    private String textPart;
    private String headerPart;
    private InputStream stream;
    private long contentLength;

    public MultipartEntity(InputStream stream, FormPart parts[], String filename) {
        if (stream == null) {
            throw new IllegalArgumentException("stream cannot be null");
        }
        this.stream = stream;
        long available = 0;
        try {
            // available() is taken as the image size; for the ByteArrayInputStream that ApiClient
            // passes, it is the whole file. An IOException leaves it at 0.
            available = stream.available();
        } catch (IOException ignored) {
        }
        contentLength += available;
        if (parts != null) {
            StringBuilder sb = new StringBuilder();
            // Each field is a dashed boundary line, a Content-Disposition line naming the field, a
            // blank line, then the value and CRLF; e.g. the token part puts the token on its own
            // line.
            for (FormPart part : parts) {
                sb.append("--");
                sb.append("-----------BOUNDARY-----------");
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"").append(part.name).append("\"\r\n\r\n");
                sb.append(part.value);
                sb.append("\r\n");
            }
            textPart = sb.toString();
            long length = 0;
            try {
                // Counted in UTF-8 bytes; if that charset were unsupported, the length would stay
                // 0.
                length = textPart.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException ignored) {
            }
            contentLength += length;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("--");
        sb2.append("-----------BOUNDARY-----------");
        sb2.append("\r\n");
        // The filename is inserted as given; ApiClient passes the full local path.
        sb2.append("Content-Disposition: form-data;name=\"image\";" +
                "filename=\""  + filename + "\"\r\n");
        // Always declared as image/jpeg, whatever the file holds.
        sb2.append("Content-Type: image/jpeg\r\n\r\n");
        headerPart = sb2.toString();
        contentLength += headerPart.getBytes(Charset.forName("UTF-8")).length;
        // contentLength ends up as image bytes plus text fields plus image header plus the closing
        // BOUNDARY bytes.
        contentLength += BOUNDARY.length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=-----------BOUNDARY-----------");
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public InputStream getContent() {
        return null;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        if (output == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        if (textPart != null) {
            output.write(textPart.getBytes());
        }
        output.write(headerPart.getBytes("UTF-8"));
        byte[] buffer = new byte[2048];
        int count = 0;
        // Copies in chunks of up to 2048 bytes until read returns -1; a zero-byte read writes
        // nothing and loops again.
        while(count != -1) {
            count = stream.read(buffer, 0, 2048);
            if (count > 0) {
                output.write(buffer, 0, count);
            }
        }
        // The closing BOUNDARY bytes follow the image data directly.
        output.write(BOUNDARY);
        output.flush();
    }

}

// Stand-in for the repackaged sun.misc BASE64Decoder jar (package Decoder), which no registry
// serves: decodes with java.util.Base64's MIME decoder, which skips line breaks.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}

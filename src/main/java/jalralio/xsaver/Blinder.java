/*
 * Decodes Base64 text and XORs every byte with a repeating key.
 */
package jalralio.xsaver;

import java.util.Base64;

public class Blinder {

    public static String decryptBase64StringToString(String cadena, byte[] key) {
        byte[] datos = Base64.getDecoder().decode(cadena);
        for (int i = 0; i < datos.length; i++) {
            // The key index wraps, so a 3-byte key hits bytes 0, 3 and 6 with key[0].
            datos[i] ^= key[i % key.length];
        }
        // Bytes become text in the platform default charset.
        return new String(datos);
    }
}

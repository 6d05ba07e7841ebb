/*
 * Decodes Base64 text into a string using the platform default charset.
 */
package jalralio.xsaver;

import java.util.Base64;

public class Util {

    public static String desencriptar(String cadena) {
        return new String(Base64.getDecoder().decode(cadena));
    }
}

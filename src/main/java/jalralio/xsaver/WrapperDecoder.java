/*
 * Reads the top-level object from an XML bean file and casts it to Wrapper.
 */
package jalralio.xsaver;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WrapperDecoder {

    /**
     * If the file can't be opened, an IllegalArgumentException is thrown, and a root object of
     * another type causes a ClassCastException.
     */
    public static Wrapper decode(File xml) {
        try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(xml))) {
            return (Wrapper) decoder.readObject();
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}

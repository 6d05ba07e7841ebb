/*
 * Extracts the first entry whose name ends in .xml from a ZIP archive into a folder. It returns
 * that file, or null when no such entry exists or reading fails.
 */
package jalralio.xsaver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zipper {

    public static File unZipXML(File zip, File destino) {
        // A file that isn't a ZIP throws ZipException here, which is logged and ends in null.
        try (ZipFile zf = new ZipFile(zip)) {
            for (ZipEntry entrada : Collections.list(zf.entries())) {
                if (entrada.getName().endsWith(".xml")) {
                    // With no destination, each call gets a fresh temporary directory, so repeated
                    // extractions never collide.
                    File carpeta = destino != null ? destino : Files.createTempDirectory("xsaver").toFile();
                    // Only the entry's last path segment is kept, so "data/backup.xml" becomes
                    // carpeta/backup.xml.
                    File xml = new File(carpeta, new File(entrada.getName()).getName());
                    Files.copy(zf.getInputStream(entrada), xml.toPath());
                    return xml;
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(Zipper.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}

/*
 * Restores a MySQL database from a zipped backup. It extracts the first XML entry, decodes it into
 * a Wrapper, and then runs each stored SQL statement in list order over one connection. Extraction
 * and SQL failures return ERROR, while failures while decoding the XML propagate to the caller.
 */
package jalralio.xsaver;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JalralioXSaver {

    public static Enumerator.Result restaurar(String host, int port, String user, String password, String dbName, File file) {
        File xml = Zipper.unZipXML(file, null);
        // If the archive is unreadable or has no XML entry, ERROR comes back before any connection
        // is opened.
        if (xml == null) {
            return Enumerator.Result.ERROR;
        }
        Wrapper w = WrapperDecoder.decode(xml);
        try (Connection conn = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + dbName, user, password);
                Statement st = conn.createStatement()) {
            for (String sentencia : w.getSentencias()) {
                // No transaction is started, so under default auto-commit a failure midway leaves
                // earlier statements applied.
                st.execute(sentencia);
            }
            return Enumerator.Result.OK;
        } catch (SQLException ex) {
            Logger.getLogger(JalralioXSaver.class.getName()).log(Level.SEVERE, null, ex);
            return Enumerator.Result.ERROR;
        }
    }
}

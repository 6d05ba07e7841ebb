/*
 * Command-line entry point that dispatches on the first argument and ends the process with an exit
 * code. "verificarRes" unzips a backup and decodes its XML wrapper, then requires both a decrypted
 * licence string and a version tag to match the arguments. "verificarVer" compares a yyMMdd date
 * argument with the date stored in a MySQL subversion row. "restaurar" hands the backup file to
 * JalralioXSaver.restaurar. Success exits 0 and other outcomes exit non-zero, so callers read the
 * result from the exit status.
 */
package com.jalralio;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jasypt.util.text.BasicTextEncryptor;

import jalralio.xsaver.Blinder;
import jalralio.xsaver.Enumerator;
import jalralio.xsaver.JalralioXSaver;
import jalralio.xsaver.Util;
import jalralio.xsaver.Wrapper;
import jalralio.xsaver.WrapperDecoder;
import jalralio.xsaver.Zipper;

public class Restablecer {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // With no arguments or an unknown command nothing runs and main returns normally. Each
        // case indexes args directly, so too few arguments throw ArrayIndexOutOfBoundsException.
        if (args != null && args.length > 0) {
            String command = args[0];
            switch (command) {
                case "verificarRes": {
                    String licencia = args[1];
                    String origen = args[2];
                    String version = args[3];
                    Enumerator.Result verificar = verificaRespaldo(licencia, origen, version);
                    System.out.println("Verificar: " + verificar);
                    System.exit(verificar == Enumerator.Result.OK ? 0 : -1);
                    break;
                }
                case "verificarVer": {
                    String ser = args[1];
                    String pto = args[2];
                    String user = args[3];
                    String passwo = args[4];
                    String dbname = args[5];
                    String vers = args[6];
                    // v stays -1 when parsing or the query fails, so a failure exits with the same
                    // code as a date mismatch.
                    int v = -1;
                    try {
                        v = verificaVersion(ser, Integer.parseInt(pto), user, passwo, dbname, vers);
                    } catch (SQLException | ParseException ex) {
                        Logger.getLogger(Restablecer.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    System.out.println("Salida> " + v);
                    System.exit(v);
                    break;
                }
                case "restaurar": {
                    String usuario = args[1];
                    String password = args[2];
                    // Arguments come in the order user, password, port, host, database, file,
                    // which differs from verificarVer.
                    String port = args[3];
                    
                    String host = args[4];
                    String dbName = args[5];
                    String file = args[6];
                    Enumerator.Result restaurar = JalralioXSaver.restaurar(host, Integer.parseInt(port), usuario, password, dbName,new File(file));
                    System.exit(restaurar == Enumerator.Result.OK ? 0 : -1);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The licence check runs first, so a wrong licence returns ERROR whatever the version.
     */
    public static Enumerator.Result verificaRespaldo(String licencia, String origen, String version) {
        File xml = Zipper.unZipXML(new File(origen), null);
        String verXml = "";
        String rep = "";
        String cadena = "";
        String d1 = "";
        if (xml != null && xml.exists()) {
            Wrapper w = WrapperDecoder.decode(xml);
            // Builds a tag such as "v3R2" from version 3 and subversion 2, and the version
            // argument must use the same form.
            verXml = "v" + w.getVersion() + "R" + w.getSubversion();
            System.out.println("VERSION: " + verXml);
            rep = w.getReporte();
            byte[] key = {0x00, 0x00, 0x00, 0x00, 0x00};
            // Two layers are removed in order, Util.desencriptar and then Blinder with the byte
            // key. decrypt later unwraps the result once more with jasypt.
            cadena = Util.desencriptar(rep);
            d1 = Blinder.decryptBase64StringToString(cadena, key);
        }
        if (!decrypt(d1, "S1").equals(licencia)) {
            return Enumerator.Result.ERROR;
        }
        if (version.equals(verXml)) {
            return Enumerator.Result.OK;
        } else {
            return Enumerator.Result.ERROR;
        }

    }

    /**
     * Returns the plaintext from jasypt's BasicTextEncryptor under the given password.
     */
    public static String decrypt(String cadena, String pass) {
        BasicTextEncryptor textEncryptor = new BasicTextEncryptor();
        textEncryptor.setPassword(pass);
        String myEncryptedText = textEncryptor.decrypt(cadena);
        return myEncryptedText;
    }

    public static int verificaVersion(String ser, int pto, String user, String pwd, String dbname, String version) throws SQLException, ParseException {
        Connection conn = null;
        Statement st = null;
        // Parsing runs before any connection, so a malformed date throws ParseException without
        // touching the database.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        Date fecha = sdf.parse(version);

        // A missing driver class is only logged, and getConnection then fails if no suitable
        // driver is registered.
        try {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Restablecer.class.getName()).log(Level.SEVERE, null, ex);
        }

        conn = DriverManager.getConnection("jdbc:mysql://" + ser + ":" + pto + "/" + dbname, user, pwd);
        try {
            st = conn.createStatement();

            String sql = "SELECT * FROM subversion s WHERE s.sub_id = 1";
            ResultSet rs = st.executeQuery(sql);
            // Only the first row with sub_id 1 is read, and no row yields -1.
            if (rs.next()) {
                Date fDB = rs.getDate("fecha");
                // The parsed version carries no time of day, so equality needs the stored fecha to
                // denote that same midnight instant.
                if (fDB.compareTo(fecha) == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
            return -1;
        } finally {
            // Closing here runs on every return path, including when the query throws.
            conn.close();
        }

    }
}

/*
 * JUnit tests for backup verification and restore against the bundled respaldo.zip. The restore
 * test needs a MySQL server on localhost:3306 whose user, password and database are all named
 * prueba.
 */
package com.jalralio;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import jalralio.xsaver.Enumerator.Result;
import jalralio.xsaver.JalralioXSaver;

public class RestablecerTest {

    private static final String RESPALDO = "src/test/resources/respaldo.zip";

    @Test
    public void verificaRespaldoCompruebaLicenciaYVersion() {
        // Only license 123456 with version v1R2 is expected to pass, and changing either one gives
        // ERROR.
        assertEquals(Result.OK, Restablecer.verificaRespaldo("123456", RESPALDO, "v1R2"));
        assertEquals(Result.ERROR, Restablecer.verificaRespaldo("654321", RESPALDO, "v1R2"));
        assertEquals(Result.ERROR, Restablecer.verificaRespaldo("123456", RESPALDO, "v1R3"));
    }

    @Test
    public void restaurarLlenaLaBaseQueLeeVerificaVersion() throws Exception {
        // The restore must populate the database before verificaVersion reads it, which expects 0
        // for 260801 and -1 for 260802.
        assertEquals(Result.OK, JalralioXSaver.restaurar("localhost", 3306, "prueba", "prueba", "prueba", new File(RESPALDO)));
        assertEquals(0, Restablecer.verificaVersion("localhost", 3306, "prueba", "prueba", "prueba", "260801"));
        assertEquals(-1, Restablecer.verificaVersion("localhost", 3306, "prueba", "prueba", "prueba", "260802"));
        // pom.xml isn't a ZIP, so Zipper returns null and restaurar reports ERROR without
        // connecting.
        assertEquals(Result.ERROR, JalralioXSaver.restaurar("localhost", 3306, "prueba", "prueba", "prueba", new File("pom.xml")));
    }
}

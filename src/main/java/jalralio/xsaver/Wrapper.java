/*
 * Bean holding a backup's version, subversion, report text and SQL statements. Its implicit
 * no-argument constructor and getter/setter pairs let XMLDecoder rebuild it from XML.
 */
package jalralio.xsaver;

import java.util.ArrayList;
import java.util.List;

public class Wrapper {

    private int version;
    private int subversion;
    private String reporte;
    /**
     * Starts empty, so XML that never sets this list yields a restore that runs no statements.
     */
    private List<String> sentencias = new ArrayList<>();

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSubversion() {
        return subversion;
    }

    public void setSubversion(int subversion) {
        this.subversion = subversion;
    }

    public String getReporte() {
        return reporte;
    }

    public void setReporte(String reporte) {
        this.reporte = reporte;
    }

    public List<String> getSentencias() {
        return sentencias;
    }

    public void setSentencias(List<String> sentencias) {
        this.sentencias = sentencias;
    }
}

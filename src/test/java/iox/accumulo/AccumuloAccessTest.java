/*
 * Tests AccumuloAccess against one MiniAccumuloCluster, started once for the class in a temporary
 * directory. Each test writes small YAML config files into that directory and passes their
 * locations to AccumuloAccess. The static AccumuloAccess.conn is set to null first, so a connector
 * cached by an earlier test or loop pass can't decide the result.
 */
package iox.accumulo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import org.apache.accumulo.core.client.Connector;
import org.apache.accumulo.minicluster.MiniAccumuloCluster;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AccumuloAccessTest {
    private static File dir;
    private static MiniAccumuloCluster cluster;

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("mac").toFile();
        cluster = new MiniAccumuloCluster(dir, "secret");
        cluster.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        cluster.stop();
    }

    /**
     * Returns a file URI string rather than a path. The password is written as given, so tests can
     * supply wrong credentials.
     */
    static String config(MiniAccumuloCluster cluster, File dir, String name, String password)
            throws Exception {
        File file = new File(dir, name);
        Files.writeString(file.toPath(), "accumuloInstance: " + cluster.getInstanceName()
                + "\nzookeeperURI: " + cluster.getZooKeepers() + "\nuser: root\npassword: "
                + password + "\n");
        return file.toURI().toString();
    }

    @Test
    public void sharesOneConnectorFromYamlConfig() throws Exception {
        AccumuloAccess.conn = null;
        Connector conn = new AccumuloAccess(config(cluster, dir, "a.yaml", "secret")).getConnection();
        assertEquals("root", conn.whoami());
        // This config has a wrong password, yet it must return the very same connector, so the
        // first connection has to be reused.
        assertSame(conn, new AccumuloAccess(config(cluster, dir, "b.yaml", "wrong")).getConnection());
    }

    @Test
    public void failuresGiveNull() throws Exception {
        File empty = new File(dir, "empty.yaml");
        empty.createNewFile();
        // The three inputs are a plain path instead of a URI, a wrong password, and an empty YAML
        // file given as a URI; each must give null.
        for (String url : new String[] {empty.getPath(), config(cluster, dir, "c.yaml", "wrong"),
                empty.toURI().toString()}) {
            AccumuloAccess.conn = null;
            assertNull(url, new AccumuloAccess(url).getConnection());
        }
    }
}

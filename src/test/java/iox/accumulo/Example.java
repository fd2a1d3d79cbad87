/*
 * Reuses the test helper's config format to show one connection made through AccumuloAccess
 * against a throwaway cluster.
 */
package iox.accumulo;

import java.io.File;
import java.nio.file.Files;

import org.apache.accumulo.core.client.Connector;
import org.apache.accumulo.minicluster.MiniAccumuloCluster;

/** Starts a MiniAccumuloCluster, connects through AccumuloAccess and prints the user and tables. */
public class Example {
    public static void main(String[] args) throws Exception {
        File dir = Files.createTempDirectory("mac").toFile();
        MiniAccumuloCluster cluster = new MiniAccumuloCluster(dir, "secret");
        cluster.start();
        try {
            String url = AccumuloAccessTest.config(cluster, dir, "accumulo.yaml", "secret");
            Connector conn = new AccumuloAccess(url).getConnection();
            System.out.println(conn.whoami());
            System.out.println(conn.tableOperations().list());
        } finally {
            cluster.stop();
        }
    }
}

/*
 * Builds one Accumulo Connector on demand and shares it through a static field. The constructor
 * only stores a URL; getConnection reads a YAML AccumuloConfig from it, then connects through a
 * ZooKeeperInstance using the configured user and password.
 */
package iox.accumulo;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.accumulo.core.client.AccumuloException;
import org.apache.accumulo.core.client.AccumuloSecurityException;
import org.apache.accumulo.core.client.Connector;
import org.apache.accumulo.core.client.Instance;
import org.apache.accumulo.core.client.ZooKeeperInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccumuloAccess {
    private static final Logger log = LoggerFactory.getLogger(AccumuloAccess.class);
    /**
     * Static, so every AccumuloAccess shares it; once set, later instances never read their own
     * configUrl.
     */
    static Connector conn;
    private final String configUrl;

    public AccumuloAccess(String configUrl) {
        this.configUrl = configUrl;
    }

    /**
     * Returns the shared Connector to Accumulo, creating it on first use
     * from the YAML configuration found at the configured URL.
     * @return The <code>Connector</code>, or null if it could not be created.
     */
    public Connector getConnection() {
        // A failed attempt leaves conn null, so the next call retries the whole load.
        if (null == conn) {
            ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
            try {
                URL url = new URL(configUrl);
                // The stream closes after parsing, even when connecting throws.
                try (InputStream stream = url.openStream()) {
                    AccumuloConfig config = mapper.readValue(stream, AccumuloConfig.class);
                    Instance inst = new ZooKeeperInstance(config.getAccumuloInstance(),
                            config.getZookeeperURI());
                    conn = inst.getConnector(config.getUser(), config.getPassword());
                }
            } catch (AccumuloException | IOException | AccumuloSecurityException e) {
                log.error("", e);
            }

            log.debug("Connector was null.");
        }
        return conn;
    }

}

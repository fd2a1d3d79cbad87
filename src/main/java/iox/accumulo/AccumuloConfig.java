package iox.accumulo;

import org.apache.accumulo.core.client.security.tokens.PasswordToken;

/**
 * Fields and the one setter, which makes the password text a PasswordToken, are package-private,
 * so only code in iox.accumulo can fill them; unset fields read back as null.
 */
public class AccumuloConfig {
    String accumuloInstance;
    String zookeeperURI;
    String user;
    PasswordToken password;

    public String getAccumuloInstance() {
        return this.accumuloInstance;
    }

    public String getZookeeperURI() {
        return this.zookeeperURI;
    }

    public String getUser() {
        return this.user;
    }

    /**
     * Returns the stored token itself, so changes made through it affect this config.
     */
    public PasswordToken getPassword() {
        return this.password;
    }

    void setPassword(String password) {
        this.password = new PasswordToken(password);
    }
}

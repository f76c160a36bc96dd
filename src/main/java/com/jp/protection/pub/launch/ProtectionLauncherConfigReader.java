/*
 * Loads launcher settings from a file into a ProtectionLauncherConfig, decrypting the bytes first
 * unless setSkipEncryption(true) was called. Decryption builds a password-based cipher from the
 * constructor's password and salt bytes with a fixed iteration count.
 */
package com.jp.protection.pub.launch;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Reads a launcher config file: a properties file, plain or encrypted with a password-based
 * cipher made from a password and key bytes (the salt).
 */
public class ProtectionLauncherConfigReader {

    private static final String ALGORITHM = "PBEWithMD5AndDES";
    private static final int ITERATIONS = 1000;

    private final String password;
    private final byte[] key;
    private boolean skipEncryption;

    public ProtectionLauncherConfigReader() {
        this(null, null);
    }

    public ProtectionLauncherConfigReader(String password, byte[] key) {
        this.password = password;
        this.key = key;
    }

    public void setSkipEncryption(boolean skipEncryption) {
        this.skipEncryption = skipEncryption;
    }

    public ProtectionLauncherConfig read(File file) throws IOException {
        // Reads the whole file into one buffer sized from its length; readFully fails with
        // EOFException if fewer bytes arrive.
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        if (!skipEncryption) {
            // Without a password, as after the no-argument constructor, this step fails, so such a
            // reader needs setSkipEncryption(true). Any cipher failure surfaces as an IOException
            // carrying only the message.
            try {
                Cipher cipher = Cipher.getInstance(ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE,
                        SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password.toCharArray())),
                        new PBEParameterSpec(key, ITERATIONS));
                data = cipher.doFinal(data);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
        Properties properties = new Properties();
        // Properties.load on a byte stream decodes the text as ISO 8859-1.
        properties.load(new ByteArrayInputStream(data));
        return new ProtectionLauncherConfig(properties);
    }
}

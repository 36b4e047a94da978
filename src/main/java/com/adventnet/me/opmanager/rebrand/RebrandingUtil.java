/*
 * Loads rebrand.properties from the classpath root as UTF-8 into one Properties object, once, when
 * the class initializes, and every caller shares it through getInstance.
 */
package com.adventnet.me.opmanager.rebrand;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** The rebranding properties (productName among them), read once from rebrand.properties. */
public final class RebrandingUtil {

  /**
   * Built eagerly, so a read failure surfaces as ExceptionInInitializerError on first use of the
   * class.
   */
  private static final RebrandingUtil INSTANCE = new RebrandingUtil();

  private final Properties rebrandProps = new Properties();

  private RebrandingUtil() {
    try (InputStream in = RebrandingUtil.class.getResourceAsStream("/rebrand.properties")) {
      rebrandProps.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static RebrandingUtil getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the same live object on every call, so a change made by one caller is seen by all.
   */
  public Properties getRebrandProps() {
    return rebrandProps;
  }
}
